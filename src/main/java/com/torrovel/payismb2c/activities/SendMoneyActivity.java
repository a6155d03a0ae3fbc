/*
 * Reads the wallet total from the launching intent, checks the typed receiver and amount, and
 * posts the transfer through the wallet service with the stored access token and user name. A
 * progress dialog that cannot be dismissed covers the request. On status 200 the returned free,
 * own and total cash are written to the preferences before the activity sets its result and
 * finishes. Any other status, or a failed request, shows a dialog, and the form stays open so the
 * user can try again.
 */
package com.torrovel.payismb2c.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionPost;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionResponse;
import com.torrovel.payismb2c.utils.PreferenceConstants;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends money from the user's wallet to another number's wallet. It is started for result 20 with
 * the wallet total under WALLET_TOTAL (double), and returns result 20 with the new total under
 * "AMOUNT", as AddMoneyActivity does.
 */
public class SendMoneyActivity extends AppCompatActivity {

    private EditText edit_receivermobile;
    private EditText edit_sendamount;
    private Button btn_sendmoney;
    private TextView txt_walletlabel;
    private ProgressDialog progressDialog;
    /**
     * The upper bound for an amount. It is 0 when the launching intent has no WALLET_TOTAL extra,
     * and then every positive amount is refused.
     */
    private double walletTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getDoubleExtra gives the default 0 when the extra is missing.
        walletTotal = getIntent().getDoubleExtra("WALLET_TOTAL", 0);

        txt_walletlabel = (TextView) findViewById(R.id.txt_walletlabel);
        // The total is narrowed to float for the formatter, both here and in the limit message in
        // submitForm.
        txt_walletlabel.setText(getString(R.string.ruppe_symbool) + " " + Utils.getDecimalFormatted((float) walletTotal));
        edit_receivermobile = (EditText) findViewById(R.id.edit_receivermobile);
        edit_sendamount = (EditText) findViewById(R.id.edit_sendamount);
        btn_sendmoney = (Button) findViewById(R.id.btn_sendmoney);
        // Each tap goes through submitForm, so nothing is posted until all of its checks pass.
        btn_sendmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    /**
     * The receiver's number must be a 10-digit mobile number, and the amount above zero and within
     * the wallet total; only then is the transfer sent.
     */
    private void submitForm() {
        String receiver = edit_receivermobile.getText().toString().trim();
        String amountText = edit_sendamount.getText().toString().trim();
        // Only the length of the trimmed text is checked: it must be exactly 10 characters.
        // Otherwise a toast is shown and focus goes back to the receiver field.
        if (receiver.length() != 10) {
            ToastUtil.showToastCenter(this, "Please enter a valid mobile number", Toast.LENGTH_SHORT);
            edit_receivermobile.requestFocus();
            return;
        }
        // An empty amount is caught here with a toast. The later amount errors use a dialog
        // instead.
        if (amountText.isEmpty()) {
            ToastUtil.showToastCenter(this, "Please enter a valid amount", Toast.LENGTH_SHORT);
            edit_sendamount.requestFocus();
            return;
        }
        // Text that Float.valueOf cannot parse, such as "12,5", becomes 0, so it ends up at the
        // amount <= 0 message below.
        float amount;
        try {
            amount = Float.valueOf(amountText);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            showMessage("Please enter a valid amount");
        } else if (amount > walletTotal) {
            showMessage("You can send upto " + getString(R.string.ruppe_symbool) + " "
                    + Utils.getDecimalFormatted((float) walletTotal) + ", the balance of your wallet.");
        } else {
            // The trimmed text is sent, not the parsed float, so "100.50" goes to the server
            // exactly as typed.
            sendMoney(receiver, amountText);
        }
    }

    /**
     * A cancelable alert used for the amount errors. Its Ok button only cancels it, and the form
     * stays as it was.
     */
    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * The transfer is sent like a recharge: mobilenumber is the receiver, username the sender.
     */
    private void sendMoney(String receiver, String amount) {
        // Without a connection only a toast is shown, and no progress dialog is opened.
        if (!Utils.isConnected(this)) {
            ToastUtil.showToastCenter(this, "No Internet Connection", Toast.LENGTH_SHORT);
            return;
        }
        // Back and outside touches cannot close this dialog, so the form cannot be submitted again
        // while the request is out. Each callback dismisses it before anything else.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        MobileRechargeTransactionPost transferPost = new MobileRechargeTransactionPost();
        transferPost.setMobilenumber(receiver);
        transferPost.setUsername(PreferenceHelper.getInstance(this).readPreference(PreferenceConstants.USER_NAME));
        transferPost.setAmount(amount);
        String accessToken = PreferenceHelper.getInstance(this).readPreference(PreferenceConstants.ACCESS_TOKEN);
        ApiService.getWalletService().walletTransfer(accessToken, transferPost, new Callback<MobileRechargeTransactionResponse>() {
            @Override
            public void success(MobileRechargeTransactionResponse transferResponse, Response response) {
                progressDialog.dismiss();
                // Only status 200 counts as success. Any other code shows the server's status text
                // and leaves the wallet preferences unchanged.
                if (transferResponse.getStatuscode() == 200) {
                    PreferenceHelper preferences = PreferenceHelper.getInstance(SendMoneyActivity.this);
                    // The three balances are stored before finishing, so screens that read them
                    // from the preferences see the new values.
                    preferences.writePreference(PreferenceConstants.WALLET_FREE_CASH, transferResponse.getData().getFreecash());
                    preferences.writePreference(PreferenceConstants.WALLET_MY_CASH, transferResponse.getData().getMycash());
                    preferences.writePreference(PreferenceConstants.WALLET_TOTAL_CASH, transferResponse.getData().getTotal());
                    ToastUtil.showToastCenter(SendMoneyActivity.this, transferResponse.getData().getStatustext(), Toast.LENGTH_SHORT);

                    // The launching intent is reused, so the result carries the old WALLET_TOTAL
                    // extra as well. The new total goes in AMOUNT as a String built by
                    // concatenation.
                    Intent intent = getIntent();
                    intent.putExtra("AMOUNT", "" + transferResponse.getData().getTotal());
                    setResult(20, intent);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SendMoneyActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(transferResponse.getData().getStatustext());
                    builder.setCancelable(false);
                    // An Ok button with a null listener only closes the dialog.
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and HTTP errors both end here with a fixed message from the resources.
                // Nothing is written, and no result is set.
                progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(SendMoneyActivity.this, R.style.MyAlertDialogStyle);
                builder.setTitle(R.string.failure);
                builder.setMessage(R.string.server_refused);
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", null);
                builder.show();
            }
        });
    }
}
