/*
 * Lets the user pick an electricity board, enter a consumer number and pay that bill through two
 * server calls made one after the other. Tapping the board field opens an operator picker, and its
 * result (request and result code 15) sets operatorId and the field's text. The pay button copies
 * operatorId and the consumer number into fields, validates both, then torrovelBillPay asks the
 * recharge service about the bill. If the reply accepts payment, its bill amount feeds
 * torrovelRechargeTransaction, which charges through the wallet service, saves the returned wallet
 * balances in preferences and offers a way back to MainActivity.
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
import com.torrovel.payismb2c.retrofit.recharges.ElectricityBillPaymentResponse;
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
 * Handles the pay button itself through onClick. The board field gets its own anonymous listener,
 * so the switch in onClick only sees the button.
 */
public class ElectricityFragment extends Fragment implements View.OnClickListener {
    private View view;
    private EditText edit_electricityboard, edit_consumernumber;
    private Button btn_electricityrecharge;
    private CoordinatorLayout coordinatorLayout;

    //Progress Dialog
    private ProgressDialog progressDialog;

    //Operator details
    private String operatorId, operatorAlphaname;

    //URL parameter arguments
    private String electricityboard, consumernumber;
    /**
     * Holds the server's acceptpayment flag from the last bill lookup; payment goes ahead only
     * when it is exactly the string "true".
     */
    public String acceptpayment;
    /**
     * Filled from a bill lookup that accepted payment; the amount becomes the charge sent in the
     * transaction request.
     */
    private String electricBillAmount, electricDueDate;

    //Cash Distribution and Common parameter
    private String userName;
    /**
     * Transaction id from the last transaction reply that reported status 200.
     */
    private String payismtx_id;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static ElectricityFragment newInstance(String param1, String param2) {
        ElectricityFragment fragment = new ElectricityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the URL in the arguments bundle under "URL", so it survives when Android re-creates
     * the fragment through the empty constructor.
     */
    @SuppressLint({ "NewApi", "ValidFragment" })
    public ElectricityFragment(String URL) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", URL);
        setArguments(bundle);
    }

