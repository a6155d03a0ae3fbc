/*
 * Runs a two-step bill flow. The operator code comes back from OperatorListActivity through
 * onActivityResult. The button then snapshots the form, and submitForm checks the consumer number
 * before the operator. torrovelBillPay only fetches the bill: no amount is entered on this screen,
 * and payment continues in BillPaymentActivity with the amount and due date the server returned.
 * The progress dialog is created and dismissed within torrovelBillPay, so it covers a single
 * request.
 */
package com.torrovel.payismb2c.fragments;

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

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.BillPaymentActivity;
import com.torrovel.payismb2c.activities.OperatorListActivity;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.recharges.GasBillPaymentResponse;
import com.torrovel.payismb2c.retrofit.recharges.MobileRechargePost;
import com.torrovel.payismb2c.utils.PreferenceConstants;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Landline bill screen (the dashboard's water tile opens it): picks an operator, takes a consumer
 * number, fetches the bill and passes it to BillPaymentActivity for payment, as the gas bill does.
 */
public class LandlineFragment extends Fragment implements View.OnClickListener {
    private View view;
    private CoordinatorLayout coordinatorLayout;
    private Button btn_landlinerecharge;
    private EditText edit_landlineoperator, edit_landlinenumber;
    /**
     * Both stay null until the list returns a pick; operatorId is also forwarded to
     * BillPaymentActivity.
     */
    private String operatorId, operatorAlphaname;
    private ProgressDialog progressDialog;
    /**
     * Copies of the form taken when the button is pressed; the callback forwards landlinenumber,
     * so later edits do not change the bill being fetched.
     */
    private String landlinenumber, landlineoperator;

    public LandlineFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_landline, container, false);
        initViews();
        return view;
    }

    private void initViews() {
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        edit_landlineoperator = (EditText) view.findViewById(R.id.edit_landlineoperator);
        // TYPE_NULL keeps the keyboard away: the operator comes only from the list's result.
        edit_landlineoperator.setInputType(InputType.TYPE_NULL);
        edit_landlinenumber = (EditText) view.findViewById(R.id.edit_landlinenumber);
        btn_landlinerecharge = (Button) view.findViewById(R.id.btn_landlinerecharge);
        btn_landlinerecharge.setOnClickListener(this);

        // Tapping the operator field opens the list rather than a keyboard.
        edit_landlineoperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLandlineDialog();
            }
        });
    }

    private void showLandlineDialog() {
        Intent intent = new Intent(getActivity(), OperatorListActivity.class);
        // Launched like the DTH screen's list, but with the "landLineBill" type and request code
        // 13.
        intent.putExtra("type", "landLineBill");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The list answers a "landLineBill" pick with result code 13.
        startActivityForResult(intent, 13);
    }

    @Override
    public void onClick(View v) {
        // Only the bill button is wired to this listener.
        switch (v.getId()) {
            case R.id.btn_landlinerecharge:
                // operatorId may be null here; validateOperator tests the field text, not this
                // value.
                landlineoperator = operatorId;
                landlinenumber = edit_landlinenumber.getText().toString();
                submitForm();
                break;
        }
    }

    //----------Method to validate the form---------//
    private void submitForm() {
        // Order decides which message shows: an empty consumer number is reported before a missing
        // operator, and only one snackbar appears.
        if (!validateConsumerNumber()) {
            return;
        } else if (!validateOperator()) {
            return;
        } else {
            // Passing both checks goes straight to the bill fetch; there is no amount or wallet
            // check, because the amount comes from the server.
            torrovelBillPay();
        }
    }

    private boolean validateOperator() {
        if (edit_landlineoperator.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.err_msg_operator), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_landlineoperator.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateConsumerNumber() {
        // Whitespace-only input fails, but text that passes is sent untrimmed, as onClick saved
        // it.
        if (edit_landlinenumber.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "Enter your consumer number", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_landlinenumber.requestFocus();
            return false;
        }
        return true;
    }

    //=====================On Activity Results=====================//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes must both be 13; a cancelled list returns RESULT_CANCELED and
        // leaves the earlier pick in place.
        if (resultCode == 13 && requestCode == 13) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // OPERATOR_NAME is what the server is sent; OPERATOR_ID is what the field shows.
                operatorId = bundle.getString("OPERATOR_NAME");
                operatorAlphaname = bundle.getString("OPERATOR_ID");
                edit_landlineoperator.setText(operatorAlphaname);
            }
        }
    }

    //===============Retrofit to request for landline bill payment================//
    private void torrovelBillPay() {
        // Created fresh on each submit and dismissed in the callbacks or in the offline branch.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Installs a new process-wide default CookieHandler that accepts all cookies on every
        // submit, replacing the previous default.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        // The bill request reuses the recharge post type: the consumer number goes in consumername
        // and the operator code in operatorname.
        MobileRechargePost mobileRechargePost = new MobileRechargePost();
        mobileRechargePost.setConsumername(landlinenumber);
        mobileRechargePost.setOperatorname(landlineoperator);

        String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference(PreferenceConstants.ACCESS_TOKEN);
        if (Utils.isConnected(getActivity())) {
            // The landline reply is read through the GasBillPaymentResponse type.
            ApiService.getRechargeService().landlineBillPayment(accessToken, mobileRechargePost, new Callback<GasBillPaymentResponse>() {
                @Override
                public void success(GasBillPaymentResponse landlineBillResponse, Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    // A 200 status alone is not enough; the data's acceptpayment flag decides
                    // between payment and the server's own status message.
                    if (landlineBillResponse.getStatuscode() == 200) {
                        // Only the exact string "true" goes on to payment.
                        if (landlineBillResponse.getData().getAcceptpayment().equals("true")) {
                            // Example: for consumer number 12345, the bundle carries
                            // CONSUMER_NUMBER 12345, OPERATOR_ID set to the stored operator code,
                            // the returned bill amount and due date, and TYPE landlinebillpayment.
                            Intent intent = new Intent(getActivity(), BillPaymentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("CONSUMER_NUMBER", landlinenumber);
                            bundle.putString("OPERATOR_ID", operatorId);
                            bundle.putString("AMOUNT", landlineBillResponse.getData().getBillamount());
                            bundle.putString("DUEDATE", landlineBillResponse.getData().getDuedate());
                            bundle.putString("TYPE", "landlinebillpayment");
                            intent.putExtras(bundle);
                            // This screen stays on the back stack; nothing here finishes it after
                            // payment starts.
                            startActivity(intent);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                            builder.setTitle(R.string.failure);
                            // Here the server's status message explains why payment is not
                            // accepted.
                            builder.setMessage(landlineBillResponse.getData().getStatusmessage());
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", null);
                            builder.show();
                        }
                    } else {
                        // Non-200 replies show the generic server_refused text and ignore any
                        // message in the body.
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
            // When offline, no request is made and the dialog closes before the alert is shown.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }
}
