/*
 * Shows the details of a booked bus ticket, fetched from the server by ticket number, and hands
 * them to the cancellation screen. onCreate binds the views, reads the intent extras (ticket
 * number, title text, operator id and transaction id) and wires the cancel button, then calls
 * passengerDetails. passengerDetails hides the details and the button behind a blocking progress
 * dialog while the ticket-details request runs. A 200 response fills the fields that the cancel
 * button later puts into the intent for CancelTripActivity, so the button becomes visible only
 * after those fields are set. Status 203 and other codes show dialogs that lead to the trips list
 * or the ticket-entry screen.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails.TicketDetailsResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails.TicketNoPost;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.utils.LogUtil;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CancelTicketDetailsActivity extends AppCompatActivity {

    /**
     * Every view except texttitle is filled from the ticket-details response; texttitle shows the
     * CONGRATS extra.
     */
    private TextView txtBoards, txtBoardingPoint, txtOperatorName, txtBusType, txtSeats, txtPassengerName, txtBoardingDetails, txtticketNo, txtTotal, texttitle, txtSuccessJourneyDate, txtDestination, txtSource, txtPNRNO;
    private Button relCancelBtn;
    private LinearLayout lay_ticketDetails;
    private ProgressDialog progressDialog;
    /**
     * sourceName, destinationName, journeyDate, operatorName, totalAmount and passengerseat stay
     * null until a 200 response arrives. The cancel button that forwards them is hidden until
     * then.
     */
    private String passengername, passengerseat, seats, names, congrats, ticketNo, sourceName, destinationName, journeyDate, operatorId, operatorName, totalAmount,transactionId;

    /**
     * Each list gets one entry per ticket_det element. passengerDetails is only called from
     * onCreate, so each list is filled by a single response.
     */
    private List<String> passengernames = new ArrayList<String>();
    private List<String> passengerseats = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cancel_ticket_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        texttitle = (TextView) findViewById(R.id.toolbar_title);
        txtSuccessJourneyDate = (TextView) findViewById(R.id.txtSuccessJourneyDate);
        txtSource = (TextView) findViewById(R.id.txtSource);
        txtDestination = (TextView) findViewById(R.id.txtDestination);
        txtBoards = (TextView) findViewById(R.id.txtBoardTime);
        txtBoardingPoint = (TextView) findViewById(R.id.txtBoardingPT);
        txtOperatorName = (TextView) findViewById(R.id.txtOperatorName);
        txtBusType = (TextView) findViewById(R.id.txtBusType);
        txtSeats = (TextView) findViewById(R.id.txtSeats);
        txtPassengerName = (TextView) findViewById(R.id.txtPassengerName);
        txtBoardingDetails = (TextView) findViewById(R.id.txtBoardingDetails);
        txtticketNo = (TextView) findViewById(R.id.txtticketNo);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtPNRNO = (TextView) findViewById(R.id.txtPNRNO);
        lay_ticketDetails = (LinearLayout) findViewById(R.id.lay_ticketDetails);
        relCancelBtn = (Button) findViewById(R.id.btnCancel);

        // getExtras() must be non-null here. A missing string key gives null, and a missing
        // OPERATORID gives getInt's default of 0, so operatorId becomes "0".
        ticketNo = getIntent().getExtras().getString("PASSENGERTICKETNO");
        congrats = getIntent().getExtras().getString("CONGRATS");
        // The operator id arrives as an int and is kept as its decimal string, because
        // CancelTripActivity reads it with getString and parses it back with Integer.parseInt.
        operatorId = String.valueOf(getIntent().getExtras().getInt("OPERATORID"));
        transactionId=getIntent().getExtras().getString("TRANSACTIONID");
        texttitle.setText(congrats);

        Log.i("operatorIdd", "" + operatorId);

        // The stored user name is read once, captured by the click listener, and forwarded as
        // PHONENUMBER.
        final String userName = PreferenceHelper.getInstance(this).readPreference("USER_NAME");

        // Looks up the same view id as above, so the listener is attached to the button the field
        // already holds.
        relCancelBtn = (Button) findViewById(R.id.btnCancel);
        relCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // progressDialog is created in passengerDetails, which onCreate runs before any
                // click can be delivered, so the field is set by the time this runs.
                progressDialog.dismiss();
                Intent intent = new Intent(CancelTicketDetailsActivity.this, CancelTripActivity.class);
                intent.putExtra("SOURCENAME", sourceName);
                intent.putExtra("DESTINATIONNAME", destinationName);
                intent.putExtra("TICKETNO", ticketNo);
                intent.putExtra("JOURNEYDATE", journeyDate);
                intent.putExtra("OPERATORID", operatorId);
                intent.putExtra("OPERATORNAME", operatorName);
                intent.putExtra("TOTALAMOUNT", totalAmount);
                intent.putExtra("PHONENUMBER", userName);
                // SEATS is the comma-joined list of every seat on the ticket, so all of them are
                // sent to the cancel request.
                intent.putExtra("SEATS", passengerseat);
                // Passed as a string; CancelTripActivity parses it with Integer.parseInt into the
                // partial-cancellation field of its request.
                intent.putExtra("FULLCANCELLATION", "0");
                intent.putExtra("TRANSACTIONID",transactionId);
                startActivity(intent);
            }
        });
        // Runs after the listener is attached; the button stays hidden until the response arrives,
        // so it cannot be tapped before its fields are filled.
        passengerDetails();
    }

    /**
     * Requests the ticket details for ticketNo and fills the screen. The progress dialog is
     * dismissed on every outcome: success, any status code, network failure and no connection.
     */
    private void passengerDetails() {
        progressDialog = new ProgressDialog(CancelTicketDetailsActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The layout and the button stay hidden unless a 200 response makes them visible. Offline,
        // failure and non-200 paths leave them hidden.
        lay_ticketDetails.setVisibility(View.GONE);
        relCancelBtn.setVisibility(View.GONE);
        TicketNoPost ticketNoPost = new TicketNoPost();
        ticketNoPost.setTicketno(ticketNo);
        String accessToken = PreferenceHelper.getInstance(CancelTicketDetailsActivity.this).readPreference("ACCESS_TOKEN");
        // When there is no connection, no request is made. The user only sees a toast, and nothing
        // retries.
        if (Utils.isConnected(CancelTicketDetailsActivity.this)) {
            ApiService.getBusService().ticketDetailss(accessToken, ticketNoPost, new retrofit.Callback<TicketDetailsResponse>() {
                @Override
                public void success(TicketDetailsResponse ticketDetailsResponse, Response response) {
                    if (ticketDetailsResponse.getStatuscode() == 200) {
                        progressDialog.dismiss();
                        relCancelBtn.setVisibility(View.VISIBLE);
                        lay_ticketDetails.setVisibility(View.VISIBLE);
                        // The status text is prefixed to the journey date: status "S" and date "D"
                        // display as "S, D".
                        String TicStatus = ticketDetailsResponse.getData().getStatus();
                        sourceName = ticketDetailsResponse.getData().getTicketInfo().getSource_name();
                        destinationName = ticketDetailsResponse.getData().getTicketInfo().getDest_name();
                        journeyDate = ticketDetailsResponse.getData().getTicketInfo().getJourney_Date();
                        operatorName = ticketDetailsResponse.getData().getTicketInfo().getOperatorname();
                        totalAmount = ticketDetailsResponse.getData().getTicketInfo().getTicketFare();
                        txtSuccessJourneyDate.setText(TicStatus + ", " + ticketDetailsResponse.getData().getTicketInfo().getJourney_Date());
                        txtSource.setText(ticketDetailsResponse.getData().getTicketInfo().getSource_name());
                        txtDestination.setText(ticketDetailsResponse.getData().getTicketInfo().getDest_name());
                        // The arrival time from the response is what fills the boarding-time view.
                        txtBoards.setText(ticketDetailsResponse.getData().getTicketInfo().getArr_Time());
                        txtBoardingPoint.setText(ticketDetailsResponse.getData().getTicketInfo().getBoarding_Place_Name());
                        txtOperatorName.setText(ticketDetailsResponse.getData().getTicketInfo().getOperatorname());
                        txtBusType.setText(ticketDetailsResponse.getData().getTicketInfo().getBustype());
                        // For each passenger entry, its seat and name are appended at the same
                        // index, keeping the two lists aligned.
                        for (int i = 0; i < ticketDetailsResponse.getData().getTicketInfo().getTicket_det().length; i++) {
                            seats = ticketDetailsResponse.getData().getTicketInfo().getTicket_det()[i].getSeat_Num();
                            LogUtil.debug("seats", "" + seats);
                            passengerseats.add(seats);
                            names = ticketDetailsResponse.getData().getTicketInfo().getTicket_det()[i].getPassenger_Name();
                            passengernames.add(names);
                        }
                        // Joined with a bare comma: seats "A1" and "A2" give "A1,A2", the same
                        // string shown here and sent as SEATS.
                        passengerseat = TextUtils.join(",", passengerseats);
                        txtSeats.setText(passengerseat);
                        passengername = TextUtils.join(",", passengernames);
                        txtPassengerName.setText(passengername);
                        txtBoardingDetails.setText(ticketDetailsResponse.getData().getTicketInfo().getLandmark());
                        txtticketNo.setText(ticketDetailsResponse.getData().getTicketInfo().getTicket_no());
                        txtTotal.setText(ticketDetailsResponse.getData().getTicketInfo().getTicketFare());
                        txtPNRNO.setText(ticketDetailsResponse.getData().getTicketInfo().getOperator_pnr());
                    } else if (ticketDetailsResponse.getStatuscode() == 203) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(CancelTicketDetailsActivity.this);
                        builder1.setMessage(ticketDetailsResponse.getData().getMessage() + "\n");
                        builder1.setTitle("Request Failed");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton("ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        Intent intent = new Intent(CancelTicketDetailsActivity.this, MyTripsActivity.class);
                                        startActivity(intent);
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    } else {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(CancelTicketDetailsActivity.this);
                        builder1.setMessage("Please check the Ticket Number");
                        builder1.setTitle("Failed");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton("ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        Intent intent = new Intent(CancelTicketDetailsActivity.this, CancelTicketActivity.class);
                                        startActivity(intent);
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    progressDialog.dismiss();
                    ToastUtil.showToastCenter(CancelTicketDetailsActivity.this, "Failure please try again.", Toast.LENGTH_SHORT);
                }
            });
        } else {
            progressDialog.dismiss();
            ToastUtil.showToastCenter(CancelTicketDetailsActivity.this, "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Both the toolbar arrow and the system back key end up here. After the default back handling,
     * MyTripsActivity is started no matter which screen opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(CancelTicketDetailsActivity.this, MyTripsActivity.class);
        startActivity(intent);
        finish();
    }


}