    /**
     * Android uses this constructor to rebuild the fragment after a configuration change or
     * process restart.
     */
    public ElectricityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_electricity, container, false);
        initViews();
        return view;
    }

    private void initViews() {
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);

        edit_electricityboard = (EditText) view.findViewById(R.id.edit_electricityboard);
        // With no input type, no soft keyboard opens, so the field only shows the board chosen in
        // the picker and reacts to clicks.
        edit_electricityboard.setInputType(InputType.TYPE_NULL);
        edit_consumernumber = (EditText) view.findViewById(R.id.edit_consumernumber);

        btn_electricityrecharge = (Button) view.findViewById(R.id.btn_electricityrecharge);
        btn_electricityrecharge.setOnClickListener(this);

        edit_electricityboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showElectricityBillDialog();  //Opens the operator list for electricity boards
            }
        });
    }

    private void showElectricityBillDialog() {
        Intent intent = new Intent(getActivity(), OperatorListActivity.class);
        intent.putExtra("type", "electricityBill");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 15 must match the check in onActivityResult, or the chosen board is never
        // applied.
        startActivityForResult(intent, 15);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_electricityrecharge:
                // operatorId is only set by onActivityResult, so it stays null until a board has
                // been picked.
                electricityboard = operatorId;
                consumernumber = edit_consumernumber.getText().toString();
                submitForm();  //This method used to validate the fields
                break;
        }
    }

    private void submitForm() {
        // The && stops at the first failing check, so at most one snackbar appears, with the
        // consumer number checked first.
        if (validateConsumerId() && validateElectricityOperator()) {
            torrovelBillPay();  //This method holds request details and response details
        }
    }

    private boolean validateElectricityOperator() {
        boolean isValid = false;
        // Trimming makes input of spaces only count as empty.
        if (edit_electricityboard.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.err_msg_electricity), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_electricityboard.requestFocus();
        } else isValid = true;
        return isValid;
    }

    private boolean validateConsumerId() {
        boolean isValid = false;
        if (edit_consumernumber.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.err_msg_electricity), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_consumernumber.requestFocus();
        } else isValid = true;
        return isValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must return 15 as its result code, not RESULT_OK; otherwise the result is
        // ignored and the board field stays unchanged.
        if (resultCode == 15 && requestCode == 15) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String type = bundle.getString("TYPE");
                // operatorId takes the "OPERATOR_NAME" extra and is later sent as the operator in
                // both requests, while the field shows the "OPERATOR_ID" extra.
                operatorId = bundle.getString("OPERATOR_NAME");
                operatorAlphaname = bundle.getString("OPERATOR_ID");
                edit_electricityboard.setText(operatorAlphaname);
            }
        }
    }

    private void torrovelBillPay() {
        // The dialog cannot be cancelled, so the user cannot submit again while a request is
        // pending. Every exit path while the screen is shown must dismiss it.
        // torrovelRechargeTransaction reuses this same field, so this method must run before it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        /**
         * Cookie manager helps to maintain the session between shared
         * connections.
         */

        CookieManager cookieManager = new CookieManager();
        // Installs a new, empty CookieManager as the process-wide default handler that accepts
        // every cookie; connections that consult the default then use this manager, not any
        // earlier one.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        MobileRechargePost mobileRechargePost = new MobileRechargePost();
        mobileRechargePost.setConsumername(consumernumber);
        mobileRechargePost.setOperatorname(electricityboard);

        // The stored access token goes with the request; a missing preference is passed on as
        // whatever readPreference returns.
        String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");

        // Without a connection no request is made, and the dialog is dismissed right after the
        // toast.
        if (Utils.isConnected(getActivity())) {
            ApiService.getRechargeService().electricBillPayment(accessToken, mobileRechargePost, new Callback<ElectricityBillPaymentResponse>() {
                @Override
                public void success(ElectricityBillPaymentResponse electricityBillPaymentResponse, Response response) {
                    // The screen may have been left while the call ran; its activity is then gone.
                    if (getActivity() == null) {
                        return;
                    }

                    // This checks the status code in the response body, not the HTTP status; any
                    // other value only dismisses the dialog, with no message.
                    if (electricityBillPaymentResponse.getStatuscode() == 200) {
                        // The dialog is dismissed before the second call starts, so the
                        // transaction request runs with no dialog on screen.
                        progressDialog.dismiss();
                        acceptpayment = electricityBillPaymentResponse.getData().getAcceptpayment();

                        if (acceptpayment.equals("true")) {
                            electricBillAmount = electricityBillPaymentResponse.getData().getBillamount();
                            electricDueDate = electricityBillPaymentResponse.getData().getDuedate();

                            // The transaction uses the bill amount just stored; nothing charges
                            // the user unless acceptpayment was "true".
                            torrovelRechargeTransaction();
                        } else {
                            // A declined bill shows the server's status message; with a null
                            // listener, OK only closes the dialog.
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                            builder.setTitle(R.string.failure);
                            builder.setMessage(electricityBillPaymentResponse.getData().getStatusmessage());
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", null);
                            builder.show();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Network or conversion errors land here; the user may tap pay again once the
                    // dialog is gone.
                    ToastUtil.showToastCenter(getActivity(), "Failure please try again.", Toast.LENGTH_SHORT);
                    progressDialog.dismiss();
                }
            });
        } else {
            ToastUtil.showToastCenter(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT);
            progressDialog.dismiss();
        }
    }

    private void torrovelRechargeTransaction() {
        /**
         * Cookie manager helps to maintain the session between shared
         * connections.
         */

        CookieManager cookieManager = new CookieManager();
        // Replaces the default cookie handler again, with the same effect as in torrovelBillPay.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        /**
         * Transaction request
         */

        userName = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");
        // Request fields come from state set earlier: consumernumber and operatorId from the
        // button click, electricBillAmount from the accepted bill lookup.
        MobileRechargeTransactionPost mobileRechargeTransactionPost = new MobileRechargeTransactionPost();
        // The consumer number goes in the mobile-number field, and the type "electricbillpayment"
        // marks the request as a bill payment.
        mobileRechargeTransactionPost.setMobilenumber(consumernumber);
        mobileRechargeTransactionPost.setUsername(userName);
        mobileRechargeTransactionPost.setAmount(electricBillAmount);
        mobileRechargeTransactionPost.setOperator(operatorId);
        mobileRechargeTransactionPost.setType("electricbillpayment");

        String accessToken = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
        if (Utils.isConnected(getActivity())) {
            ApiService.getWalletService().mobileRechargeTransaction(accessToken, mobileRechargeTransactionPost, new Callback<MobileRechargeTransactionResponse>() {
                @Override
                public void success(MobileRechargeTransactionResponse mobileRechargeTransactionResponse, Response response) {
                    if (getActivity() == null) {
                        return;
                    }

                    // Both branches show the server's status text in a dialog that cannot be
                    // cancelled, and OK opens MainActivity in both; only the title and the saved
                    // data differ.
                    if (mobileRechargeTransactionResponse.getStatuscode() == 200) {
                        progressDialog.dismiss();
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.torrovel);
                        builder.setMessage(mobileRechargeTransactionResponse.getData().getStatustext());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The dialog closes before MainActivity starts, so it is not left
                                // attached to this activity.
                                dialog.cancel();
                                Intent rechsuccess = new Intent(getActivity(), MainActivity.class);
                                startActivity(rechsuccess);
                            }
                        });
                        builder.show();
                        // These values are saved right after the dialog is shown, before the user
                        // taps OK, so the balances are stored even if the dialog is never
                        // answered.
                        payismtx_id = mobileRechargeTransactionResponse.getData().getTransactionid();
                        // The three wallet balances are written as the strings the server
                        // returned, replacing the values stored before.
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_FREE_CASH", mobileRechargeTransactionResponse.getData().getFreecash());
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_MY_CASH", mobileRechargeTransactionResponse.getData().getMycash());
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_TOTAL_CASH", mobileRechargeTransactionResponse.getData().getTotal());
                    } else {
                        progressDialog.dismiss();
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.failure);
                        builder.setMessage(mobileRechargeTransactionResponse.getData().getStatustext());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent rechsuccess = new Intent(getActivity(), MainActivity.class);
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
                    // A failed charge only shows a toast; the bill must be looked up again by
                    // tapping pay.
                    ToastUtil.showToastCenter(getActivity(), "Failure please try again.", Toast.LENGTH_SHORT);
                    progressDialog.dismiss();
                }
            });
        } else {
            // With no connection, this call ends here and the bill amount stays in memory unused.
            ToastUtil.showToastCenter(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT);
            progressDialog.dismiss();
        }
    }
}
