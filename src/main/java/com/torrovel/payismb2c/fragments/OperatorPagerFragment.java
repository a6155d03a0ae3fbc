/*
 * Shows a list of operator plans passed in as a serializable list argument and hands the tapped
 * plan's amount to its parent fragment. The constructor or newInstance stores the list;
 * onCreateView reads it back and feeds it to OperatorPlansAdapter in a vertical RecyclerView. A
 * tap builds a result intent, and if a fragment tagged "dialog" exists, delivers the intent to the
 * parent and dismisses that dialog.
 */
package com.torrovel.payismb2c.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.adapters.OperatorPlansAdapter;
import com.torrovel.payismb2c.customviews.RevealBackgroundView;
import com.torrovel.payismb2c.models.OperatorModel;
import com.torrovel.payismb2c.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OperatorPagerFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    TextView internetConnection;
    RelativeLayout progresslayout;
    private int mPage;
    private View view;
    private RecyclerView mRecyclerView;
    private OperatorPlansAdapter mAdapter;
    private String url;
    private List<String> itemsList = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    private List<String> nameList = new ArrayList<>();
    private List<Integer> listofImageIds = new ArrayList<>();
    private List<OperatorModel> operatorModels = new ArrayList<>();
    RevealBackgroundView vRevealBackground;
    int width;


    public OperatorPagerFragment() {

    }

    /**
     * Stores the list under "parsedData", the key onCreateView reads. The cast throws
     * ClassCastException unless the list's runtime type is Serializable, such as ArrayList.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public OperatorPagerFragment(List<OperatorModel> operatorModels) {
        Bundle args = new Bundle();
        args.putSerializable("parsedData", (Serializable) operatorModels);
        this.setArguments(args);
    }

    public static OperatorPagerFragment newInstance(List<OperatorModel> operatorModels) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("parsedData", (Serializable) operatorModels);
        OperatorPagerFragment fragment = new OperatorPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither factory here puts ARG_PAGE, so getInt returns its default of 0.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_pager, container, false);
        getArguments();
        // The list is read from the arguments bundle, which is saved along with the fragment, so a
        // recreated fragment gets the same plans.
        operatorModels = (List<OperatorModel>) getArguments().get("parsedData");
        LogUtil.debug("kkkk", "" + operatorModels.size());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvUserProfile);

        //RecyclerView that will host the results.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter and the click listener use the same operatorModels list, so a position
        // reported by the adapter indexes the plan that was shown.
        mAdapter = new OperatorPlansAdapter(operatorModels, R.layout.operator_row, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListItemClickListener(new OperatorPlansAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("AMOUNT", operatorModels.get(position).getAmount());
                // The dialog is looked up by the tag "dialog" in the activity's fragment manager
                // and cast to OperatorPlansDialogFragment. If none is found, the tap does nothing.
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    // The parent is notified directly with request code 10, RESULT_OK and the
                    // plan's AMOUNT, before the dialog is dismissed. This fragment must be nested,
                    // or getParentFragment() is null.
                    getParentFragment().onActivityResult(10, Activity.RESULT_OK, intent);
                    OperatorPlansDialogFragment df = (OperatorPlansDialogFragment) prev;
                    df.dismiss();
                    return;
                }
            }

        });
        return view;
    }

}
