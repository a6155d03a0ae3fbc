/*
 * The submit handler checks the field and the connection. findTicket then asks the bus service for
 * the signed-in user's ticket list and scans it for the typed number. Both the success and failure
 * callbacks end in openTicket, so once a request is sent the details screen always opens. Only a
 * matching trip adds the operator and transaction ids.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.BusPojo.MyTrips.Data;
import com.torrovel.payismb2c.busbooking.BusPojo.MyTrips.MyTripsPost;
import com.torrovel.payismb2c.busbooking.BusPojo.MyTrips.MyTripsResponse;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.utils.LogUtil;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Finds a ticket by its number among the user's trips, so that CancelTicketDetailsActivity gets the
 * same extras as from My Trips (the refund of a cancellation needs the booking's TRANSACTIONID).
 * CancelTicketDetailsActivity fetches the ticket, answers an unknown number, and offers the
 * cancellation.
 */
public class CancelTicketActivity extends AppCompatActivity {

    private EditText editTicketNo;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_ticket);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        editTicketNo = (EditText) findViewById(R.id.editTicketNo);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ticketNo = editTicketNo.getText().toString().trim();
                // The text is trimmed first, so a field holding only spaces counts as empty.
                if (ticketNo.equals("")) {
                    ToastUtil.showToastCenter(CancelTicketActivity.this, "Please enter the Ticket Number", Toast.LENGTH_SHORT);
                } else if (Utils.isConnected(CancelTicketActivity.this)) {
                    LogUtil.debug("ticketNo", ticketNo);
                    findTicket(ticketNo);
                } else {
                    ToastUtil.showToastCenter(CancelTicketActivity.this, "No Internet Connection", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void findTicket(final String ticketNo) {
        MyTripsPost myTripsPost = new MyTripsPost();
        // Only the user name is posted, so the reply lists all of that user's trips.
        myTripsPost.setUsername(PreferenceHelper.getInstance(this).readPreference("USER_NAME"));
        String accessToken = PreferenceHelper.getInstance(this).readPreference("ACCESS_TOKEN");
        ApiService.getBusService().ticketList(accessToken, myTripsPost, new Callback<MyTripsResponse>() {
            @Override
            public void success(MyTripsResponse myTripsResponse, Response response) {
                Data trip = null;
                // A status other than 200 leaves trip null, which is handled the same as no match.
                if (myTripsResponse.getStatuscode() == 200) {
                    // The loop does not stop at a match, so if the number appears twice, the last
                    // matching trip is used.
                    for (Data data : myTripsResponse.getData()) {
                        // The typed number, which is never null, is the receiver of equals, so a
                        // trip with a null ticket number is simply skipped.
                        if (ticketNo.equals(data.getTicket_no())) {
                            trip = data;
                        }
                    }
                }
                openTicket(ticketNo, trip);
            }

            @Override
            public void failure(RetrofitError error) {
                // After a failed request the number goes on alone, just as it does for an unknown
                // ticket.
                openTicket(ticketNo, null);
            }
        });
    }

    /**
     * The extras MyTripsActivity sends for a tapped trip; a number that is not among the trips goes
     * on alone, and the details screen answers it.
     */
    private void openTicket(String ticketNo, Data trip) {
        Intent intent = new Intent(CancelTicketActivity.this, CancelTicketDetailsActivity.class);
        // PASSENGERTICKETNO and CONGRATS are set for every ticket, whether or not it was found.
        intent.putExtra("PASSENGERTICKETNO", ticketNo);
        intent.putExtra("CONGRATS", "Ticket Details");
        // When there is no trip, OPERATORID and TRANSACTIONID are absent from the intent.
        if (trip != null) {
            intent.putExtra("OPERATORID", trip.getOperatorId());
            intent.putExtra("TRANSACTIONID", trip.getTransactionid());
        }
        // This screen is not finished, so pressing back from the details returns here with the
        // number still typed.
        startActivity(intent);
    }
}
