/*
 * Runs a DTH recharge as a chain of callbacks. onClick copies the form into fields, submitForm
 * checks them and the minimum amount, and walletBalance fetches the balance. Only when the balance
 * covers the amount does torrovelRechargeTransaction send the recharge. The operator code arrives
 * earlier through onActivityResult from the operator list, and the field text it sets is what
 * validateOperator tests. One ProgressDialog spans both network calls: walletBalance shows it, and
 * whichever branch ends the chain dismisses it. Each callback checks getActivity() first, so a
 * reply that arrives after the fragment is detached touches no UI.
 */
package com.torrovel.payismb2c.fragments;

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
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.activities.OperatorListActivity;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionPost;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionResponse;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.utils.PreferenceConstants;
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
 * DTH recharge: the operator is picked from the "dthPrepaid" list, then the subscriber number and
 * amount are checked against the wallet balance before the recharge is paid from the wallet.
 */
public class DthFragment extends Fragment implements View.OnClickListener {
    private View view;
    private CoordinatorLayout coordinatorLayout;
    private EditText edit_dthnumber;
    private EditText edit_dthoperator;
    private EditText edit_dthamount;
    private Button btn_dthrecharge;
    private ProgressDialog progressDialog;
    /**
     * Operator code sent to the server; it stays null until onActivityResult receives a pick from
     * the list.
     */
    private String operatorId;
    /**
     * Operator label that is only displayed in the operator field.
     */
    private String operatorAlphaname;
    /**
     * Snapshots of the form taken on each button press. The network callbacks read these rather
     * than the live fields, so edits made while a request runs do not change what is compared or
     * sent.
     */
    private String dthnumber;
    private String dthamount;
    private String dthoperator;

