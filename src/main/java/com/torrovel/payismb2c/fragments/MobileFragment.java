/*
 * Collects a mobile number, an operator and an amount for a prepaid or postpaid recharge, checks
 * them, then pays from the user's wallet through two chained remote calls. Pressing recharge
 * parses the amount and runs three field checks and a minimum-amount check in submitForm.
 * walletBalance then shows a progress dialog and fetches the balance; its success callback checks
 * the number and the balance and only then calls torrovelRechargeTransaction, which posts the
 * recharge and closes the shared dialog. The operator comes back from a separate list screen
 * through onActivityResult, keyed by request codes 10 and 11, while one shared string tracks the
 * service type chosen by the two radio buttons.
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
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.activities.OperatorListActivity;
import com.torrovel.payismb2c.models.OperatorList;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionPost;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionResponse;
import com.torrovel.payismb2c.retrofit.wallet.WalletAccountCreate;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MobileFragment extends Fragment implements View.OnClickListener {
    private RadioGroup rd_recharge;
    private RadioButton radioRechargeButton;
    private RadioButton rd_prepaid;
    private RadioButton rd_postpaid;
    private EditText edit_mobile;
    private EditText edit_mobileoperator;
    private EditText edit_amount;
    private Button btn_recharge;
    private Button btn_updateoperator;
    private String userName;
    /**
     * Operator value sent in the recharge request. It is copied from operatorId on each recharge
     * press, so it stays null until an operator has been picked.
     */
    private String operatorname;
    /**
     * Parsed from the amount field on each recharge press. It becomes null after a failed parse,
     * which validateAmount treats as invalid input.
     */
    private Integer amount = 0;
    /**
     * Set from the list screen's reply in onActivityResult and copied into operatorname on the
     * next recharge press.
     */
    private String operatorId;
    private String operatorName;
    private ListView listView;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Created in walletBalance and shared with the callbacks of both remote calls, which dismiss
     * it on every path they take.
     */
    private ProgressDialog progressDialog;
    private String usernumber;
    /**
     * Holds either "mobileprepaid" or "mobilepostpaid". It picks the operator list to open, the
     * minimum amount in submitForm and the type field of the recharge request.
     */
    private String rd_servicetype;
    private List<OperatorList> OperatorList = new ArrayList<>();
    /**
     * Text shown in the operator field, taken from the OPERATOR_ID extra of the list screen's
     * reply.
     */
    private String operatorAlphaname;
    private String displayName;
    private String operatorNameSmall;
    private String operatorUppercase;
    private String carrierName;
    private String cap;
    private String iconUrl;
    private String payismtx_id;
    private View view;

    public MobileFragment() {
        // Required empty public constructor
    }

    /**
     * Stores URL in the arguments bundle under "URL"; nothing in this class reads it back.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public MobileFragment(String URL) {
        Bundle args = new Bundle();
        args.putString("URL", URL);
        this.setArguments(args);
    }

    /**
     * Both parameters are ignored; the fragment gets an empty arguments bundle.
     */
    public static MobileFragment newInstance(String param1, String param2) {
        MobileFragment fragment = new MobileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_mobile, container, false);
        // initViews finds every widget through the view field, so the inflation above must run
        // first.
        initViews();
        return view;
    }

    private void initViews() {
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        rd_recharge = (RadioGroup) view.findViewById(R.id.rd_recharge);
        rd_prepaid = (RadioButton) view.findViewById(R.id.rd_prepaid);
        rd_postpaid = (RadioButton) view.findViewById(R.id.rd_postpaid);
        edit_mobile = (EditText) view.findViewById(R.id.edit_mobile);
        edit_mobileoperator = (EditText) view.findViewById(R.id.edit_mobileoperator);
        // No keyboard opens for the operator field. It is filled only from the list screen, which
        // a click on the field opens.
        edit_mobileoperator.setInputType(InputType.TYPE_NULL);
        edit_amount = (EditText) view.findViewById(R.id.edit_amount);
        btn_recharge = (Button) view.findViewById(R.id.btn_recharge);
        btn_recharge.setOnClickListener(this);
        btn_updateoperator = (Button) view.findViewById(R.id.btn_updateoperator);
        int selectedId = rd_recharge.getCheckedRadioButtonId();
        radioRechargeButton = (RadioButton) view.findViewById(selectedId);
        // Prepaid is the default. The type string and the checked state are set together so that
        // the operator buttons and submitForm agree from the start.
        rd_servicetype = "mobileprepaid";
        rd_prepaid.setChecked(true);
        rd_postpaid.setChecked(false);
        // The update button and the operator field both open the list screen for the current type.
        // After switching to postpaid, either click opens the postpaid operator list.
        btn_updateoperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rd_servicetype.equals("mobileprepaid")) {
                    showPreDialog();
                } else {
                    showPostDialog();
                }
            }
        });
        edit_mobileoperator.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rd_servicetype.equals("mobileprepaid")) {
                    showPreDialog();
                } else {
                    showPostDialog();
                }
            }
        });
        // Each listener also unchecks the other button, and it reacts only when its own button
        // becomes checked. Checking postpaid sets "mobilepostpaid" and unchecks prepaid; the
        // prepaid listener then gets isChecked false and leaves the type alone.
        rd_prepaid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd_servicetype = "mobileprepaid";
                    rd_postpaid.setChecked(false);
                }
            }
        });

        rd_postpaid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd_servicetype = "mobilepostpaid";
                    rd_prepaid.setChecked(false);
                }
            }
        });
        edit_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 5) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the recharge button is handled here; any other view routed to this listener falls
        // through the switch.
        switch (v.getId()) {
            case R.id.btn_recharge:
                // All form values are read again at press time, so submitForm and the recharge
                // call see what is on screen now.
                usernumber = edit_mobile.getText().toString();
                operatorname = operatorId;
                try {
                    // If parsing fails, as for "12.5", amount is cleared and validateAmount stops
                    // the recharge.
                    amount = Integer.parseInt(edit_amount.getText().toString());
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                    amount = null;
                }
                // The type is taken from the group again at press time. Any checked id other than
                // the prepaid button, including -1 when none is checked, gives postpaid.
                int selectedId = rd_recharge.getCheckedRadioButtonId();
                radioRechargeButton = (RadioButton) view.findViewById(selectedId);
                if (selectedId == rd_prepaid.getId()) {
                    rd_servicetype = "mobileprepaid";
                } else {
                    rd_servicetype = "mobilepostpaid";
                }
                submitForm();
                break;
        }
    }

    /**
     * The three checks run in order and stop at the first failure, so only one snackbar shows and
     * focus moves to the first bad field.
     */
    private void submitForm() {
        if (!validateMobile()) {
            return;
        }
        if (!validateOperator()) {
            return;
        }
        if (!validateAmount()) {
            return;
        }

        // Each type then has a floor on the amount, parsed again from the text as a float. Prepaid
        // needs more than 10, so 10 is refused and 11 passes. Postpaid needs more than 49, so 49
        // is refused and 50 passes. The text already parsed as an integer in onClick, so both
        // readings agree.
        if (rd_servicetype.equals("mobileprepaid")) {
            if (Float.valueOf(edit_amount.getText().toString()) > 10) {
                walletBalance();
            } else {
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, "Please recharge above ₹ 10", Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(Color.RED);
                snackbar.show();

            }
        } else if (rd_servicetype.equals("mobilepostpaid")) {
            if (Float.valueOf(edit_amount.getText().toString()) > 49) {
                walletBalance();
            } else {
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, "Please recharge above ₹ 50", Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(Color.RED);
                snackbar.show();
            }
        }

    }

    /**
     * Only emptiness is checked here, after trimming. Length and first digit are checked later, in
     * walletBalance's success callback.
     */
    private boolean validateMobile() {
        if (edit_mobile.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.err_msg_mobile), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_mobile.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The keyboard cannot fill the operator field, so it is non-empty only after onActivityResult
     * has set it.
     */
    private boolean validateOperator() {
        if (edit_mobileoperator.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.err_msg_operator), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_mobileoperator.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateAmount() {
        // Both conditions are needed. The first catches empty text; the null amount catches text
        // that failed to parse in onClick, such as "abc".
        if (edit_amount.getText().toString().trim().isEmpty() || amount == null) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.err_msg_rechargeamount), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            edit_amount.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Opens the operator list with type "mobilePrepaid" under request code 10, which
     * onActivityResult matches. If the list screen is already in the task, CLEAR_TOP clears the
     * activities above it.
     */
    private void showPreDialog() {

        Intent intent = new Intent(getActivity(), OperatorListActivity.class);
        intent.putExtra("type", "mobilePrepaid");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 10);
    }

    /**
     * Same as showPreDialog, but with type "mobilePostpaid" and request code 11.
     */
    private void showPostDialog() {

        Intent intent = new Intent(getActivity(), OperatorListActivity.class);
        intent.putExtra("type", "mobilePostpaid");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A prepaid result is used only when the list activity returns result code 10 as well as
        // request code 10, and a postpaid one with 11 and 11. Note that operatorId takes the
        // OPERATOR_NAME extra and the field shows the OPERATOR_ID extra.
        if ((resultCode == 10) && (requestCode == 10)) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                bundle.getString("TYPE");
                operatorId = bundle.getString("OPERATOR_NAME");
                operatorAlphaname = bundle.getString("OPERATOR_ID");
                edit_mobileoperator.setText(operatorAlphaname);
            }
        } else if (resultCode == 11 && requestCode == 11) {
            if (data != null) {

                Bundle bundle1 = data.getExtras();
                bundle1.getString("TYPE");
                operatorId = bundle1.getString("OPERATOR_NAME");
                operatorAlphaname = bundle1.getString("OPERATOR_ID");
                edit_mobileoperator.setText(operatorAlphaname);
            }
        }
    }

    //Mobile Recharge
    private void torrovelRechargeTransaction() {
        // setDefault replaces the cookie handler for the whole process, not just this request, and
        // the new handler accepts every cookie.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        MobileRechargeTransactionPost mobileRechargePost = new MobileRechargeTransactionPost();
        // The user name and access token come from stored preferences. The token is passed as the
        // service call's first argument.
        userName = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");
        mobileRechargePost.setMobilenumber(edit_mobile.getText().toString());
        mobileRechargePost.setUsername(userName);
        // This sends the parsed Integer field, not the text; validateAmount let only a parsed
        // amount through.
        mobileRechargePost.setAmount(String.valueOf(amount));
        // operatorname holds the value copied from operatorId when recharge was pressed.
        mobileRechargePost.setOperator(operatorname);
        mobileRechargePost.setType(rd_servicetype);
        String token = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
        // Connectivity is checked again because walletBalance's check came one network round trip
        // earlier. The offline branch still dismisses the shared dialog.
        if (Utils.isConnected(getActivity())) {
            ApiService.getWalletService().mobileRechargeTransaction(token, mobileRechargePost, new Callback<MobileRechargeTransactionResponse>() {

                @Override
                public void success(MobileRechargeTransactionResponse mobileRecharge, Response response) {
                    // The screen may have been left while the call ran; its activity is then gone.
                    if (getActivity() == null) {
                        return;
                    }
                    // A status code of 200 inside the response body marks success. In both
                    // branches the dialog shows the body's status text, and Ok returns to
                    // MainActivity.
                    if (mobileRecharge.getStatuscode() == 200) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.torrovel);
                        builder.setMessage(mobileRecharge.getData().getStatustext());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent rechsuccess = new Intent(getActivity(), MainActivity.class);
                                startActivity(rechsuccess);
                            }
                        });
                        builder.show();
                        // Only on success are the three wallet figures from the response stored,
                        // replacing the earlier WALLET_* preference values.
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_FREE_CASH", mobileRecharge.getData().getFreecash());
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_MY_CASH", mobileRecharge.getData().getMycash());
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_TOTAL_CASH", mobileRecharge.getData().getTotal());
                    } else {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.failure);
                        builder.setMessage(mobileRecharge.getData().getStatustext());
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
        // The dialog is created here and dismissed by torrovelRechargeTransaction or by a failure
        // branch below. torrovelRechargeTransaction relies on this field being set first.
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable by back or by touch, so the dialog stays up until code dismisses it while
        // the calls run.
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        if (Utils.isConnected(getActivity())) {
            String username = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");
            WalletAccountCreate walletCheck = new WalletAccountCreate();
            walletCheck.setMobilenumber(username);
            String seisionid = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
            // The balance is fetched from the server before every recharge, not read from the
            // stored WALLET_* preferences.
            ApiService.getWalletService().walletBalance(seisionid, username, new Callback<WalletBalanceResponse>() {

                @Override
                public void success(WalletBalanceResponse walletResponse, Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    // The number is checked only once the balance arrives: it needs at least 10
                    // characters and a first digit of 7 or more. "9876543210" passes, while
                    // "6123456789" gets the invalid-number alert. validateMobile has already
                    // ensured the field is not empty.
                    Character validmobile = edit_mobile.getText().toString().charAt(0);
                    if (edit_mobile.getText().toString().length() >= 10) {
                        if (Integer.parseInt(String.valueOf(validmobile)) >= 7) {
                            // The recharge goes ahead only when the total covers the amount and is
                            // positive. A total of 100 with an amount of 50 passes; a total of 40
                            // with an amount of 50 asks the user to add cash.
                            if (Float.valueOf(walletResponse.getData().getTotal()) >= Float.valueOf(edit_amount.getText().toString()) && Float.valueOf(walletResponse.getData().getTotal()) > 0) {
                                torrovelRechargeTransaction();
                            } else {
                                progressDialog.dismiss();
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                                builder1.setMessage("Please add cash to your wallet");
                                builder1.setCancelable(true);

                                // Yes opens AddMoneyActivity with a slide-in animation. This
                                // screen keeps its field values for a later attempt.
                                builder1.setPositiveButton(
                                        "Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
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
                        } else {
                            // The first digit is below 7.
                            progressDialog.dismiss();
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage("Please enter vaild number");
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
                        }
                    } else {
                        // The number has fewer than 10 characters.
                        progressDialog.dismiss();
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setMessage("Please enter vaild number");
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
            // Offline, an alert replaces the progress dialog and no call is made.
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
