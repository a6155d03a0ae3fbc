/*
 * Lets the user top up a wallet through Razorpay Checkout and passes the new balance back to the
 * screen that opened it. onCreate inflates the layout, wires the views, shows a blocking progress
 * dialog and fetches the current balance. It also registers a receiver that refreshes the balance
 * label when a wallet update broadcast arrives. The add button checks the typed amount and calls
 * startPayment, which opens checkout with the amount in the smallest currency unit; the result
 * comes back through onPaymentSuccess or onPaymentError. On success the payment id and amount go
 * to the wallet API, whose reply sets result code 20 with the new total under AMOUNT and closes
 * the activity. The add_money and add_mon fields carry the amount from the button and startPayment
 * to the success handler.
 */
package com.torrovel.payismb2c.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.wallet.AddMoneyPost;
import com.torrovel.payismb2c.retrofit.wallet.AddMoneyToAppWallet;
import com.torrovel.payismb2c.retrofit.wallet.WalletAccountCreate;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.utils.LogUtil;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddMoneyActivity extends AppCompatActivity implements PaymentResultListener {
    private TextInputLayout input_layout_addmoney;
    private EditText edit_addamount;
    private Button btn_addmoney;
    private TextView txt_walletlabel;
    /**
     * Amount in the smallest currency unit as text; startPayment writes it and onPaymentSuccess
     * sends it to the wallet API, so it holds a value only once checkout has been opened.
     */
    private String add_money;
    /**
     * Created and shown in initToolbar and dismissed by walletBalance, so it must exist before
     * walletBalance runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Text of the amount field, read once during setup before the user can type; the lower-bound
     * check in the click handler compares against it.
     */
    private String addamount;
    /**
     * Parsed once from the amount field during setup; stays 0 when the field text is not an
     * integer.
     */
    private int amountExceed = 0;
    /**
     * Last amount parsed by the add button; used for the 5000 limit and the lower-bound check, and
     * shown in the success dialog.
     */
    float add_mon = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private WalletUpdateReciver newWalletUpdateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_money);
        this.initToolbar();
        walletBalance();
        newWalletUpdateReceiver = new WalletUpdateReciver();
        // The action string must match the broadcast sender exactly; onReceive checks it again
        // before reading extras.
        registerReceiver(newWalletUpdateReceiver, new IntentFilter("com.torrovel.payismb2c.jwplayer.WALLET_AMOUNT_UPDATE"));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate; the receiver writes to
        // txt_walletlabel, so it is removed before the activity is torn down.
        unregisterReceiver(newWalletUpdateReceiver);
        super.onDestroy();
    }

    /**
     * Besides the toolbar, this looks up every view, creates and shows the progress dialog, and
     * attaches the add button's checks.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txt_walletlabel = (TextView) findViewById(R.id.txt_walletlabel);

        input_layout_addmoney = (TextInputLayout) findViewById(R.id.input_layout_addmoney);
        edit_addamount = (EditText) findViewById(R.id.edit_addamount);
        btn_addmoney = (Button) findViewById(R.id.btn_addmoney);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // This dialog cannot be cancelled by the user. It is dismissed in both walletBalance
        // callbacks and in its offline branch.
        progressDialog.show();
        addamount = edit_addamount.getText().toString();

        try {
            amountExceed = Integer.parseInt(edit_addamount.getText().toString());

        } catch (NumberFormatException nfe) {
            System.out.println("Could not parse " + nfe);
        }

        btn_addmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order. Empty text shows a toast. Unparseable text shows a
                // toast and returns. An amount above 5000 shows the daily limit dialog. An amount
                // below 1 shows the invalid-amount dialog only while addamount is empty. Anything
                // else opens checkout. For example, 6000 gives the limit dialog and 250 calls
                // startPayment.
                if (edit_addamount.getText().toString() != null && !edit_addamount.getText().toString().isEmpty()) {
                    try {
                        add_mon = Float.valueOf(edit_addamount.getText().toString());
                    } catch (NumberFormatException nfe) {
                        ToastUtil.showToastCenter(AddMoneyActivity.this, "Please enter a valid amount", Toast.LENGTH_SHORT);
                        return;
                    }
                    LogUtil.debug("amountexceed", "amountexceed" + add_mon);
                    if (add_mon > 5000) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(AddMoneyActivity.this);
                        builder1.setMessage("You can add upto ₹ 5000 per day into your wallet.");
                        builder1.setCancelable(true);

                        builder1.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();


                    } else if (add_mon < 1 && addamount.equals("")) {

                        AlertDialog.Builder builder1 = new AlertDialog.Builder(AddMoneyActivity.this);
                        builder1.setMessage("Please enter a valid amount");
                        builder1.setCancelable(true);

                        builder1.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    } else {
                        startPayment();
                    }

                } else {
                    ToastUtil.showToastCenter(AddMoneyActivity.this, "Please enter a valid amount", Toast.LENGTH_SHORT);

                }
            }
        });
    }

    /**
     * This builds the checkout options and opens the payment screen. Any failure is shown as a
     * toast.
     */
    private void startPayment() {
        // Checkout reports back through this activity's PaymentResultListener methods, so this
        // method only opens the screen and stores add_money; the wallet is credited in
        // onPaymentSuccess.
        final Checkout co = new Checkout();

        co.setPublicKey("YOUR_RAZORPAY_KEY_ID");

        try {
            // org.json's parser accepts unquoted keys and single-quoted values, so this literal
            // yields an object holding description, image and currency.
            JSONObject options = new JSONObject(

                    "{description: 'Add Money'," +
                            "image: 'https://cdn.example/logo.png'," +

                            "currency: 'INR'" +
                            "}");

            AddMoneyPost addMoneyPost = new AddMoneyPost();
            // Prefill comes from the stored EMAIL and the USER_NAME preference, the latter used as
            // the mobile number; Gson serializes it and it is reparsed as a JSONObject further
            // down.
            addMoneyPost.setEmail(PreferenceHelper.getInstance(this).readPreference("EMAIL"));
            addMoneyPost.setMobilenumber(PreferenceHelper.getInstance(this).readPreference("USER_NAME"));
            Gson gson = new Gson();
            String jsonInString = gson.toJson(addMoneyPost);
            LogUtil.debug("gson", jsonInString);

            // amount is sent in the smallest currency unit
            add_money = String.valueOf(Math.round(Float.valueOf(edit_addamount.getText().toString()) * 100));

            // For example, an input of 250 is sent as "25000" and an input of 12.5 as "1250".
            options.put("amount", add_money);

            options.put("name", "Example Wallet");
            options.put("prefill", new JSONObject(jsonInString));
            options.put("theme", new JSONObject("{color: '#E8503D'}"));
            // open shows the checkout screen; the outcome arrives later in onPaymentSuccess or
            // onPaymentError, not as a return value.
            co.open(this, options);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Sends the payment id with add_money as stored by the last startPayment call, then clears the
     * field and shows a confirmation using add_mon; the server reply arrives later and, on
     * success, finishes the activity.
     */
    public void onPaymentSuccess(final String razorpayPaymentID) {
        try {
            addMoneySuccess(razorpayPaymentID, add_money);
            edit_addamount.getText().clear();

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("Payment Successfull");
            builder1.setMessage("Rs:" + add_mon + " addded to your wallet");
            builder1.setCancelable(true);

            builder1.setPositiveButton(
                    "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();

            alert11.show();

        } catch (Exception e) {
            Log.e("com.merchant", e.getMessage(), e);
        }
    }

    /**
     * Posts the payment to the wallet API asynchronously; without a connection it shows a
     * no-connection dialog and nothing is sent.
     */
    private void addMoneySuccess(final String razerpaypaymentId, final String amount) {
        if (Utils.isConnected(this)) {
            AddMoneyToAppWallet addMoneyToAppWallet = new AddMoneyToAppWallet();
            addMoneyToAppWallet.setId(razerpaypaymentId);
            addMoneyToAppWallet.setAmount(amount);
            String accessToken = PreferenceHelper.getInstance(AddMoneyActivity.this).readPreference("ACCESS_TOKEN");
            ApiService.getWalletService().addMoneytoAppWallet(accessToken, addMoneyToAppWallet, new Callback<WalletBalanceResponse>() {
                @Override
                public void success(WalletBalanceResponse addMoneytoAppWallet, Response addmresponse) {

                    txt_walletlabel.setText("" + addMoneytoAppWallet.getData().getTotal());
                    // The launching intent is reused as the result data: the total goes as a
                    // string extra under AMOUNT with result code 20, which the caller has to check
                    // for.
                    Intent intent = getIntent();
                    intent.putExtra("AMOUNT", "" + addMoneytoAppWallet.getData().getTotal());
                    setResult(20, intent);
                    finish();

                }

                @Override
                public void failure(RetrofitError error) {
                    // A refused request only shows a dialog; the activity stays open and the
                    // payment id is not sent again.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddMoneyActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                }

            });

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * code and response are not read, so every checkout error shows the same prompt. YES only
     * closes the dialog. NO calls startPayment again, which recomputes the amount from the current
     * field text.
     */
    public void onPaymentError(int code, String response) {
        try {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("Cancel Transaction");
            builder1.setMessage("Pressing back would cancel your current transaction. Proceed to cancel?");


            builder1.setCancelable(true);

            builder1.setPositiveButton(
                    "YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            builder1.setNegativeButton(
                    "NO",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startPayment();
                        }
                    });

            AlertDialog alert11 = builder1.create();

            alert11.show();

        } catch (Exception e) {
            Log.e("com.merchant", e.getMessage(), e);
        }
    }

    /**
     * Fetches the balance for the stored USER_NAME with the stored ACCESS_TOKEN and writes the
     * formatted total into the label.
     */
    public void walletBalance() {
        if (Utils.isConnected(this)) {
            String userName = PreferenceHelper.getInstance(this).readPreference("USER_NAME");
            WalletAccountCreate walletAccountCreate = new WalletAccountCreate();
            walletAccountCreate.setMobilenumber(userName);
            String accessToken = PreferenceHelper.getInstance(AddMoneyActivity.this).readPreference("ACCESS_TOKEN");
            ApiService.getWalletService().walletBalance(accessToken, userName, new Callback<WalletBalanceResponse>() {
                @Override
                public void success(WalletBalanceResponse walletBalanceResponse, Response response) {
                    progressDialog.dismiss();
                    txt_walletlabel.setText("" + Utils.getDecimalFormatted(walletBalanceResponse.getData().getTotal()));

                }

                @Override
                public void failure(RetrofitError error) {
                    progressDialog.dismiss();
                    // A failed fetch shows a non-cancelable dialog whose only button restarts this
                    // screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddMoneyActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // This retry opens a fresh instance of this activity in place of the
                            // current one, which passes its caller's result on to it.
                            Intent intent = new Intent(AddMoneyActivity.this, AddMoneyActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                            finish();
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }

            });

        } else {
            progressDialog.dismiss();
            ToastUtil.showToastCenter(AddMoneyActivity.this, "No Internet Connection", Toast.LENGTH_SHORT);
        }


    }

    //receiver for wallet update
    public class WalletUpdateReciver extends BroadcastReceiver {
        /**
         * Reads both totals as floats; Bundle.getFloat returns 0 for a missing key, so an update
         * without them shows a formatted zero. Only the total is shown, and free cash is only
         * logged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.torrovel.payismb2c.jwplayer.WALLET_AMOUNT_UPDATE")) {
                Bundle extras1 = intent.getExtras();
                if (extras1 != null) {
                    try {
                        String freechash = Utils.getDecimalFormatted(extras1.getFloat("WALLET_FREE_CASH"));
                        String totalcash = Utils.getDecimalFormatted(extras1.getFloat("WALLET_TOTAL_CASH"));
                        LogUtil.debug("freecash", freechash + "total" + totalcash);

                        txt_walletlabel.setText(totalcash);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
