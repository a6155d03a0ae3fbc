/*
 * Shows the wallet balance as free cash, my cash and total, and routes to recharge screens and to
 * add- or send-money activities. initViews wires the tiles and then calls walletBalance, which
 * sends the stored access token and the USER_NAME value to the wallet service. On success it keeps
 * the total in totalWalletAmount and writes the three formatted amounts. That total goes out as
 * WALLET_TOTAL to the money activities, started with request code 20, and a result of 20 on return
 * runs walletBalance again. Recharge tiles swap the Activity's container for a new fragment and
 * record the step on the back stack.
 */
package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.activities.SendMoneyActivity;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.wallet.WalletAccountCreate;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Class to handle wallet Fragment
 * **/
public class WalletFragment extends Fragment {


    private View view;
    private RelativeLayout rel_addmoney,rel_rechargemobile,rel_rechargedth,rel_sendMoney;
    /**
     * Last total from the balance response. It is 0.0 until the first success, so a tap on add or
     * send before then passes 0.0 as WALLET_TOTAL.
     */
    private double totalWalletAmount;
    private TextView text_free_cash;
    private TextView text_my_cash;
    private TextView txt_wallet_total;
    private double totalMyCashAmount;
    private RelativeLayout progresslayout;


    public static WalletFragment newInstance(String param1, String param2) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    public WalletFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_wallet, container, false);
        initViews();
        return view;
    }
    /**
     * Initial views initialise
     * **/
    private void initViews(){
        // text_free_cash is bound to the view with id text_my_cash, and text_my_cash to
        // txt_mycash. On success the first receives getFreecash and the second getMycash.
        text_free_cash = (TextView) view.findViewById(R.id.text_my_cash);
        text_my_cash = (TextView) view.findViewById(R.id.txt_mycash);
        txt_wallet_total = (TextView) view.findViewById(R.id.txt_wallet_total);
        rel_addmoney = (RelativeLayout) view.findViewById(R.id.rel_addamount);
        rel_sendMoney = (RelativeLayout) view.findViewById(R.id.rel_send_money);
        rel_rechargemobile = (RelativeLayout) view.findViewById(R.id.rel_rechargemobile);
        progresslayout = (RelativeLayout)view.findViewById(R.id.lb_progress);
        // The balance response hides the overlay. The failure and offline paths also show a dialog.
        progresslayout.setVisibility(View.VISIBLE);

        rel_rechargemobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces whatever fragment is in the Activity's container and adds the step to
                // the back stack, so Back returns to this wallet screen.
                Fragment fragment = new MobileFragment();
                FragmentManager fragmentManager= getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        rel_rechargedth = (RelativeLayout) view.findViewById(R.id.rel_rechargedth);



        rel_rechargedth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same container swap as the mobile tile, with DthFragment.
                Fragment fragment = new DthFragment();
                FragmentManager fragmentManager= getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });


        rel_addmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentaddmoney = new Intent(getActivity(),AddMoneyActivity.class);
                intentaddmoney.putExtra("WALLET_TOTAL",totalWalletAmount);
                startActivityForResult(intentaddmoney,20);
            }
        });

        rel_sendMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WALLET_TOTAL is put both directly and through the bundle. putExtras merges the
                // bundle, so the key ends up with the same double either way.
                Intent intentsendmoney = new Intent(getActivity(),SendMoneyActivity.class);
                intentsendmoney.putExtra("WALLET_TOTAL",totalWalletAmount);
                Bundle b=new Bundle();
                b.putDouble("WALLET_TOTAL", totalWalletAmount);
                intentsendmoney.putExtras(b);
                startActivityForResult(intentsendmoney,20);
            }
        });

        walletBalance();

    }

    /**
     * Called from initViews and again after a money activity returns. Each call repeats the same
     * offline check and request.
     */
    public void walletBalance() {
        if (Utils.isConnected(getActivity())) {

            String mobile = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");
            WalletAccountCreate walletAccountCreate = new WalletAccountCreate();
            walletAccountCreate.setMobilenumber(mobile);
            String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
            // The USER_NAME preference is sent as the mobile number alongside the access token.
            ApiService.getWalletService().walletBalance(accessToken, mobile, new Callback<WalletBalanceResponse>() {
                @Override
                public void success(WalletBalanceResponse walletBalanceResponse, Response response) {
                    progresslayout.setVisibility(View.GONE);
                    // The three amounts pass through Utils.getDecimalFormatted before display.
                    // Only the total is also kept in a field, for the money activities.
                    totalWalletAmount = walletBalanceResponse.getData().getTotal();
                    text_free_cash.setText("" + Utils.getDecimalFormatted(walletBalanceResponse.getData().getFreecash()));
                    text_my_cash.setText("" + Utils.getDecimalFormatted(walletBalanceResponse.getData().getMycash()));
                    txt_wallet_total.setText("" + Utils.getDecimalFormatted(walletBalanceResponse.getData().getTotal()));
                }

                @Override
                public void failure(RetrofitError error) {
                    // Skipped when detached, because the dialog builder needs an Activity. In that
                    // case the overlay is left as it is.
                    if (getActivity() == null) {
                        return;
                    }
                    progresslayout.setVisibility(View.GONE);
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    alert.setTitle(R.string.failure);
                    alert.setMessage(R.string.server_refused);
                    alert.setCancelable(false);

                    // A null listener just dismisses the dialog. With setCancelable(false), this
                    // button is the only way to close it.
                    alert.setPositiveButton("Ok", null);
                    alert.show();
                }
            });
        }

        else{
            progresslayout.setVisibility(View.GONE);
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            alert.setTitle(R.string.failure);
            alert.setMessage("No Internet Connection");
            alert.setCancelable(false);

            alert.setPositiveButton("Ok", null);
            alert.show();
        }
    }
    /**
     * Refreshes only when request and result codes are both 20. It refetches the balance rather
     * than adjusting the shown totals locally, and data must be non-null here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Refresh the balance after returning from add/send money
        if (resultCode == 20 && requestCode == 20) {
            data.getExtras().getString("AMOUNT");

            walletBalance();

        }
    }
}
