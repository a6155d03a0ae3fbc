/*
 * Shows a bill's consumer number, amount and due date from the launching intent, and submits the
 * payment when the button is tapped. The tap builds a recharge request from those extras plus the
 * stored user name and access token, then sends it asynchronously while a blocking progress dialog
 * is up. Every outcome (server success, server-reported failure, transport failure) dismisses the
 * progress dialog and shows a modal alert whose Ok button starts MainActivity. Only a response
 * with status code 200 updates the stored wallet balances.
 */
package com.torrovel.payismb2c.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.retrofit.ApiService;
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

public class BillPaymentActivity extends AppCompatActivity {

    /**
     * Display-only views; they are filled once in onCreate and never updated after the payment.
     */
    private TextView txtRechNum, txtRechDueAmt, txtDueDate;

    /**
     * Copied from the intent extras in onCreate and sent unchanged in the request; type is never
     * displayed, only forwarded.
     */
    private String consumerid, operatorid, billamount, duedate, type;

    private Button btn_paybill;

    private String userName;

    private ProgressDialog progressDialog;

    /**
     * Receives the server's transaction id, and only when the body reports status 200.
     */
    private String payismtx_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment);

        // The activity must be started with extras; without them getExtras() returns null and the
        // getString calls below throw. A missing key just leaves that field null.
        Bundle bundle = getIntent().getExtras();
        consumerid = bundle.getString("CONSUMER_NUMBER");
        operatorid = bundle.getString("OPERATOR_ID");
        billamount = bundle.getString("AMOUNT");
        duedate = bundle.getString("DUEDATE");
        type = bundle.getString("TYPE");

        txtRechNum = (TextView) findViewById(R.id.txtRechNum);
        txtRechNum.setText(consumerid);

        txtRechDueAmt = (TextView) findViewById(R.id.txtRechDueAmt);
        txtRechDueAmt.setText(billamount);

        txtDueDate = (TextView) findViewById(R.id.txtDueDate);
        txtDueDate.setText(duedate);

        btn_paybill = (Button) findViewById(R.id.btn_paybill);
        // Each tap starts a new request. The progress dialog that opens at once cannot be
        // cancelled, so it blocks further taps until the request ends.
        btn_paybill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                torrovelRechargeTransaction();
            }
        });
    }

    private void torrovelRechargeTransaction(){

        // A new dialog replaces the field on every call. Back and outside touches cannot dismiss
        // it, so only the callbacks or the offline branch below close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Sets a new in-memory CookieManager that accepts all cookies as the process-wide default
        // handler, on every call. Any client that consults CookieHandler.getDefault() then shares
        // this store.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        // Both the user name and the token are read when the button is tapped, not when the screen
        // opens. The token is passed separately as the first argument of the service call.
        userName = PreferenceHelper.getInstance(this).readPreference("USER_NAME");
        MobileRechargeTransactionPost mobileRechargeTransactionPost = new MobileRechargeTransactionPost();
        // The bill's consumer number goes into the request's mobile-number field.
        mobileRechargeTransactionPost.setMobilenumber(consumerid);
        mobileRechargeTransactionPost.setUsername(userName);
        mobileRechargeTransactionPost.setAmount(billamount);
        mobileRechargeTransactionPost.setOperator(operatorid);
        mobileRechargeTransactionPost.setType(type);

        String accessToken = PreferenceHelper.getInstance(this).readPreference("ACCESS_TOKEN");

        // When offline, no request is built into a call at all; only a toast is shown.
        if(Utils.isConnected(this)) {
            // This is a Retrofit 1 asynchronous call. On Android its callbacks run on the main
            // thread, which is why they can dismiss dialogs and build new ones directly.
            ApiService.getWalletService().mobileRechargeTransaction(accessToken, mobileRechargeTransactionPost, new Callback<MobileRechargeTransactionResponse>() {
                @Override
                public void success(MobileRechargeTransactionResponse mobileRechargeTransactionResponse, Response response) {
                    // This tests the status code inside the response body, not the HTTP status. An
                    // HTTP error never reaches success(); Retrofit routes it to failure().
                    if (mobileRechargeTransactionResponse.getStatuscode() == 200) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(BillPaymentActivity.this, R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.torrovel);
                        // The alert text comes from the server's status text. getData() must
                        // therefore be non-null for both 200 and non-200 bodies.
                        builder.setMessage(mobileRechargeTransactionResponse.getData().getStatustext());
                        builder.setCancelable(false);
                        // Ok starts MainActivity without finishing this activity, so this screen
                        // stays underneath it on the task stack.
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent rechsuccess = new Intent(BillPaymentActivity.this, MainActivity.class);
                                startActivity(rechsuccess);
                            }
                        });
                        builder.show();
                        // These writes run right after show(), while the alert is still waiting
                        // for Ok. The stored balances are already the response's values before the
                        // user leaves.
                        payismtx_id = mobileRechargeTransactionResponse.getData().getTransactionid();
                        PreferenceHelper.getInstance(BillPaymentActivity.this).writePreference("WALLET_FREE_CASH", mobileRechargeTransactionResponse.getData().getFreecash());
                        PreferenceHelper.getInstance(BillPaymentActivity.this).writePreference("WALLET_MY_CASH", mobileRechargeTransactionResponse.getData().getMycash());
                        PreferenceHelper.getInstance(BillPaymentActivity.this).writePreference("WALLET_TOTAL_CASH", mobileRechargeTransactionResponse.getData().getTotal());
                    } else {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(BillPaymentActivity.this, R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.failure);
                        builder.setMessage(mobileRechargeTransactionResponse.getData().getStatustext());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent rechsuccess = new Intent(BillPaymentActivity.this, MainActivity.class);
                                startActivity(rechsuccess);
                            }
                        });
                        builder.show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Reached for network errors and non-2xx HTTP responses. The user sees a fixed
                    // string resource rather than any server text.
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(BillPaymentActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent rechsuccess = new Intent(BillPaymentActivity.this, MainActivity.class);
                            startActivity(rechsuccess);
                        }
                    });
                    builder.show();
                }
            });
        } else {
            // The progress dialog was shown before the connectivity check, so it must be dismissed
            // here too.
            ToastUtil.showToastCenter(this, "No Internet Connection", Toast.LENGTH_SHORT);
            progressDialog.dismiss();
        }
    }

}
