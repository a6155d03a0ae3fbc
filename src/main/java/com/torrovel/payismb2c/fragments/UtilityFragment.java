package com.torrovel.payismb2c.fragments;

import android.support.v4.app.Fragment;

/**
 * Utility bills page. Only MainActivity.callUtilityFragment creates it, and nothing calls that.
 */
public class UtilityFragment extends Fragment {
}
