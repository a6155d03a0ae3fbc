/*
 * Runs a data card recharge: it collects a number, an operator and an amount, validates them, asks
 * the wallet service for the user's balance and, if the balance covers the amount, posts a
 * recharge transaction. The operator comes back from OperatorListActivity through
 * onActivityResult. The recharge button copies the field values into member strings, and
 * submitForm then checks them and calls walletBalance, whose success callback calls
 * torrovelRechargeTransaction. The progressDialog field is shared across this chain: walletBalance
 * creates and shows it, and whichever step ends the flow dismisses it. rd_servicetype is also
 * shared; it picks the operator list, the minimum amount and the type sent to the server.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.activities.OperatorListActivity;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionPost;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionResponse;
import com.torrovel.payismb2c.retrofit.wallet.WalletAccountCreate;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * DataCard fragment holds the work  of data card recharge
 *
 */
public class DataCardFragment extends Fragment implements View.OnClickListener
{

    /**
     * Gives the fragment an empty argument Bundle, so getArguments() is non-null but holds no
     * keys.
     */
    public  static DataCardFragment newInstance(String param1, String param2)
    {
        DataCardFragment fragment = new DataCardFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the URL in the arguments Bundle under the key "URL". The framework restores arguments
     * when it recreates the fragment, which it does not do for plain fields. The lint suppression
     * covers having a non-default constructor on a fragment.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public DataCardFragment(String URL)
    {

        Bundle args = new Bundle();
        args.putString("URL", URL);
        setArguments(args);
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay present and must not need any setup.
     */
    public DataCardFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    private CoordinatorLayout coordinatorLayout;
    private View view;
    private EditText edit_datacardamount,edit_datacardoperator,edit_mobile;
    private RadioButton rd_datacardprepaid,rd_datacardpostpaid;
    private RadioGroup rd_datacardrecharge;
    private RadioButton radioRechargeButton;
    private Button btn_datacardrecharge;
    private ProgressDialog progressDialog;
    private String payismtx_id;
    private String datacardnumber;
    private String datacardamount;
    /**
     * operatorId holds the OPERATOR_NAME extra from the picker and becomes datacardoperator when
     * the button is pressed. operatorAlphaname holds the OPERATOR_ID extra, which is the text
     * shown in the operator field.
     */
    private String datacardoperator,operatorId,operatorAlphaname;
    /**
     * Holds "mobileprepaid", "datacardprepaid" or "datacardpostpaid". It chooses the operator list
     * to open and the minimum amount, and it is sent as the transaction type.
     */
    private String rd_servicetype;
    /**
     * Filled only in torrovelRechargeTransaction; walletBalance reads the same preference into a
     * local variable of the same name.
     */
    private String userName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated root is kept in a field because initViews and onClick look up views through
        // it, so initViews must run after this assignment.
        view = inflater.inflate(R.layout.fragment_data_card, container, false);
        initViews();
        return view;
    }
    private void initViews()
    {
        coordinatorLayout=(CoordinatorLayout)view.findViewById(R.id.coordinatorLayout);
        rd_datacardrecharge=(RadioGroup)view.findViewById(R.id.rd_datacardrecharge);
        rd_datacardprepaid=(RadioButton)view.findViewById(R.id.rd_datacardprepaid);
        rd_datacardpostpaid=(RadioButton)view.findViewById(R.id.rd_datacardpostpaid);
        edit_mobile=(EditText)view.findViewById(R.id.edit_mobile);
        edit_datacardoperator=(EditText)view.findViewById(R.id.edit_datacardoperator);
        // TYPE_NULL keeps the soft keyboard from opening, so tapping the field only runs its click
        // listener, which opens an operator list.
        edit_datacardoperator.setInputType(InputType.TYPE_NULL);
        edit_datacardamount=(EditText)view.findViewById(R.id.edit_datacardamount);
        btn_datacardrecharge=(Button)view.findViewById(R.id.btn_datacardrecharge);
        btn_datacardrecharge.setOnClickListener(this);

        // If no button in the group is checked yet, the id is -1 (View.NO_ID) and findViewById
        // returns null.
        int selectedId = rd_datacardrecharge.getCheckedRadioButtonId();
        // find the radiobutton by returned id
        radioRechargeButton = (RadioButton) view.findViewById(selectedId);

        // The default state is set before the check listeners are attached below, so these
        // setChecked calls fire no listener. rd_servicetype therefore stays "mobileprepaid" until
        // the user toggles a button, and in that state the operator field opens the prepaid list.
        rd_servicetype = "mobileprepaid";
        rd_datacardprepaid.setChecked(true);
        rd_datacardpostpaid.setChecked(false);
        edit_datacardoperator.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both prepaid strings open the prepaid list with request code 17. Any other
                // value, which in practice is "datacardpostpaid", opens the postpaid list with
                // code 18.
                if(rd_servicetype.equals("mobileprepaid") || rd_servicetype.equals("datacardprepaid"))
                {
                    showDataPreDialog();
                }
                else
                {
                    showDataPostDialog();
                }
            }
        });
        // Each listener sets the type and unchecks the other button, so the two stay exclusive.
        // Unchecking fires the other listener with isChecked false, and that listener then does
        // nothing.
        rd_datacardprepaid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    rd_servicetype = "datacardprepaid";
                    rd_datacardpostpaid.setChecked(false);
                }
            }
        });
        rd_datacardpostpaid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    rd_servicetype = "datacardpostpaid";
                    rd_datacardprepaid.setChecked(false);
                }
            }
        });
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_datacardrecharge:
                // datacardoperator comes from the last picker result, so it stays null if no
                // operator has been picked in this fragment instance.
                datacardnumber = edit_mobile.getText().toString();
                datacardoperator = operatorId;
                try
                {
                    datacardamount = edit_datacardamount.getText().toString();
                } catch (NumberFormatException nfe)
                {
                    System.out.println("Could not parse " + nfe);
                }
                // get selected radio button from radioGroup

                int selectedId = rd_datacardrecharge.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioRechargeButton = (RadioButton) view.findViewById(selectedId);
                // The type is derived again from the group at submit time. Any checked id other
                // than the prepaid button's, including -1 when nothing is checked, gives
                // "datacardpostpaid", so "mobileprepaid" never reaches submitForm.
                if(selectedId == rd_datacardprepaid.getId())
                {
                    rd_servicetype = "datacardprepaid";
                }
                else
                {
                    rd_servicetype = "datacardpostpaid";
                }
                submitForm();
                break;

        }

    }

    /**
     * The checks run in the order mobile, operator, amount and stop at the first failure, so only
     * one snackbar appears. Only after all three pass does the type-specific minimum amount decide
     * whether walletBalance runs.
     */
    private void submitForm()
    {
        if (!validateMobile())
        {
            return;
        }
        if (!validateOperator())
        {
            return;
        }
        if (!validateAmount())
        {
            return;
        }

        if(rd_servicetype.equals("datacardprepaid"))
        {
            // Prepaid needs an amount strictly above 10: "10" is rejected, while "10.5" and "11"
            // go on to the balance check.
            if (Float.valueOf(edit_datacardamount.getText().toString()) > 10 )
            {
                walletBalance();
            }
            else
            {

                Snackbar snackbarResult = Snackbar.make(coordinatorLayout, "Please recharge above ₹ 10", Snackbar.LENGTH_LONG);
                snackbarResult.setActionTextColor(Color.RED);
                snackbarResult.show();
            }
        }
        else if(rd_servicetype.equals("datacardpostpaid"))
        {
            // Postpaid needs an amount strictly above 49: "49" is rejected, while "49.5" and "50"
            // go on to the balance check.
            if (Float.valueOf(edit_datacardamount.getText().toString()) > 49 )
            {
                walletBalance();
            }
            else
            {

                Snackbar snackbarResult = Snackbar.make(coordinatorLayout, "Please recharge above ₹ 50", Snackbar.LENGTH_LONG);
                snackbarResult.setActionTextColor(Color.RED);
                snackbarResult.show();
            }
        }

    }

    /**
     * Because of trim, whitespace-only input counts as empty. On failure, focus moves to the
     * number field.
     */
    private boolean validateMobile()
    {
        if (edit_mobile.getText().toString().trim().isEmpty())
        {
            Snackbar snackbarResult = Snackbar.make(coordinatorLayout, getString(R.string.err_msg_datacard), Snackbar.LENGTH_LONG);
            snackbarResult.setActionTextColor(Color.RED);
            snackbarResult.show();
            edit_mobile.requestFocus();
            return false;
        }

        return true;
    }
    private boolean validateOperator()
    {
        // Checks the displayed operator text rather than operatorId; the picker result sets both
        // at the same time.
        if (edit_datacardoperator.getText().toString().trim().isEmpty())
        {
            Snackbar snackbarResult = Snackbar.make(coordinatorLayout, getString(R.string.err_msg_datacardoperator), Snackbar.LENGTH_LONG);
            snackbarResult.setActionTextColor(Color.RED);
            snackbarResult.show();
            edit_datacardoperator.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Only emptiness is checked here; the numeric minimum is applied in submitForm after this
     * returns true.
     */
    private boolean validateAmount()
    {
        if (edit_datacardamount.getText().toString().trim().isEmpty())
        {
            Snackbar snackbarResult = Snackbar.make(coordinatorLayout, getString(R.string.err_msg_rechargeamount), Snackbar.LENGTH_LONG);
            snackbarResult.setActionTextColor(Color.RED);
            snackbarResult.show();
            edit_datacardamount.requestFocus();
            return false;
        }

        return true;
    }
    private void showDataPreDialog()
    {

        // Request code 17 routes the picker's answer to the first branch of onActivityResult.
        Intent intent = new Intent(getActivity(), OperatorListActivity.class);
        intent.putExtra("type", "datacardPrepaid");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 17);
    }
    private void showDataPostDialog()
    {

        // Request code 18 routes the picker's answer to the second branch of onActivityResult.
        Intent intent = new Intent(getActivity(), OperatorListActivity.class);
        intent.putExtra("type", "datacardPostpaid");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 18);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is accepted only when resultCode equals requestCode, so the picker must finish
        // with 17 or 18 rather than RESULT_OK. Any other result leaves operatorId and the field
        // unchanged.
        if ((resultCode == 17) && (requestCode == 17) && (data != null)) {
            Bundle bundle = data.getExtras();
            String operator_type =   bundle.getString("TYPE");
            // OPERATOR_NAME becomes operatorId, which is later sent as the operator. OPERATOR_ID
            // becomes the text shown in the field.
            operatorId =  bundle.getString("OPERATOR_NAME");
            operatorAlphaname = bundle.getString("OPERATOR_ID");
            edit_datacardoperator.setText(operatorAlphaname);

        }
        else if ((resultCode == 18) && (requestCode == 18) && (data != null)) {
            Bundle bundle = data.getExtras();
            String operator_type =   bundle.getString("TYPE");
            operatorId =  bundle.getString("OPERATOR_NAME");
            operatorAlphaname = bundle.getString("OPERATOR_ID");
            edit_datacardoperator.setText(operatorAlphaname);
        }

    }

    /**
     * Shows a progress dialog that cannot be cancelled or dismissed by touch, then either fetches
     * the balance or, when offline, shows an alert and dismisses the dialog at once.
     */
    public void walletBalance()
    {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        if(Utils.isConnected(getActivity()))
        {

            // The stored user name is the account key for the balance request, and it is sent
            // together with the ACCESS_TOKEN preference.
            String  userName = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");

            WalletAccountCreate walletAccountCreate = new WalletAccountCreate();
            walletAccountCreate.setMobilenumber(userName);
            String authkey=PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");

            ApiService.getWalletService().walletBalance(authkey,userName,new Callback<WalletBalanceResponse>() {
                @Override
                public void success(WalletBalanceResponse walletBalanceResponse, Response response)
                {
                    // The screen may have been left while the call ran; its activity is then gone.
                    if (getActivity() == null)
                    {
                        return;
                    }
                    // Takes the first character of the number for the leading-digit rule below; it
                    // is parsed with Integer.parseInt after being turned into a String.
                    Character validmobile = edit_mobile.getText().toString().charAt(0);

                    // number needs at least 10 digits and a first digit of 7 or more
                    if(edit_mobile.getText().toString().length() >= 10)
                    {
                        // Example: "9876543210" has length 10 and first digit 9, so it passes.
                        // "6123456789" fails on the digit and "98765" fails on the length, and
                        // both show the same alert.
                        if(Integer.parseInt(String.valueOf(validmobile)) >= 7)
                        {
                            // The wallet total must be at least the amount and above zero. With a
                            // total of "100", an amount of "100" proceeds, while "100.5" leads to
                            // the add-cash prompt. A total of "0" always leads to the prompt.
                            if (Float.valueOf(walletBalanceResponse.getData().getTotal()) >= Float.valueOf(edit_datacardamount.getText().toString())
                                    && Float.valueOf(walletBalanceResponse.getData().getTotal()) > 0 )
                            {


                                // The progress dialog is left showing here.
                                // torrovelRechargeTransaction dismisses it on every path while the
                                // screen is shown, so one spinner covers both the balance request
                                // and the recharge request.
                                torrovelRechargeTransaction();
                            }
                            else
                            {
                                // The flow ends here unless the user chooses to add money, so the
                                // spinner is dismissed before the prompt is shown.
                                progressDialog.dismiss();

                                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                                builder1.setMessage("Please add cash to your wallet");
                                builder1.setCancelable(true);
                                builder1.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        // Yes opens AddMoneyActivity. overridePendingTransition
                                        // has to follow startActivity to apply the slide-in
                                        // animation to that launch.
                                        Intent addCash = new Intent(getActivity(),AddMoneyActivity.class);
                                        startActivity(addCash);
                                        getActivity().overridePendingTransition(R.anim.trans_right_in, R.anim.trans_stable);
                                        dialog.cancel();
                                    }
                                });
                                builder1.setNegativeButton("No",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                                AlertDialog alert11 = builder1.create();
                                alert11.show();


                            }
                        }

                        else
                        {

                            // Reached when the first digit is below 7.
                            progressDialog.dismiss();
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage("Please enter vaild number");
                            builder1.setCancelable(true);
                            builder1.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id)
                                {

                                    dialog.cancel();
                                }
                            });


                            AlertDialog alert11 = builder1.create();
                            alert11.show();
                        }
                    }
                    else
                    {

                        // Reached when the number has fewer than 10 characters.
                        progressDialog.dismiss();
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setMessage("Please enter vaild number");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id)
                            {

                                dialog.cancel();
                            }
                        });

                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }

                }

                // Any network or HTTP error from the balance request ends the flow with a fixed
                // server-refused message.
                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null)
                    {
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
        }
        else
        {
            // The offline branch makes no request and closes the spinner right after showing the
            // alert.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
            progressDialog.dismiss();
        }

    }
    /**
     * Called only from the balance success callback, so progressDialog is already showing and each
     * path below is responsible for dismissing it.
     */
    private void torrovelRechargeTransaction()
    {

        // Installs a new process-wide default CookieManager that accepts every cookie. It replaces
        // any earlier default on each call and affects all HttpURLConnection use in the process.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        MobileRechargeTransactionPost mobileRechargeTransactionPost = new MobileRechargeTransactionPost();
        userName = PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");
        // The number is read from the field at send time. Amount, operator and type come from the
        // members captured when the button was pressed.
        mobileRechargeTransactionPost.setMobilenumber(edit_mobile.getText().toString());
        mobileRechargeTransactionPost.setUsername(userName);
        mobileRechargeTransactionPost.setAmount(datacardamount);
        mobileRechargeTransactionPost.setOperator(datacardoperator);
        mobileRechargeTransactionPost.setType(rd_servicetype);
        String authKey = PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");
        if (Utils.isConnected(getActivity()))
        {
            ApiService.getWalletService().mobileRechargeTransaction(authKey,mobileRechargeTransactionPost, new Callback<MobileRechargeTransactionResponse>() {
                @Override
                public void success(MobileRechargeTransactionResponse mobileRechargeTransactionResponse, Response response)
                {
                    if (getActivity() == null)
                    {
                        return;
                    }

                    // Success is decided by the statuscode in the response body, not by the HTTP
                    // status. Any code other than 200 shows the server's statustext under a
                    // failure title.
                    if(mobileRechargeTransactionResponse.getStatuscode() == 200)
                    {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.torrovel);
                        builder.setMessage(mobileRechargeTransactionResponse.getData().getStatustext());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                                // Pressing OK leaves the screen for MainActivity.
                                Intent rechsuccess = new Intent(getActivity(),MainActivity.class);
                                startActivity(rechsuccess);
                            }
                        });
                        builder.show();

                        // The updated wallet amounts from the response are saved under the
                        // WALLET_* preference keys. This runs right after the dialog is shown,
                        // before the user presses OK.
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_FREE_CASH",mobileRechargeTransactionResponse.getData().getFreecash());
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_MY_CASH",mobileRechargeTransactionResponse.getData().getMycash());
                        PreferenceHelper.getInstance(getActivity()).writePreference("WALLET_TOTAL_CASH",mobileRechargeTransactionResponse.getData().getTotal());
                    }
                    else
                    {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.failure);
                        builder.setMessage(mobileRechargeTransactionResponse.getData().getStatustext());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", null);
                        builder.show();
                    }

                }

                @Override
                public void failure(RetrofitError error)
                {
                    if (getActivity() == null)
                    {
                        return;
                    }
                    // Transport or HTTP errors from the recharge request end the flow with the
                    // same fixed message used for the balance request.
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", null);
                    builder.show();

                }
            });
        }
        else
        {
            // Offline at this point means the balance request succeeded but the connection dropped
            // before the recharge, so no transaction is sent.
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
