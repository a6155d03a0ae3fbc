/*
 * Lets the user pick a gas operator, enter a consumer ID, fetch the bill for that pair from the
 * recharge service and, if the server accepts payment, open BillPaymentActivity with the amount
 * and due date. The operator comes back from OperatorListActivity through onActivityResult; the
 * button handler copies both inputs into fields, submitForm validates the form, and
 * torrovelBillPay sends the request. torrovelRechargeTransaction posts a wallet transaction, opens
 * PendingActivity and stores the new wallet balances, reading the bill fields torrovelBillPay left
 * behind. Each network callback returns early once the fragment has lost its activity.
 */
package com.torrovel.payismb2c.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.BillPaymentActivity;
import com.torrovel.payismb2c.activities.OperatorListActivity;
import com.torrovel.payismb2c.activities.PendingActivity;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.recharges.GasBillPaymentResponse;
import com.torrovel.payismb2c.retrofit.recharges.MobileRechargePost;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionPost;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionResponse;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GasBillFragment extends Fragment implements View.OnClickListener {
    private View view;
    private CoordinatorLayout coordinatorLayout;
    private Button btn_gasrecharge;
    private EditText edit_gasoperator, edit_gasconsumerid;
    /**
     * operatorId is taken from the picker's "OPERATOR_NAME" extra and is what gets sent to the
     * server; operatorAlphaname comes from the "OPERATOR_ID" extra and is only shown in the
     * operator field.
     */
    private String operatorId, operatorAlphaname;
    private ProgressDialog progressDialog;
    /**
     * These are filled in stages. gasoperator and gasconsumerid are set on each button click,
     * gasamount and gasduedate when the bill is accepted, and userName and payismtx_id during the
     * transaction call. Later steps read whatever the last earlier step left here.
     */
    private String userName, gasamount, gasduedate, gasconsumerid, gasoperator, payismtx_id;
    /**
     * Holds the raw acceptpayment string from the last successful bill response, or null before
     * any response arrives.
     */
    public String acceptpayment;

    public GasBillFragment() {

    }

    /**
     * Both parameters are ignored, and the fragment gets an empty arguments bundle.
     */
    public static GasBillFragment newInstance(String param1, String param2) {
        GasBillFragment fragment = new GasBillFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores url under the "URL" argument key. Nothing in this class reads that argument back.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public GasBillFragment(String url) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gas_bill, container, false);
        initViews();
        return view;
    }

    private void initViews() {
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        edit_gasoperator = (EditText) view.findViewById(R.id.edit_gasoperator);
        // TYPE_NULL keeps the soft keyboard from opening, so this field is filled only by the
        // picker result in onActivityResult.
        edit_gasoperator.setInputType(InputType.TYPE_NULL);
        edit_gasconsumerid = (EditText) view.findViewById(R.id.edit_gasconsumerid);
        btn_gasrecharge = (Button) view.findViewById(R.id.btn_gasrecharge);
        btn_gasrecharge.setOnClickListener(this);

        edit_gasoperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGasBillDialog();
            }
        });
    }

    private void showGasBillDialog() {
        Intent intent = new Intent(getActivity(), OperatorListActivity.class);
        intent.putExtra("type", "gasBill");
        // CLEAR_TOP reuses an OperatorListActivity that is already on the back stack instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 14 must match the check in onActivityResult. The picker must also reply
        // with result code 14, or the choice is dropped.
        startActivityForResult(intent, 14);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gasrecharge:
                // Snapshots the current inputs when the button is pressed. If the user changes
                // them while the request is running, later steps still use the clicked values.
                gasoperator = operatorId;
                gasconsumerid = edit_gasconsumerid.getText().toString();
                submitForm();
                break;
        }
    }

    //----------Method to validate the form---------//
    private void submitForm() {
        // Checks the consumer ID first, so when both inputs are empty only the consumer-ID
        // snackbar shows and focus moves there.
        if (!validateConsumerId()) {
            return;
        } else if (!validateGasOperator()) {
            return;
        } else {
            torrovelBillPay();
        }
    }

    private boolean validateGasOperator() {
        // Validates the visible operator text rather than operatorId. Any text in the box passes,
        // whether or not operatorId was set.
        if (edit_gasoperator.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.err_msg_gasoperator), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_gasoperator.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateConsumerId() {
        if (edit_gasconsumerid.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.err_msg_gas), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_gasconsumerid.requestFocus();
            return false;
        }
        return true;
    }


    //=====================On Activity Results=====================//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 14; any other result, including a cancelled picker, leaves the
        // previous operator selection untouched.
        if (resultCode == 14) {
            if (requestCode == 14) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String operator_idType = bundle.getString("TYPE");
                    // The extras are crossed: "OPERATOR_NAME" fills operatorId, which is sent to
                    // the server, and "OPERATOR_ID" fills the displayed text.
                    operatorId = bundle.getString("OPERATOR_NAME");
                    operatorAlphaname = bundle.getString("OPERATOR_ID");
                    edit_gasoperator.setText(operatorAlphaname);

                }
            }
        }
    }

    //===============Retrofit to request for gas bill payment================//
    private void torrovelBillPay() {
        // The dialog cannot be cancelled, so it blocks the screen until a callback or the offline
        // branch dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        //-----Retrofit to send request for gas bill payment------//
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        MobileRechargePost mobileRechargePost = new MobileRechargePost();
        mobileRechargePost.setConsumername(gasconsumerid);
        mobileRechargePost.setOperatorname(gasoperator);


        // The access token comes from preferences saved elsewhere and is passed as the first
        // argument of the service call.
        String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
        // With no connection, no request is made and the dialog is closed at once with an alert.
        if (Utils.isConnected(getActivity())) {
            ApiService.getRechargeService().gasBillPayment(accessToken, mobileRechargePost, new Callback<GasBillPaymentResponse>() {
                @Override
                public void success(GasBillPaymentResponse gasBillPaymentResponse, Response response) {
                    // The screen may have been left while the call ran; its activity is then gone.
                    if (getActivity() == null) {
                        return;
                    }
                    // Success depends on the statuscode field in the response body, not the HTTP
                    // status. A body code other than 200 gets the generic server-refused message.
                    if (gasBillPaymentResponse.getStatuscode() == 200) {
                        progressDialog.dismiss();
                        acceptpayment = gasBillPaymentResponse.getData().getAcceptpayment();
                        // Only the exact string "true" counts as accepted; "True", "false" or any
                        // other value goes to the failure dialog with the server's status message.
                        if (acceptpayment.equals("true")) {
                            gasamount = gasBillPaymentResponse.getData().getBillamount();
                            gasduedate = gasBillPaymentResponse.getData().getDuedate();

                            // Passes the operatorId read from the picker, not gasoperator,
                            // although both hold the same value after a click.
                            Intent intent = new Intent(getActivity(), BillPaymentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("CONSUMER_NUMBER", gasconsumerid);
                            bundle.putString("OPERATOR_ID", operatorId);
                            bundle.putString("AMOUNT", gasamount);
                            bundle.putString("DUEDATE", gasduedate);
                            bundle.putString("TYPE", "gasbillpayment");
                            intent.putExtras(bundle);
                            startActivity(intent);
                         } else {
                            progressDialog.dismiss();
                            // The message shown here is the server's own statusmessage, so the
                            // user sees why this bill cannot be paid.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                            builder.setTitle(R.string.failure);
                            builder.setMessage(gasBillPaymentResponse.getData().getStatusmessage());
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", null);
                            builder.show();
                        }
                    } else {
                        // Body status not 200: the same generic alert the transport-failure path
                        // shows.
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.failure);
                        builder.setMessage(R.string.server_refused);
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", null);
                        builder.show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Covers network errors and responses Retrofit could not turn into a
                    // GasBillPaymentResponse.
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                }
            });
        } else {
            // Offline case: no request is sent, so the dialog is closed here and nothing else
            // runs.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    //=====================Transaction===============================//
    private void torrovelRechargeTransaction() {
        //-----Retrofit to send request for mobile recharge transaction------//
        CookieManager cookieManager = new CookieManager();
        // Same reset as in torrovelBillPay: a new accept-all cookie store replaces the default
        // before this request.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        // This method relies on gasconsumerid, gasamount and operatorId already set by the click
        // handler and torrovelBillPay, and on progressDialog created there.
        userName = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");
        MobileRechargeTransactionPost mobileRechargeTransactionPost = new MobileRechargeTransactionPost();
        // The consumer ID goes in the mobilenumber field and the type is fixed to
        // "gasbillpayment", so this shared recharge transaction endpoint is used for gas bills.
        mobileRechargeTransactionPost.setMobilenumber(gasconsumerid);
        mobileRechargeTransactionPost.setUsername(userName);
        mobileRechargeTransactionPost.setAmount(gasamount);
        mobileRechargeTransactionPost.setOperator(operatorId);
        mobileRechargeTransactionPost.setType("gasbillpayment");

        String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
        // Offline case: a centred toast instead of an alert, then the dialog is closed.
        if (Utils.isConnected(getActivity())) {
            ApiService.getWalletService().mobileRechargeTransaction(accessToken, mobileRechargeTransactionPost, new Callback<MobileRechargeTransactionResponse>() {
                @Override
                public void success(MobileRechargeTransactionResponse mobileRechargeTransactionResponse, Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    // As with the bill request, the body statuscode must be 200. Any other value
                    // shows the server's statustext in an alert.
                    if (mobileRechargeTransactionResponse.getStatuscode() == 200) {
                        progressDialog.dismiss();
                        Intent intent = new Intent(getActivity(), PendingActivity.class);
                        Bundle bundle = new Bundle();
                        // The consumer ID is sent under the MOBILENUMBER key, which is the key
                        // PendingActivity reads here.
                        bundle.putString("MOBILENUMBER", gasconsumerid);
                        // AMOUNT is the bill amount as the server sent it, read by PendingActivity
                        // as a string.
                        bundle.putString("AMOUNT", gasamount);
                        bundle.putString("OPERATOR", operatorId);
                        bundle.putString("TRANSACTIONID", mobileRechargeTransactionResponse.getData().getTransactionid());
                        bundle.putString("STATUSTEXT", mobileRechargeTransactionResponse.getData().getStatustext());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // These steps run after startActivity has been called, so the balances are
                        // written while PendingActivity is starting.
                        payismtx_id = mobileRechargeTransactionResponse.getData().getTransactionid();
                        // Overwrites the three stored wallet balances with the server's
                        // post-transaction values. Other screens reading these keys then see the
                        // new amounts.
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_FREE_CASH", mobileRechargeTransactionResponse.getData().getFreecash());
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_MY_CASH", mobileRechargeTransactionResponse.getData().getMycash());
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_TOTAL_CASH", mobileRechargeTransactionResponse.getData().getTotal());
                    } else {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.failure);
                        // The failure text comes from the response data, so getData() must be
                        // present even when the status is not 200.
                        builder.setMessage(mobileRechargeTransactionResponse.getData().getStatustext());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", null);
                        builder.show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Transport or parse failure: a short centred toast, then the dialog is
                    // closed.
                    ToastUtil.showToastCenter(getActivity(), "Failure please try again.", Toast.LENGTH_SHORT);
                    progressDialog.dismiss();
                }
            });
        } else {
            ToastUtil.showToastCenter(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT);
            progressDialog.dismiss();
        }
    }
}
