package com.torrovel.payismb2c.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrovel.payismb2c.R;

/**
 * Utility bills page. Only MainActivity.callUtilityFragment creates it, and nothing calls that.
 */
public class UtilityFragment extends Fragment {

    public UtilityFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_utility, container, false);
    }
}
