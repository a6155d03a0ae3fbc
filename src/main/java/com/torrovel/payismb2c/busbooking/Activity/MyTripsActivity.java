/*
 * Fetches the signed-in user's booked tickets and lists them, opening ticket details for the
 * tapped one. onCreate sets up the list, starts the request through MyTripsList and binds the
 * adapter to myTripsServiceCards, which the callback later refills before notifying the adapter.
 * The request carries the stored user name in its body and the stored access token. A status of
 * 200 fills the list, 203 shows the empty view, and any other status or a network failure shows a
 * toast. Back opens BusActivity instead of only closing this screen.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.Adapter.MyTripsListAdapter;
import com.torrovel.payismb2c.busbooking.BusPojo.MyTrips.MyTripsPost;
import com.torrovel.payismb2c.busbooking.BusPojo.MyTrips.MyTripsResponse;
import com.torrovel.payismb2c.busbooking.Model.MyTripsServiceModel;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyTripsActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private RecyclerView mRecyclerView;
    private MyTripsListAdapter mAdapter;
    /**
     * Shared by the request callback and the adapter, so it must stay the same instance; it is
     * cleared and refilled, never replaced.
     */
    private List<MyTripsServiceModel> myTripsServiceCards = new ArrayList<>();
    private RelativeLayout relProgress;
    /**
     * Hidden at start and shown only when the server answers with status 203.
     */
    private TextView empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trips);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        empty_view = (TextView) findViewById(R.id.empty_view);
        empty_view.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) findViewById(R.id.recMyTripsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The request starts before mAdapter exists; its callback arrives on the main thread after
        // onCreate returns, so mAdapter is set by then, and the offline branch never touches it.
        MyTripsList();
        mAdapter = new MyTripsListAdapter(myTripsServiceCards, R.layout.mytrips_service_cardview, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListItemClickListener(new MyTripsListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View clickedView, int position) {

                // The ticket number, operator id and transaction id of the tapped row identify the
                // ticket on the details screen.
                Intent intent = new Intent(MyTripsActivity.this, CancelTicketDetailsActivity.class);
                intent.putExtra("PASSENGERTICKETNO", myTripsServiceCards.get(position).getTicket_no());
                intent.putExtra("CONGRATS", "Ticket Details");
                intent.putExtra("OPERATORID", myTripsServiceCards.get(position).getOperatorId());
                intent.putExtra("TRANSACTIONID", myTripsServiceCards.get(position).getTransactionid());
                Log.i("operatorid", myTripsServiceCards.get(position).getOperatorId() + "");
                startActivity(intent);

            }
        });

    }

    /**
     * Formats the same time of day one day earlier, with a four-digit year and a 24-hour clock.
     */
    private String getYesterdayDateString() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    /*************************************************************************************************************************
     * Loads the user's booked tickets into the trips list
     *************************************************************************************************************************/

    private void MyTripsList() {
        // The dialog cannot be cancelled, so the user waits until a branch below dismisses it;
        // every branch does.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Installs a process-wide default cookie handler that accepts every cookie, and replaces
        // it on each call.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        String userName=PreferenceHelper.getInstance(this).readPreference("USER_NAME");

        MyTripsPost myTripsPost = new MyTripsPost();
        myTripsPost.setUsername(userName);

        String accessToken = PreferenceHelper.getInstance(this).readPreference("ACCESS_TOKEN");
        // The dialog is already showing here, so the offline branch must dismiss it at once.
        if (Utils.isConnected(this)) {

            ApiService.getBusService().ticketList(accessToken, myTripsPost, new retrofit.Callback<MyTripsResponse>() {
                @Override
                public void success(MyTripsResponse myTripsResponse, Response response) {
                    // The status checked is the one in the response body, not the HTTP status.
                    if (myTripsResponse.getStatuscode() == 200) {
                        // Clearing first keeps a repeated load from duplicating rows; after that,
                        // add at index i always appends, since i equals the list's size.
                        myTripsServiceCards.clear();

                        for (int i = 0; i < myTripsResponse.getData().length; i++) {


                            myTripsServiceCards.add(i, new MyTripsServiceModel(myTripsResponse.getData()[i].getTicket_no(), myTripsResponse.getData()[i].getOperatorname(),
                                    myTripsResponse.getData()[i].getJourney_Date(), myTripsResponse.getData()[i].getBookedStatus(), myTripsResponse.getData()[i].getTicketFare(),
                                    myTripsResponse.getData()[i].getSource_name(), myTripsResponse.getData()[i].getDest_name(), myTripsResponse.getData()[i].getOperatorId(), myTripsResponse.getData()[i].getTransactionid()));

                        }
                        progressDialog.dismiss();
                        // The adapter is notified only after the whole list is rebuilt.
                        mAdapter.notifyDataSetChanged();
                    } else if (myTripsResponse.getStatuscode() == 203) {
                        progressDialog.dismiss();
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        progressDialog.dismiss();
                        ToastUtil.showToastCenter(MyTripsActivity.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    progressDialog.dismiss();
                    ToastUtil.showToastCenter(MyTripsActivity.this, "Failure please try again.", Toast.LENGTH_SHORT);

                }
            });
        } else {
            progressDialog.dismiss();
            ToastUtil.showToastCenter(MyTripsActivity.this, "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The trip list may answer after this screen is gone; its dialog goes with the screen.
        progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(this,BusActivity.class);
        startActivity(intent);

        finish();
    }
}
