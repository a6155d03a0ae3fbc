/*
 * Pays an insurance bill in two chained network calls after the user picks an operator and enters
 * a policy number. The operator comes back from OperatorListActivity through onActivityResult into
 * fields, and the button click copies it and the policy number into further fields. submitForm
 * validates both inputs, then torrovelBillPay fetches the bill and, only when the server accepts
 * payment, calls torrovelRechargeTransaction to debit the bill amount. The transaction step reads
 * operatorId, policynumber and insuranceamount from fields set earlier, and it reuses the
 * progressDialog that torrovelBillPay creates, so the two calls must run in that order. A
 * successful transaction writes the new wallet balances to preferences.
 */
package com.torrovel.payismb2c.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.activities.OperatorListActivity;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.recharges.InsuranceBillPaymentResponse;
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

/**
 * Implements OnClickListener only for the submit button; the operator field gets its own anonymous
 * listener in initViews.
 */
public class InsuranceFragment extends Fragment implements View.OnClickListener {

    //Instance Variables
    private View view;
    private CoordinatorLayout coordinatorLayout;
    private EditText edit_insuranceoperator;
    private EditText edit_policynumber;
    private Button btn_insurancerecharge;
    /**
     * Filled from the picker's "OPERATOR_NAME" extra; on submit it is copied into
     * insuranceoperator and sent as the operator in both requests.
     */
    private String operatorId;
    /**
     * Filled from the picker's "OPERATOR_ID" extra and only shown in the operator field, whose
     * text is what validateInsuranceOperator checks.
     */
    private String operatorAlphaname;
    private String userName;
    private String insuranceoperator;
    private String policynumber;
    /**
     * Created in torrovelBillPay; torrovelRechargeTransaction dismisses this same instance rather
     * than making its own, so it must never run first.
     */
    private ProgressDialog progressDialog;
    /**
     * acceptpayment, insuranceamount and insuranceduedate come from the bill response, and
     * payismtx_id from a successful transaction response.
     */
    private String acceptpayment,insuranceamount,payismtx_id,insuranceduedate;


    /**
     * Builds a fragment whose argument bundle is empty.
     */
    public static InsuranceFragment newInstance(String param1, String param2) {
        InsuranceFragment fragment = new InsuranceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores url under "URL" in the arguments, which the system keeps when it recreates the
     * fragment; the suppression silences lint's check on non-default fragment constructors.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public InsuranceFragment(String url) {

        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        setArguments(bundle);
    }

