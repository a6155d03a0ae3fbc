/*
 * Shows the passenger name for a booked ticket. onCreate takes the ticket number from the
 * PASSENGERTICKETNO extra and passes it to passengerDetails, which posts it with the stored access
 * token to the bus ticket-details service and, when the response carries status code 200, writes
 * the ticket's name into txtPassengerName.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails.TicketDetailsResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails.TicketNoPost;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BookingConfirmedActivity extends AppCompatActivity {

    private String ticketNo;
    private TextView txtPassengerName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirmed);

        txtPassengerName=(TextView)findViewById(R.id.txtPassengerName);
        Bundle bundle=getIntent().getExtras();
        ticketNo=bundle.getString("PASSENGERTICKETNO");

        passengerDetails(ticketNo);


    }

    /**
     * Needs a network connection; without one it only shows a toast and sends no request.
     */
    private void passengerDetails(String ticketNo) {

        TicketNoPost ticketNoPost=new TicketNoPost();
        ticketNoPost.setTicketno(ticketNo);

        // The token is read from preferences on each call, under the ACCESS_TOKEN key.
        String accessToken = PreferenceHelper.getInstance(this).readPreference("ACCESS_TOKEN");
        if (Utils.isConnected(this)) {


            ApiService.getBusService().ticketDetailss(accessToken,ticketNoPost, new Callback<TicketDetailsResponse>() {
                @Override
                public void success(TicketDetailsResponse ticketDetailsResponse, Response response) {
                    // Any other status code leaves the name view as it was and shows nothing to
                    // the user.
                    if(ticketDetailsResponse.getStatuscode()==200){

                        Log.i("Name",""+ticketDetailsResponse.getData().getTicketInfo().getName());
                        txtPassengerName.setText(ticketDetailsResponse.getData().getTicketInfo().getName());

                    }
                }

                @Override
                public void failure(RetrofitError error) {

                    // Network and conversion errors end here with a toast; the request is not
                    // retried.
                    ToastUtil.showToastCenter(BookingConfirmedActivity.this, "Failure please try again.", Toast.LENGTH_SHORT);
                }
            });
        } else {
            ToastUtil.showToastCenter(this, "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }
}