    public DthFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_dth, container, false);
        initViews();
        return view;
    }

    private void initViews() {
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        edit_dthnumber = (EditText) view.findViewById(R.id.edit_dthnumber);
        edit_dthoperator = (EditText) view.findViewById(R.id.edit_dthoperator);
        // TYPE_NULL keeps the keyboard away: the operator comes only from the list's result.
        edit_dthoperator.setInputType(InputType.TYPE_NULL);
        edit_dthamount = (EditText) view.findViewById(R.id.edit_dthamount);
        btn_dthrecharge = (Button) view.findViewById(R.id.btn_dthrecharge);
        btn_dthrecharge.setOnClickListener(this);

        // Tapping the read-only operator field opens the operator list instead of editing text.
        edit_dthoperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDthDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the recharge button is registered with this listener, so other ids fall through
        // unhandled.
        switch (v.getId()) {
            case R.id.btn_dthrecharge:
                dthnumber = edit_dthnumber.getText().toString();
                // operatorId may still be null here; validateOperator checks the field text rather
                // than this value.
                dthoperator = operatorId;
                dthamount = edit_dthamount.getText().toString();
                submitForm();
                break;
        }
    }

    private void submitForm() {
        // The checks stop at the first failure, so only one snackbar shows.
        if (!validateNumber()) {
            return;
        }
        if (!validateOperator()) {
            return;
        }
        if (!validateAmount()) {
            return;
        }
        // The same prepaid limit as mobile recharges: 11 passes and 10 is rejected.
        if (Float.valueOf(dthamount) > 10) {
            // walletBalance returns nothing useful to this method; any recharge is started from
            // inside its success callback.
            walletBalance();
        } else {
            // Amounts of 10 or less stop here, with no network call and no progress dialog.
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "Please recharge above ₹ 10", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
        }
    }

    private boolean validateNumber() {
        // Blank or all-space input fails. Text that passes is sent as typed, spaces included,
        // because onClick saved it untrimmed.
        if (edit_dthnumber.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "Enter your subscriber number", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            // Focus moves to the failing field, so the user lands on it after the snackbar.
            edit_dthnumber.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateOperator() {
        if (edit_dthoperator.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.err_msg_operator), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_dthoperator.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateAmount() {
        // Only emptiness is checked here; the numeric parse and the minimum come afterwards in
        // submitForm.
        if (edit_dthamount.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.err_msg_rechargeamount), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_dthamount.requestFocus();
            return false;
        }
        return true;
    }

    private void showDthDialog() {
        Intent intent = new Intent(getActivity(), OperatorListActivity.class);
        intent.putExtra("type", "dthPrepaid");
        // CLEAR_TOP brings an existing OperatorListActivity to the top, finishing the activities
        // above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The list answers a "dthPrepaid" pick with result code 12.
        startActivityForResult(intent, 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 12. A back press leaves resultCode as RESULT_CANCELED (0), so the
        // previous pick and field text stay unchanged.
        if (resultCode == 12 && requestCode == 12) {
            if (data != null) {
                // getExtras() is used without a null check, so a result intent with code 12 must
                // carry extras.
                Bundle bundle = data.getExtras();
                // OPERATOR_NAME is what the server is sent; OPERATOR_ID is what the field shows.
                operatorId = bundle.getString("OPERATOR_NAME");
                operatorAlphaname = bundle.getString("OPERATOR_ID");
                edit_dthoperator.setText(operatorAlphaname);
            }
        }
    }

    //DTH Recharge
    private void torrovelRechargeTransaction() {
        // Each call installs a new process-wide default CookieHandler that accepts every cookie,
        // replacing whatever default was set before.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        MobileRechargeTransactionPost mobileRechargePost = new MobileRechargeTransactionPost();
        // The username and access token are read from preferences at send time, not when the form
        // was filled.
        String userName = PreferenceHelper.getInstance(getActivity()).readPreference(PreferenceConstants.USER_NAME);
        // The subscriber number travels in the mobilenumber field.
        mobileRechargePost.setMobilenumber(dthnumber);
        mobileRechargePost.setUsername(userName);
        mobileRechargePost.setAmount(dthamount);
        mobileRechargePost.setOperator(dthoperator);
        // The type sent is lowercase "dthprepaid", while the operator list was opened with the key
        // "dthPrepaid".
        mobileRechargePost.setType("dthprepaid");
        String token = PreferenceHelper.getInstance(getActivity()).readPreference(PreferenceConstants.ACCESS_TOKEN);
        // Connectivity is checked again here. When offline, the user gets a centred toast rather
        // than the alert walletBalance shows, and the dialog is closed.
        if (Utils.isConnected(getActivity())) {
            ApiService.getWalletService().mobileRechargeTransaction(token, mobileRechargePost, new Callback<MobileRechargeTransactionResponse>() {

                @Override
                public void success(MobileRechargeTransactionResponse mobileRecharge, Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    // Only status code 200 counts as success; the three wallet figures in that
                    // reply then overwrite the stored balance preferences.
                    if (mobileRecharge.getStatuscode() == 200) {
                        builder.setTitle(R.string.torrovel);
                        PreferenceHelper.getInstance(getActivity()).writePreference(PreferenceConstants.WALLET_FREE_CASH, mobileRecharge.getData().getFreecash());
                        PreferenceHelper.getInstance(getActivity()).writePreference(PreferenceConstants.WALLET_MY_CASH, mobileRecharge.getData().getMycash());
                        PreferenceHelper.getInstance(getActivity()).writePreference(PreferenceConstants.WALLET_TOTAL_CASH, mobileRecharge.getData().getTotal());
                    } else {
                        builder.setTitle(R.string.failure);
                    }
                    // The message comes from the reply's status text in both branches, so a
                    // non-200 reply must still carry a data body.
                    builder.setMessage(mobileRecharge.getData().getStatustext());
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Either way, OK opens MainActivity, and the dialog is not cancelable,
                            // so OK is the only way out.
                            Intent rechsuccess = new Intent(getActivity(), MainActivity.class);
                            startActivity(rechsuccess);
                        }
                    });
                    builder.show();
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    // A transport or parsing failure gets the generic server_refused text, never
                    // any text from the reply.
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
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
            });
        } else {
            ToastUtil.showToastCenter(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT);
            progressDialog.dismiss();
        }
    }

    //Wallet Balance
    public void walletBalance() {
        // Shown here and dismissed by torrovelRechargeTransaction or by a branch below.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // When offline, no request is made and the dialog is closed right after the alert is
        // shown.
        if (Utils.isConnected(getActivity())) {
            String username = PreferenceHelper.getInstance(getActivity()).readPreference(PreferenceConstants.USER_NAME);
            String token = PreferenceHelper.getInstance(getActivity()).readPreference(PreferenceConstants.ACCESS_TOKEN);
            // The balance is requested for the stored username with the stored access token.
            ApiService.getWalletService().walletBalance(token, username, new Callback<WalletBalanceResponse>() {

                @Override
                public void success(WalletBalanceResponse walletResponse, Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    // The total must be positive and cover the amount.
                    float total = walletResponse.getData().getTotal();
                    // Example: a total of 50 with an amount of 49.5 goes on to the recharge; a
                    // total of 20 with an amount of 25 falls to the add-cash prompt.
                    if (total >= Float.valueOf(dthamount) && total > 0) {
                        // The progress dialog stays up; torrovelRechargeTransaction dismisses it
                        // when its reply or its offline check ends, so it must only be called
                        // after this method has created the dialog.
                        torrovelRechargeTransaction();
                    } else {
                        // Dismissed before the prompt because no second request follows on this
                        // path.
                        progressDialog.dismiss();
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setMessage("Please add cash to your wallet");
                        builder1.setCancelable(true);

                        builder1.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Yes opens AddMoneyActivity with a slide-in transition;
                                        // nothing here retries the recharge afterwards, so the
                                        // user presses the button again.
                                        Intent intent = new Intent(getActivity(), AddMoneyActivity.class);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.trans_right_in, R.anim.trans_stable);
                                        dialog.cancel();
                                    }
                                });

                        builder1.setNegativeButton(
                                "No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        AlertDialog alert11 = builder1.create();
                        alert11.show();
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
                    // A null listener makes OK just close the alert, so the user stays on this
                    // form, unlike the recharge alerts, which go to MainActivity.
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
            progressDialog.dismiss();
        }
    }
}
