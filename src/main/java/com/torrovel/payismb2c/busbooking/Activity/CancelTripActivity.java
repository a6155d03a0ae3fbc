/*
 * Shows a ticket passed in by CancelTicketDetailsActivity and carries out its cancellation
 * followed by a wallet refund. onCreate displays the extras and calls todaysDate, which rewrites
 * the journey date as year-month-day in formatedDate for the cancel request. Tapping the cancel
 * view runs CancelTrip. On a 200 response it stores the server's status, message and return
 * amount, then chains into refundAmount, which posts that amount against the transaction id to the
 * wallet service. The progress dialog opened in CancelTrip stays up across both requests, and
 * whichever branch ends the flow dismisses it.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket.CancelTicketPost;
import com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket.CancelTicketResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket.RefundAmountPost;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CancelTripActivity extends AppCompatActivity {

    /**
     * btnCancelTicket is a TextView used as the cancel button.
     */
    private TextView txtTicketNo, txtSrcDest, txtJourneyDate, txtOperatorName, txtSeatNo, txtAmount, btnCancelTicket;
    private ProgressDialog progressDialog;
    /**
     * formatedDate comes from todaysDate. message and returnAmount are set by a 200 cancel
     * response and read by the refund success dialog.
     */
    private String sourceName, destinationName, ticketNo, journeyDate, operatorId, transactionId, operatorName, totalAmount, phoneNumber, seats, finaldate, fullCancellation, formatedDate, status, message,returnAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cancel_trip);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtTicketNo = (TextView) findViewById(R.id.txtTicketNo);
        txtSrcDest = (TextView) findViewById(R.id.txtSrcDest);
        txtJourneyDate = (TextView) findViewById(R.id.txtJourneyDate);
        txtOperatorName = (TextView) findViewById(R.id.txtOperatorName);
        txtSeatNo = (TextView) findViewById(R.id.txtSeatNo);
        txtAmount = (TextView) findViewById(R.id.txtAmount);
        btnCancelTicket = (TextView) findViewById(R.id.btnCancelTicket);

        // These keys match the extras put by CancelTicketDetailsActivity. OPERATORID arrives there
        // as a string.
        sourceName = getIntent().getExtras().getString("SOURCENAME");
        destinationName = getIntent().getExtras().getString("DESTINATIONNAME");
        ticketNo = getIntent().getExtras().getString("TICKETNO");
        journeyDate = getIntent().getExtras().getString("JOURNEYDATE");
        operatorId = getIntent().getExtras().getString("OPERATORID");
        operatorName = getIntent().getExtras().getString("OPERATORNAME");
        totalAmount = getIntent().getExtras().getString("TOTALAMOUNT");
        phoneNumber = getIntent().getExtras().getString("PHONENUMBER");
        seats = getIntent().getExtras().getString("SEATS");
        fullCancellation = getIntent().getExtras().getString("FULLCANCELLATION");
        transactionId = getIntent().getExtras().getString("TRANSACTIONID");


        txtTicketNo.setText(ticketNo);
        txtSrcDest.setText(sourceName + "To" + destinationName);
        txtJourneyDate.setText(journeyDate);
        txtOperatorName.setText(operatorName);
        txtSeatNo.setText(seats);
        txtAmount.setText(totalAmount);

        // Must run before any cancel tap, since it sets formatedDate for the request. If parsing
        // fails, formatedDate stays null and is sent as null.
        todaysDate();

        btnCancelTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelTrip();
            }
        });

    }

    /**
     * Converts journeyDate from the "EEE, dd MMM yyyy" display form into year-month-day with
     * two-digit month and day, stored in formatedDate.
     */
    public void todaysDate() {

        String newDate = journeyDate;
        // strip the ordinal suffix from the day before parsing; a date without one is parsed as it is
        if (this.journeyDate.contains("st")) {
            newDate = this.journeyDate.replace("st", "");

        } else if (this.journeyDate.contains("nd")) {
            newDate = this.journeyDate.replace("nd", "");

        } else if (this.journeyDate.contains("rd")) {
            newDate = this.journeyDate.replace("rd", "");
        } else if (this.journeyDate.contains("th")) {
            newDate = this.journeyDate.replace("th", "");
        }

        // Locale.US makes the day and month names parse as English regardless of the device
        // locale.
        DateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);
        Date date = null;
        try {
            date = formatter.parse(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning here leaves formatedDate unset rather than failing the screen.
            return;
        }

        System.out.println(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH counts from 0, so month index 2 becomes 3, padded to "03". The day is
        // padded by %02d, so 5 becomes "05", giving "<year>-03-05".
        int intMonth = cal.get(Calendar.MONTH) + 1;
        String s = "";
        if (intMonth < 10) {
            s = "0" + intMonth;
        } else
            s = intMonth + "";
        formatedDate = cal.get(Calendar.YEAR) + "-" + s + "-" + String.format(Locale.US, "%02d", cal.get(Calendar.DAY_OF_MONTH));
        Log.d("formatedDate : ", formatedDate + "");
    }

    /**
     * Sends the cancel request for the listed seats. Only a 200 response leaves the progress
     * dialog showing; every other path dismisses it here.
     */
    private void CancelTrip() {
        progressDialog = new ProgressDialog(CancelTripActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        CancelTicketPost cancelTicketPost = new CancelTicketPost();
        cancelTicketPost.setTicketno(ticketNo);
        // formatedDate is the year-month-day string from todaysDate, or null if parsing failed.
        cancelTicketPost.setJourneydate(formatedDate);
        // The sender stores the decimal string of an int, so this parses. A non-numeric or null
        // value would throw NumberFormatException after the dialog is already shown.
        cancelTicketPost.setOperatorid(Integer.parseInt(operatorId));
        Log.d("operatorId1 : ", operatorId + "");
        cancelTicketPost.setPhonenum(phoneNumber);
        cancelTicketPost.setCancelseats(seats);
        // The "0" sent by CancelTicketDetailsActivity becomes 0 here.
        cancelTicketPost.setPartialcancellation(Integer.parseInt(fullCancellation));
        String accessToken = PreferenceHelper.getInstance(CancelTripActivity.this).readPreference("ACCESS_TOKEN");
        if (Utils.isConnected(CancelTripActivity.this)) {
            ApiService.getBusService().cancelTickets(accessToken, cancelTicketPost, new retrofit.Callback<CancelTicketResponse>() {
                @Override
                public void success(CancelTicketResponse cancelTicketResponse, Response response) {
                    if (cancelTicketResponse.getStatuscode() == 200) {
                        // Stored in fields so that refundAmount's success dialog can show the
                        // server's message next to the amount.
                        returnAmount = cancelTicketResponse.getData().getReturn_amount();
                        status = cancelTicketResponse.getData().getStatus();
                        message = cancelTicketResponse.getData().getMessage();
                        refundAmount(returnAmount);

                    }else if(cancelTicketResponse.getStatuscode()==203){
                        progressDialog.dismiss();
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(CancelTripActivity.this);
                        builder1.setMessage(cancelTicketResponse.getData().getMessage());
                        builder1.setTitle("Request Failure");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton("ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        Intent intent = new Intent(CancelTripActivity.this, MyTripsActivity.class);
                                        startActivity(intent);
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                    else {
                        progressDialog.dismiss();
                        ToastUtil.showToastCenter(CancelTripActivity.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT);
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    // Network or conversion failure of the cancel request: a toast only, leaving
                    // the user on this screen.
                    progressDialog.dismiss();
                    ToastUtil.showToastCenter(CancelTripActivity.this, "Failure please try again.", Toast.LENGTH_SHORT);
                }
            });
        } else {
            progressDialog.dismiss();
            ToastUtil.showToastCenter(CancelTripActivity.this, "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Posts the cancel response's return amount to the wallet refund endpoint for transactionId.
     * It is reached only after a 200 cancel response, with the progress dialog still showing.
     */
    private void refundAmount(final String returnAmount) {
        if (Utils.isConnected(CancelTripActivity.this)) {

            PreferenceHelper.getInstance(CancelTripActivity.this).readPreference("USER_NAME");
            String accessToken = PreferenceHelper.getInstance(CancelTripActivity.this).readPreference("ACCESS_TOKEN");
            RefundAmountPost refundAmountPost = new RefundAmountPost();
            refundAmountPost.setTransactionid(transactionId);
            refundAmountPost.setAmount(returnAmount);
            ApiService.getWalletService().refundbusAmount(accessToken, refundAmountPost, new retrofit.Callback<WalletBalanceResponse>() {
                @Override
                public void success(WalletBalanceResponse walletBalanceResponse, Response response) {
                    // A non-200 wallet status is routed into the failure handler with a null
                    // error. That handler never reads its argument, so both cases share the same
                    // dialog.
                    if (walletBalanceResponse.getStatuscode() != 200) {
                        failure(null);
                        return;
                    }
                    progressDialog.dismiss();
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(CancelTripActivity.this);
                    // Combines the cancel response's message with the refunded amount.
                    builder1.setMessage(message+" \n\n Return amount: "+returnAmount);
                    builder1.setTitle("Request Success");
                    builder1.setCancelable(true);
                    builder1.setPositiveButton("ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(CancelTripActivity.this, MyTripsActivity.class);
                                    startActivity(intent);
                                }
                            });
                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }

                @Override
                public void failure(RetrofitError error) {
                    progressDialog.dismiss();
                    // The dialog is not cancelable, so the user must press Ok, which opens
                    // MyTripsActivity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(CancelTripActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            Intent intent = new Intent(CancelTripActivity.this, MyTripsActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.show();
                }
            });

        } else {
            // Here the cancel request has already returned 200 but no refund was posted. The Ok
            // button has no listener, so it only closes the dialog and the user stays on this
            // screen.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }
}
