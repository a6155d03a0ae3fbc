/*
 * Collects passenger details for bus seats chosen on an earlier screen, then pays for and books
 * them through a chain of asynchronous calls. onCreate reads trip data and per-seat lists from the
 * launching intent, prefills contact fields from stored preferences and inflates one passenger row
 * per selected seat. The book button validates every row and starts the chain: fetch the server
 * wallet balance, debit the wallet for totalCost, block the seats with that debit's transaction
 * id, then confirm the booking; a failed block refunds the same transaction. Each step runs from
 * the previous step's success callback and shares one progress dialog, which the button creates
 * and whichever step ends the chain dismisses.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat.BlockSeatPost;
import com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat.BlockSeatResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat.ConfirmSeatPost;
import com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat.ConfirmSeatResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket.RefundAmountPost;
import com.torrovel.payismb2c.busbooking.Model.PassengerDetailsModel;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionPost;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionResponse;
import com.torrovel.payismb2c.retrofit.wallet.WalletAccountCreate;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.utils.LogUtil;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PassengerDetailsActivity extends AppCompatActivity {

    private EditText editFullName;
    private EditText editAge;
    private EditText editEmail;
    private EditText editMobile;
    private String seatFare;
    private TextView textNetTotal;
    private Button btnSeatBlock;

    private TextView seatNo;
    private RadioGroup toggle_gender;
    private RadioButton radio_male;
    private RadioButton radio_female;

    private String rd_gender;
    /**
     * These empty lists are replaced in onCreate by lists from the intent extras. BlockSeats joins
     * the seat number, fare, type id, type and tax lists with commas in their stored order, so the
     * server pairs them by position.
     */
    private List<String> seatNumberList = new ArrayList<>();
    private List<String> seatTypeList = new ArrayList<>();
    private List<String> seatTypeIds = new ArrayList<>();
    private List<String> busseatNoList = new ArrayList<>();
    private List<String> seatFareList = new ArrayList<>();
    private List<String> serviceTaxList = new ArrayList<>();

    private List<PassengerDetailsModel> passengerDetailsModels = new ArrayList<>();

    /**
     * Comma-joined forms of the lists, rebuilt on every BlockSeats call just before the request is
     * sent.
     */
    private String seatfareliststring,seattypeidsstring,seattypeliststring,servicetaxliststring;
    private String namesliststring,ageliststring,gendersliststring,seatnumbersliststring;
    private String boardingpoint,dropingpoint;
    private String serviceid,layoutid,isacseat,seatlayoutuniqueid;
    /**
     * bundle.getInt returns 0 for a missing key, so these are never null after onCreate; seatfare
     * is the per-seat fare used only by the local wallet pre-check.
     */
    private Integer seatfare,operatorid,sourceStationId,destinationStationId;
    private String journeyDate;
    private ProgressDialog progressDialog;
    /**
     * Cached wallet total read from preferences, null when nothing has been stored yet; the book
     * button compares it with seatfare.
     */
    private String   walletBalance;
    /**
     * Text form of the total fare from the intent, for example 450.0 becomes "450.0". It is shown
     * on screen, compared with the server balance, debited and refunded as the same string.
     */
    private  String totalCost;
    private String passengerSeatReferenceNo;
    private String passengerTicketNo;
    private String operatorName;
    /**
     * Wallet debit transaction id set by the recharge-transaction success callback; it links the
     * block, confirm and refund calls to one payment.
     */
    private String payismtx_id;
    private RadioButton radioGenderButton;
    private int selectedId;
    /**
     * Container of the inflated passenger rows; row i is added at index i, so it lines up with
     * busseatNoList and maleFemale position i.
     */
    private LinearLayout Linear ;
    private EditText passengerEdit,ageEdit;
    private View mView;
    /**
     * Rebuilt on each book tap from the rows in Linear, in row order, and joined into the block
     * request.
     */
    private List<String> namesList = new ArrayList<>();
    private List<String> ageList = new ArrayList<>();
    private List<String> gendersList = new ArrayList<>();
    /**
     * Per-seat gender flags from the intent, read by index in the row loop, so it needs at least
     * as many entries as busseatNoList.
     */
    private List<String> maleFemale = new ArrayList<>();
    private ImageView imageback;
    private String userName;
    SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_details);

        /****back navigation****/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // getExtras gives the extras Bundle; missing string keys come back as null, missing int
        // keys as 0 and a missing double as 0.0.
        Bundle bundle = getIntent().getExtras();

        sourceStationId = bundle.getInt("SOURCE_STATION_ID");
        destinationStationId = bundle.getInt("DESTINATION_STATION_ID");
        journeyDate = bundle.getString("JOURNEYDATE");

        operatorid = bundle.getInt("OPERATORID");
        serviceid = bundle.getString("SERVICEID");

        layoutid = bundle.getString("LAYOUTID");
        seatfare = bundle.getInt("SEATFARE");
        boardingpoint = bundle.getString("BOARDING");
        dropingpoint = bundle.getString("DROPPING");

        seatFareList = bundle.getStringArrayList("SEATFARELIST");
        seatNumberList = bundle.getStringArrayList("SEATSSELECTED");
        seatTypeIds = bundle.getStringArrayList("SEATTYPEIDS");
        seatTypeList = bundle.getStringArrayList("SEATTYPELIST");
        serviceTaxList = bundle.getStringArrayList("SERVICETAXLIST");

        isacseat = bundle.getString("ISACSEAT");
        seatlayoutuniqueid =bundle.getString("SEATLAYOUTUNIQUEID");
        // Reads the same SEATSSELECTED extra as seatNumberList; this copy drives the row count and
        // seat labels, the other is joined into the block request.
        busseatNoList = bundle.getStringArrayList("SEATSSELECTED");

        // A fare of 450 becomes "450.0" and a missing extra becomes "0.0", which the server
        // balance check later rejects because it also requires a positive balance.
        totalCost = String.valueOf(bundle.getDouble("TOTALSEATFARE"));
        maleFemale = bundle.getStringArrayList("MALEFEMALE");
        operatorName = bundle.getString("OPERATORNAME");

        textNetTotal = (TextView)findViewById(R.id.textNetTotal);
        // Shows the rupee sign, a space and the total, for example "₹ 450.0".
        textNetTotal.setText("\u20B9" +" "+totalCost);

        // Contact fields are prefilled from the logged-in user's stored email and mobile number,
        // but stay editable; the block and confirm requests read whatever is in them at tap time.
        String custEmail=PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("EMAIL");
        editEmail =(EditText)findViewById(R.id.editEmail);
        editEmail.setText(custEmail);
        String custMobile=PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("MOBILE_NO");
        editMobile =(EditText)findViewById(R.id.editMobile);
        editMobile.setText(custMobile);

        // Read once per screen creation. Later wallet updates written by torrovelRechargeTransaction
        // are not reloaded into walletBalance while this screen stays open.
        walletBalance = PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("WALLET_TOTAL_CASH");

        /*Add Bus Seat Passenger Details*/
        btnSeatBlock = (Button)findViewById(R.id.btnSeatBlock);
        btnSeatBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only emptiness is checked here; the format of the email or mobile number is not
                // validated before the requests.
                if (editEmail.getText().toString().equals("")) {
                    editEmail.setError("Enter Email Id");
                } else if (editMobile.getText().toString().equals("")) {
                    editMobile.setError("Enter Mobile Number");
                }
                else {
                        // Clearing first makes a second tap after a failed validation start from
                        // empty lists instead of appending to the earlier partial ones.
                        namesList.clear();
                        ageList.clear();
                        gendersList.clear();
                        for (int dynamicview = 0; dynamicview < Linear.getChildCount(); dynamicview++) {
                        mView = Linear.getChildAt(dynamicview);
                        passengerEdit = (EditText) mView.findViewById(R.id.editFullName);
                        String passengerName = passengerEdit.getText().toString();

                        ageEdit = (EditText) mView.findViewById(R.id.editAge);
                        // The numeric input type is applied while the button is handled, so it
                        // affects typing in that field only after the first tap.
                        ageEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        String passengerAge = ageEdit.getText().toString();

                        // This local toggle_gender hides the field of the same name; each row's
                        // own checked button supplies that passenger's gender text.
                        RadioGroup toggle_gender = (RadioGroup) mView.findViewById(R.id.toggle_gender);
                        int selectedId = toggle_gender.getCheckedRadioButtonId();
                        RadioButton radioButton = (RadioButton) mView.findViewById(selectedId);

                        // A row with an empty name or age shows an error and is not added to the
                        // lists, and the booking stops after the loop.
                        if (passengerEdit.getText().toString().equals("")) {
                            passengerEdit.setError("Enter Full Name");
                        } else if (ageEdit.getText().toString().equals("")) {
                            ageEdit.setError("Enter Age");
                        }
                                else {
                                            namesList.add(passengerName);
                                            ageList.add(passengerAge);
                                            gendersList.add(radioButton.getText().toString());
                                 }
                    }
                    // With three rows and one missing an age, only two names are collected, 2 < 3,
                    // so the booking stops with the field errors left showing.
                    if (namesList.size() < Linear.getChildCount()) return;

                    /*Validation Wallet Balance condition*/
                        if (walletBalance == null || Float.valueOf(walletBalance) >= Float.valueOf(seatfare)) {

                    /*PROGRESS DIALOG*/
                    progressDialog = new ProgressDialog(PassengerDetailsActivity.this);
                    // Reached when no balance is cached yet or the cached one is at least the
                    // per-seat seatfare. The full totalCost is checked against the server balance
                    // afterwards, in walletBalance().
                    progressDialog.setMessage("Please wait..");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    // walletBalance and every later step call progressDialog.dismiss, so the
                    // dialog must exist before this call.
                    walletBalance();//Wallet Balance

                                }
                    else {
                        ToastUtil.showToastCenter(PassengerDetailsActivity.this, "Please update your wallet", Toast.LENGTH_SHORT);
                            }

            }
                }

        });

        /*Passenger Name */
        Linear = (LinearLayout) findViewById(R.id.layPassengerBlock);
        final LayoutInflater inflater1 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One passenger row is built per selected seat, labelled with that seat's number.
        for (int i=0; i<busseatNoList.size();i++) {

            // Inflated without a parent, then inserted at index i so the row order matches the
            // seat order.
            LinearLayout tempLayout = (LinearLayout)inflater1.inflate(R.layout.passenger_list_item,null,false);
            editFullName = (EditText) tempLayout.findViewById(R.id.editFullName);
            toggle_gender = (RadioGroup) tempLayout.findViewById(R.id.toggle_gender);
            radio_male = (RadioButton) tempLayout.findViewById(R.id.radio_male);
            radio_female = (RadioButton) tempLayout.findViewById(R.id.radio_female);
            seatNo = (TextView) tempLayout.findViewById(R.id.seatNo);
            seatNo.setText("Seat "+busseatNoList.get(i));

            // "M" checks male and leaves both buttons enabled; "F" checks female and disables both
            // so that seat's gender cannot be changed. Any other flag leaves both unchecked and
            // enabled.
            if(maleFemale.get(i).equals("M")){
                radio_male.setChecked(true);
                radio_female.setChecked(false);
                radio_female.setEnabled(true);
                radio_male.setEnabled(true);
            }
            else if(maleFemale.get(i).equals("F")){
                radio_male.setChecked(false);
                radio_female.setChecked(true);
                radio_female.setEnabled(false);
                radio_male.setEnabled(false);
            }

            radioGenderButton = (RadioButton) tempLayout.findViewById(selectedId);

            Linear.addView(tempLayout, i);
        }
    }

    /**
     * Runs only after a successful wallet debit; it sends the trip data from the intent, the
     * contact fields and the collected passenger lists to block the seats, and the debit id
     * travels on to confirm or refund.
     */
    private void BlockSeats(String payismtx_id) {

        //Hit Bus Service
        BlockSeatPost blockSeatPost = new BlockSeatPost ();
        blockSeatPost.setSourcestationid(sourceStationId);
        blockSeatPost.setDestinationstationid(destinationStationId);
        blockSeatPost.setJourneydate(journeyDate);
        blockSeatPost.setOperatorid(operatorid);
        blockSeatPost.setServiceid(serviceid);
        // layoutid arrives as a string and must be a decimal integer, or parseInt throws
        // NumberFormatException before any request is sent.
        blockSeatPost.setLayoutid(Integer.parseInt(layoutid));
        Log.i("layoutid",""+Integer.parseInt(layoutid));
        blockSeatPost.setBoardingpointid(boardingpoint);
        blockSeatPost.setDroppingpointid(dropingpoint);
        blockSeatPost.setAddress("torrovel");
        blockSeatPost.setContactnumber(editMobile.getText().toString());
        blockSeatPost.setEmailid(editEmail.getText().toString());
        // Each list becomes one comma-separated string, for example ages ["30","25"] become
        // "30,25"; names, ages and genders follow row order, and seat data follows intent order.
        namesliststring = TextUtils.join(",",namesList);
        ageliststring = TextUtils.join(",",ageList);
        gendersliststring = TextUtils.join(",",gendersList);
        seatnumbersliststring = TextUtils.join(",",seatNumberList);
        seatfareliststring = TextUtils.join(",",seatFareList);
        seattypeidsstring = TextUtils.join(",",seatTypeIds);
        seattypeliststring = TextUtils.join(",",seatTypeList);
        servicetaxliststring = TextUtils.join(",",serviceTaxList);

        blockSeatPost.setNameslist(namesliststring);
        blockSeatPost.setGenderslist(gendersliststring);
        blockSeatPost.setAgelist(ageliststring);
        blockSeatPost.setSeatnumberslist(seatnumbersliststring);
        blockSeatPost.setSeatfarelist(seatfareliststring);
        blockSeatPost.setSeattypeids(seattypeidsstring);
        blockSeatPost.setSeattypelist(seattypeliststring);
        blockSeatPost.setIsacseat(isacseat);
        blockSeatPost.setSeatlayoutuniqueid(seatlayoutuniqueid);
        blockSeatPost.setServicetaxlist(servicetaxliststring);

        String accessToken = PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("ACCESS_TOKEN");
        if(Utils.isConnected(this)) {
            ApiService.getBusService().blockSeats(accessToken, blockSeatPost, new retrofit.Callback<BlockSeatResponse>() {
                @Override
                public void success(BlockSeatResponse blockSeatResponse, Response response) {
                    // Status 200 carries the block reference number, which goes to the confirm
                    // call with the same transaction id.
                    if (blockSeatResponse.getStatuscode() == 200) {
                        passengerSeatReferenceNo = blockSeatResponse.getData().getReferenceNo();
                        ConfirmSeatBooking(passengerSeatReferenceNo,payismtx_id);
                    } else {
                        // Calling this callback's own failure with a null error sends any non-200
                        // status down the same refund path as a network error.
                        failure(null);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // The wallet was debited before the block, so seats not blocked get the debit back.
                    refundAmount(payismtx_id);
                }
            });
        }
        else {
            // Without a connection the request is not sent; the dialog is dismissed and a toast
            // shown.
            progressDialog.dismiss();
            ToastUtil.showToastCenter(PassengerDetailsActivity.this, "No Internet Connection", Toast.LENGTH_SHORT);

        }

    }

/*Method for Getting Wallet Details*/
    public void walletBalance() {
        if (Utils.isConnected(PassengerDetailsActivity.this)) {
            /******retrofit setup***********/
            String userName = PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("USER_NAME");
            LogUtil.debug("walletno", PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("USER_NAME"));
            WalletAccountCreate walletAccountCreate = new WalletAccountCreate();
            walletAccountCreate.setMobilenumber((userName));
            String accessToken = PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("ACCESS_TOKEN");
            // The request uses the stored access token and the USER_NAME preference as the wallet
            // key.
            ApiService.getWalletService().walletBalance(accessToken,userName, new retrofit.Callback<WalletBalanceResponse>() {
                @Override
                public void success(WalletBalanceResponse walletBalanceResponse, Response response) {

                    // With a server total of "500.00" and totalCost "450.0", 500 ≥ 450 and 500 >
                    // 0, so the debit starts. A total of "0" fails even when totalCost is "0.0".
                    if (Float.valueOf(walletBalanceResponse.getData().getTotal()) >= Float.valueOf(totalCost) && Float.valueOf(walletBalanceResponse.getData().getTotal()) > 0.0f) {
                         // The progress dialog stays open, since the debit, block and confirm
                         // calls that follow still run under it.
                         torrovelRechargeTransaction();

                    } else {
                        // The dialog closes before the alert; Yes opens AddMoneyActivity and No
                        // only closes the alert, so the user stays here and can tap book again.
                        progressDialog.dismiss();
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(PassengerDetailsActivity.this);
                        builder1.setMessage("Please add cash to your wallet");
                        builder1.setCancelable(true);

                        builder1.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent  intent = new Intent(PassengerDetailsActivity.this, AddMoneyActivity.class);
                                        startActivity(intent);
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
                    progressDialog.dismiss();
                    ToastUtil.showToastCenter(PassengerDetailsActivity.this, "Failure please try again.", Toast.LENGTH_SHORT);
                }
            });
        } else {
            progressDialog.dismiss();
            ToastUtil.showToastCenter(PassengerDetailsActivity.this, "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }

    /*TRANSACTION API HIT*/
    private void torrovelRechargeTransaction() {
        // CookieHandler.setDefault is process-wide, so this accept-all cookie manager replaces the
        // default for all java.net cookie handling, and each call installs a new one.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        MobileRechargeTransactionPost mobileRechargeTransactionPost = new MobileRechargeTransactionPost();
        userName=PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("USER_NAME");
        mobileRechargeTransactionPost.setMobilenumber(editMobile.getText().toString());
        mobileRechargeTransactionPost.setUsername(userName);
        // The amount is the totalCost string, and the type "busbooking" tags this debit as a bus
        // booking.
        mobileRechargeTransactionPost.setAmount(totalCost);
        mobileRechargeTransactionPost.setOperator(operatorName);
        mobileRechargeTransactionPost.setType("busbooking");
        String accessToken = PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("ACCESS_TOKEN");
        if (Utils.isConnected(PassengerDetailsActivity.this)) {
            ApiService.getWalletService().mobileRechargeTransaction(accessToken, mobileRechargeTransactionPost, new retrofit.Callback<MobileRechargeTransactionResponse>() {
                @Override

                public void success(MobileRechargeTransactionResponse mobileRechargeTransactionResponse, Response response) {
                    // Status 200 means the debit went through; the id it returns is needed for the
                    // block, the confirm and any refund.
                    if (mobileRechargeTransactionResponse.getStatuscode() == 200) {

                        payismtx_id = mobileRechargeTransactionResponse.getData().getTransactionid();
                        // BlockSeats only queues an asynchronous request, so the wallet
                        // preferences below are written right after, before the block result
                        // arrives.
                        BlockSeats(payismtx_id);
                        PreferenceHelper.getInstance(PassengerDetailsActivity.this).writePreference("WALLET_FREE_CASH", mobileRechargeTransactionResponse.getData().getFreecash());
                        PreferenceHelper.getInstance(PassengerDetailsActivity.this).writePreference("WALLET_MY_CASH", mobileRechargeTransactionResponse.getData().getMycash());
                        PreferenceHelper.getInstance(PassengerDetailsActivity.this).writePreference("WALLET_TOTAL_CASH", mobileRechargeTransactionResponse.getData().getTotal());

                    } else {
                        // A non-200 status shows the server's own status text in a dialog the user
                        // must dismiss with Ok.
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(PassengerDetailsActivity.this, R.style.MyAlertDialogStyle);
                        builder.setTitle(R.string.failure);
                        builder.setMessage(mobileRechargeTransactionResponse.getData().getStatustext());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", null);
                        builder.show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(PassengerDetailsActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                }
            });
        } else {
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(PassengerDetailsActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * The parameters hide the fields of the same names, so this method uses the values passed in
     * by the block callback.
     */
    private void ConfirmSeatBooking(String passengerSeatReferenceNo,String payismtx_id) {
        String userName = PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("USER_NAME");
        ConfirmSeatPost confirmSeatPost = new ConfirmSeatPost();
        confirmSeatPost.setJourneydate(journeyDate);
        // operatorid is never null here because bundle.getInt returns 0 for a missing key, so
        // toString is safe to call.
        confirmSeatPost.setOperatorid(operatorid.toString());
        confirmSeatPost.setReferenceno(passengerSeatReferenceNo);
        confirmSeatPost.setUsername(userName);
        confirmSeatPost.setPassengernumber(editMobile.getText().toString());
        confirmSeatPost.setTransactionid(payismtx_id);
        // The client app value comes from a string resource.
        confirmSeatPost.setClientapp(getResources().getString(R.string.clientapp));
        String accessToken = PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("ACCESS_TOKEN");
         if(Utils.isConnected(this)) {
            ApiService.getBusService().confirmSeatBooking(accessToken, confirmSeatPost, new retrofit.Callback<ConfirmSeatResponse>() {
                @Override
                public void success(ConfirmSeatResponse confirmSeatResponse, Response response) {
                    // On 200 the ticket number is handed to the ticket details screen together
                    // with the operator id. On 203 the user is sent back to BusActivity after the
                    // alert. Any other code closes the progress dialog and shows a toast.
                    if (confirmSeatResponse.getStatuscode() == 200) {

                        passengerTicketNo = confirmSeatResponse.getData().getTicketNo();
                        progressDialog.dismiss();
                        //Navigation to Cancel Ticket Details
                        Intent intent = new Intent(PassengerDetailsActivity.this, CancelTicketDetailsActivity.class);
                        intent.putExtra("PASSENGERTICKETNO",passengerTicketNo);
                        intent.putExtra("CONGRATS", "Congratulations");
                        intent.putExtra("OPERATORID", operatorid);
                        intent.putExtra("TRANSACTIONID", payismtx_id);
                        // This screen is not finished here, so it stays on the back stack beneath
                        // the ticket screen.
                        startActivity(intent);

                    }  else if (confirmSeatResponse.getStatuscode() == 203) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(PassengerDetailsActivity.this);
                        builder1.setMessage("Something went wrong, Please try again later");
                        builder1.setTitle("Request Failure");
                        builder1.setCancelable(true);

                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        // The ok button closes the alert before opening
                                        // BusActivity; closing the alert any other way leaves the
                                        // user on this screen.
                                        Intent intent = new Intent(PassengerDetailsActivity.this, BusActivity.class);
                                        startActivity(intent);
                                    }
                                });

                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    } else {
                        progressDialog.dismiss();
                        ToastUtil.showToastCenter(PassengerDetailsActivity.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    progressDialog.dismiss();
                    ToastUtil.showToastCenter(PassengerDetailsActivity.this, "Failure please try again.", Toast.LENGTH_SHORT);
                }
            });
        }
        else {
            progressDialog.dismiss();
            ToastUtil.showToastCenter(PassengerDetailsActivity.this,"No Internet Connection",Toast.LENGTH_SHORT);
        }
    }

    /*Gives back the wallet debit of a booking whose seats were not blocked*/
    private void refundAmount(String payismtx_id) {
        // The refund names the same transaction id and the full totalCost that were debited.
        RefundAmountPost refundAmountPost = new RefundAmountPost();
        refundAmountPost.setTransactionid(payismtx_id);
        refundAmountPost.setAmount(totalCost);
        String accessToken = PreferenceHelper.getInstance(PassengerDetailsActivity.this).readPreference("ACCESS_TOKEN");
        // The refund response is parsed as a WalletBalanceResponse, and only its status code is
        // read.
        ApiService.getWalletService().refundbusAmount(accessToken, refundAmountPost, new retrofit.Callback<WalletBalanceResponse>() {
            @Override
            public void success(WalletBalanceResponse walletBalanceResponse, Response response) {
                // A non-200 refund status is routed to this callback's failure with a null error
                // and shows the server-refused alert instead.
                if (walletBalanceResponse.getStatuscode() != 200) {
                    failure(null);
                    return;
                }
                // On a successful refund the booking still did not go through, so the user gets
                // the same retry toast as other failures.
                progressDialog.dismiss();
                ToastUtil.showToastCenter(PassengerDetailsActivity.this, "Failure please try again.", Toast.LENGTH_SHORT);
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(PassengerDetailsActivity.this, R.style.MyAlertDialogStyle);
                builder.setTitle(R.string.failure);
                builder.setMessage(R.string.server_refused);
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", null);
                builder.show();
            }
        });
    }

    /**
     * Turns each char into its code in lowercase hex, padded to at least two digits: "AB" gives
     * "4142". Chars above 0xFF give more digits, such as "20b9" for the rupee sign, so the output
     * is not fixed width per char.
     */
    public static String ConvertStringToHex(String asciiString) {
        StringBuilder hex = new StringBuilder();
        String STR = new String(asciiString);
        try {
            for (char ch : STR.toCharArray()) {
                int i = (int) ch;
                // Parsing String.valueOf(i) back just returns i, so the formatted value is the
                // char's code itself.
                hex.append(String.format("%02x", Integer.parseInt(String.valueOf(i))));
            }
        } catch (RuntimeException r) {

        }
        return hex.toString();
    }

    /**
     * Returns true only when parseInt accepts the whole string: "42" and "-7" pass, while "4.2",
     * "", null and "3000000000" (beyond int range) return false.
     */
    public static boolean isInteger(String input) {
        try {
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
