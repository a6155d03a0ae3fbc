package com.torrovel.payismb2c.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.models.OperatorModel;

import java.io.Serializable;
import java.util.List;

/**
 * Dialog listing an operator's recharge plans. The list itself is an OperatorPagerFragment added
 * as this dialog's child, so its getParentFragment() is this dialog. It is meant to be shown
 * under the tag "dialog", which OperatorPagerFragment looks up to dismiss it.
 */
public class OperatorPlansDialogFragment extends DialogFragment {

    public OperatorPlansDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The plans are kept in the arguments under "parsedData", the key OperatorPagerFragment
     * reads. The list must be Serializable, for example an ArrayList.
     */
    public static OperatorPlansDialogFragment newInstance(List<OperatorModel> operatorModels) {
        OperatorPlansDialogFragment fragment = new OperatorPlansDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("parsedData", (Serializable) operatorModels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operator_plans, container, false);
        // After a re-creation the child fragment manager restores the list itself.
        if (savedInstanceState == null) {
            List<OperatorModel> operatorModels = (List<OperatorModel>) getArguments().get("parsedData");
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.plans_container, OperatorPagerFragment.newInstance(operatorModels))
                    .commit();
        }
        return view;
    }
}