    // Required empty public constructor
    public InsuranceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the container attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_insurance, container, false);
        // initViews looks up children of view, so it must follow the inflate.
        initViews();
        return view;
    }

    private void initViews() {
        coordinatorLayout=(CoordinatorLayout)view.findViewById(R.id.coordinatorLayout);
        edit_insuranceoperator=(EditText)view.findViewById(R.id.edit_insuranceoperator);
        // TYPE_NULL stops keyboard input, so the operator can only be set through the picker.
        edit_insuranceoperator.setInputType(InputType.TYPE_NULL);
        edit_policynumber=(EditText)view.findViewById(R.id.edit_policynumber);
        btn_insurancerecharge=(Button)view.findViewById(R.id.btn_insurancerecharge);
        btn_insurancerecharge.setOnClickListener(this);
        edit_insuranceoperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInsuranceBillDialog();
            }
        });
    }

    /**
     * Opens the operator list to pick an insurance operator
     */
    private void showInsuranceBillDialog() {
        // Request code 16 is the one onActivityResult matches.
        Intent intent=new Intent(getActivity(),OperatorListActivity.class);
        intent.putExtra("type","insuranceBill");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 16);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is routed here.
        switch (v.getId()) {

            case R.id.btn_insurancerecharge:
                //getting operator name
                insuranceoperator=operatorId;
                //getting policy number
                policynumber=edit_policynumber.getText().toString();
                // The fields are set before submitForm because torrovelBillPay reads policynumber
                // and insuranceoperator from them.
                submitForm();
                break;
        }
    }

    /**
     * Validating form
     */
    private void submitForm() {
        // && short-circuits, so when the operator is missing the policy number is not checked and
        // only one snackbar shows.
        if (validateInsuranceOperator() && validateConsumerId()) {
            torrovelBillPay();
        }
    }
    /**
     * Validate insurance operator
     */
    private boolean validateInsuranceOperator() {
        boolean valid = false;
        // Checks the displayed text, not operatorId; whitespace-only text counts as empty after
        // trim.
        if (edit_insuranceoperator.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.err_msg_insuranceoperator), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_insuranceoperator.requestFocus();

        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Validate policy number
     */
    private boolean validateConsumerId() {
        boolean valid = false;
        // Same rule as the operator check: a policy number of "   " trims to empty and is
        // rejected.
        if (edit_policynumber.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.err_msg_insurance), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_policynumber.requestFocus();

        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 16, so the picker has to return result code 16; a plain RESULT_OK
        // (-1) would be ignored.
        if (resultCode == 16 && requestCode == 16) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                bundle.getString("TYPE");
                // The "OPERATOR_NAME" extra becomes the value submitted and the "OPERATOR_ID"
                // extra the value displayed.
                operatorId=bundle.getString("OPERATOR_NAME");
                operatorAlphaname=bundle.getString("OPERATOR_ID");
                edit_insuranceoperator.setText(operatorAlphaname);
            }
        }
    }

    /**
     * torrovel Bill Payment
     * insurance bill payment
     */
    private void torrovelBillPay(){
        progressDialog= new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        // Neither back nor outside taps close the dialog, so the user waits for one of the
        // callbacks to dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        //Accept all cookies
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Installs a new process-wide default cookie handler on every call, so cookies held by the
        // previous default are no longer used.
        CookieHandler.setDefault(cookieManager);

        // The policy number travels in the consumername field and the operator in operatorname.
        MobileRechargePost mobileRechargePost =new MobileRechargePost();
        mobileRechargePost.setConsumername(policynumber);
        mobileRechargePost.setOperatorname(insuranceoperator);
        // The token is read from preferences on each call, so a token refreshed elsewhere is
        // picked up.
        String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
        // When offline no request is made; the toast and dismiss below end the flow.
        if (Utils.isConnected(getActivity())) {
            // Retrofit 1 delivers these callbacks on the main thread, so the dialogs can be built
            // directly inside them.
            ApiService.getRechargeService().insuranceBillPayment(accessToken, mobileRechargePost, new Callback<InsuranceBillPaymentResponse>() {
                @Override
                public void success(final InsuranceBillPaymentResponse insuranceBillPaymentResponse, Response response) {
                    // The screen may have been left while the call ran; its activity is then gone.
                    if (getActivity() == null) {
                        return;
                    }

                    // Status 200 carries the bill; any other status is refused.
                    if(insuranceBillPaymentResponse.getStatuscode() == 200){
                        // Dismissed before the transaction call; the second request then runs with
                        // no dialog on screen.
                        progressDialog.dismiss();
                        acceptpayment=insuranceBillPaymentResponse.getData().getAcceptpayment();
                        // Compared case-sensitively with "true"; any other value ends the flow
                        // with the server's statusmessage.
                        if(acceptpayment.equals("true")){
                            // These are kept in fields because torrovelRechargeTransaction reads the
                            // bill amount from insuranceamount instead of taking it as a
                            // parameter.
                            insuranceamount=insuranceBillPaymentResponse.getData().getBillamount();
                            insuranceduedate=insuranceBillPaymentResponse.getData().getDuedate();
                            // Chains the debit only after a 200 response that accepts payment.
                            torrovelRechargeTransaction();
                        }else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    getActivity(), R.style.MyAlertDialogStyle);
                            builder.setTitle(R.string.failure);
                            builder.setMessage(insuranceBillPaymentResponse.getData().getStatusmessage());
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", null);
                            builder.show();

                        }
                    }else {
                        // A non-200 status shows a fixed refusal message instead of any text from
                        // the response.
                        progressDialog.dismiss();
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.failure);
                        builder.setMessage(R.string.server_refused);
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", null);
                        builder.show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Skips the toast when the fragment has been detached from its activity.
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtil.showToastCenter(getActivity(), "Failure please try again.", Toast.LENGTH_SHORT);
                    progressDialog.dismiss();
                }
            });
        } else {
            ToastUtil.showToastCenter(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT);
            progressDialog.dismiss();
        }

    }

    /**
     * torrovel Recharge Transaction
     */
    private void torrovelRechargeTransaction(){
        //Accept all cookies
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        // The username is read here rather than in torrovelBillPay because only the transaction
        // request carries it.
        userName=PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");

        MobileRechargeTransactionPost mobileRechargeTransactionPost=new MobileRechargeTransactionPost();
        // The policy number goes into the mobilenumber field, and the type string marks this debit
        // as an insurance bill payment.
        mobileRechargeTransactionPost.setMobilenumber(policynumber);
        mobileRechargeTransactionPost.setUsername(userName);
        mobileRechargeTransactionPost.setAmount(insuranceamount);
        mobileRechargeTransactionPost.setOperator(operatorId);
        mobileRechargeTransactionPost.setType("insurancebillpayment");
        String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
        if (Utils.isConnected(getActivity())) {
            // Sent to the wallet service, unlike the bill lookup, which went to the recharge
            // service.
            ApiService.getWalletService().mobileRechargeTransaction(accessToken, mobileRechargeTransactionPost, new Callback<MobileRechargeTransactionResponse>() {
                @Override
                public void success(MobileRechargeTransactionResponse mobileRechargeTransactionResponse, Response response) {
                    // The same detach guard as the bill callbacks, needed because the dialogs
                    // below need a live activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // Status 200 shows the server's statustext under the app title and then stores
                    // the new balances.
                    if(mobileRechargeTransactionResponse.getStatuscode() == 200){
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.torrovel);
                        builder.setMessage(mobileRechargeTransactionResponse.getData().getStatustext());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                                // The OK button of every outcome dialog in this method opens
                                // MainActivity.
                                Intent rechsuccess=new Intent(getActivity(), MainActivity.class);
                                startActivity(rechsuccess);

                            }
                        });
                        builder.show();
                        // show() does not block, so the transaction id and balances below are
                        // saved as soon as the dialog appears, before the user taps OK.
                        payismtx_id = mobileRechargeTransactionResponse.getData().getTransactionid();
                        // Free cash, own cash and total are saved under separate keys, so readers
                        // of the wallet see all three from this response.
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_FREE_CASH", mobileRechargeTransactionResponse.getData().getFreecash());
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_MY_CASH", mobileRechargeTransactionResponse.getData().getMycash());
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_TOTAL_CASH", mobileRechargeTransactionResponse.getData().getTotal());

                    }else {
                        // A non-200 status still reads getData() for the failure text shown to the
                        // user.
                        progressDialog.dismiss();
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.failure);
                        builder.setMessage(mobileRechargeTransactionResponse.getData().getStatustext());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                                Intent rechsuccess=new Intent(getActivity(), MainActivity.class);
                                startActivity(rechsuccess);

                            }
                        });
                        builder.show();

                    }
                }
                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Network or conversion errors show a fixed refusal message, and OK still
                    // leads to MainActivity.
                    progressDialog.dismiss();
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                            getActivity(), R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            dialog.cancel();
                            Intent rechsuccess=new Intent(getActivity(), MainActivity.class);
                            startActivity(rechsuccess);

                        }
                    });
                    builder.show();
                }
            });
        } else {
            // Offline at this point, the bill was already fetched but no debit is sent.
            ToastUtil.showToastCenter(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT);
            progressDialog.dismiss();
        }


    }

}
