/*
 * Water bill form with board, consumer number and amount fields and a recharge button. initViews
 * binds the fields and registers this fragment as the button's click listener. onClick reads the
 * three fields' text when that button is tapped.
 */
package com.torrovel.payismb2c.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torrovel.payismb2c.R;

public class WaterFragment extends Fragment implements View.OnClickListener {

    private View view;
    private EditText edit_waterboard,edit_consumernumber,edit_wateramount;
    private Button btn_waterbillrecharge;

    public static WaterFragment newInstance(String param1, String param2) {
        WaterFragment fragment = new WaterFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Puts the given URL under the key URL in the arguments. The no-argument constructor leaves
     * the arguments unset.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public WaterFragment(String url) {

        Bundle bundle = new Bundle();
        bundle.putString("URL", url);

        setArguments(bundle);
    }
    public WaterFragment() {
        // Required empty public constructor

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews looks up every child through the view field, so the inflated layout is
        // assigned first.
        view = inflater.inflate(R.layout.fragment_water, container, false);
        initViews();
        return view;
    }

    private void initViews(){
        edit_waterboard = (EditText) view.findViewById(R.id.edit_waterboard);
        edit_consumernumber = (EditText) view.findViewById(R.id.edit_consumernumber);
        edit_wateramount = (EditText) view.findViewById(R.id.edit_wateramount);
        btn_waterbillrecharge = (Button) view.findViewById(R.id.btn_waterbillrecharge);


        btn_waterbillrecharge.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id. Only the recharge button registers this listener,
        // so that is the only case handled.
        switch (v.getId()){
            case R.id.btn_waterbillrecharge:
                edit_waterboard.getText().toString();
                edit_consumernumber.getText().toString();
                edit_wateramount.getText().toString();

                break;
        }

    }
}
