/*
 * Shows the bus services available between two stations on a given date and opens seat selection
 * for the service the user taps. onCreate reads the station ids, station names and date from the
 * launching intent, puts the two names in the toolbar title, attaches an AvailableServicesAdapter
 * to a vertical list and then requests the services. The request posts the ids and date with the
 * stored access token. On a 200 status the shared availableServiceCards list is cleared, refilled
 * from the response and the adapter notified. A tap copies the chosen service's fields into a
 * Bundle for SelectSeatActivity. A blocking progress dialog covers the request and is dismissed on
 * every outcome.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.Adapter.AvailableServicesAdapter;
import com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices.AvailableServiceResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices.AvailableServicesPost;
import com.torrovel.payismb2c.busbooking.Model.AvailableServiceModel;
import com.torrovel.payismb2c.busbooking.Model.BoardingListModel;
import com.torrovel.payismb2c.busbooking.Model.ServiceModel;
import com.torrovel.payismb2c.busbooking.Model.ServiceModelDroppingPoint;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AvailableServicesActivity extends AppCompatActivity {
    private TextView toolbar_title;
    private String sourceId;
    private String destinationId;
    private String journeyDate;
    private ProgressDialog progressDialog;
    private AvailableServicesAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private List<String> busList = new ArrayList<>();

    private String sourceName, destinationName;

    /**
     * Handed to the adapter in onCreate and refilled in place by AvailableServices, so the
     * displayed rows and the click handler read the same entries by index.
     */
    private List<AvailableServiceModel> availableServiceCards = new ArrayList<>();
    private List<String> boardingPointResponses=new ArrayList<>();
    private List<String> dropingPointResponses=new ArrayList<>();

    private List<BoardingListModel> boardingListModels=new ArrayList<>();

    private List<ServiceModel> boarding=new ArrayList<>();
    private List<ServiceModelDroppingPoint> dropping=new ArrayList<>();


    private ImageView imageback;
    private ImageButton imgCancelPolicy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_services);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        mRecyclerView =(RecyclerView) findViewById(R.id.recAvailableServices);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AvailableServicesAdapter(availableServiceCards, R.layout.available_service_cardview, this);
        mRecyclerView.setAdapter(mAdapter);

        // getExtras must be non-null here. A missing key yields null, and a null station name
        // would appear as the text null in the title.
        sourceId  = getIntent().getExtras().getString("SOURCE_STATION_ID");
        sourceName = getIntent().getExtras().getString("SOURCE_STATION_NAME");
        destinationId  = getIntent().getExtras().getString("DESTINATION_STATION_ID");
        destinationName  = getIntent().getExtras().getString("DESTINATION_STATION_NAME");
        journeyDate = getIntent().getExtras().getString("JOURNEY_DATE");

        toolbar_title.setText(sourceName +"  To  "+destinationName);

        // Runs after the extras are read, because the request body is built from sourceId,
        // destinationId and journeyDate.
        AvailableServices();

        mAdapter.setListItemClickListener(new AvailableServicesAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into availableServiceCards. The values are
                // repacked under new keys: the station ids, operator id and fare are stored as
                // ints, and the service key is converted to a String.
                Intent i = new Intent(AvailableServicesActivity.this,SelectSeatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("SOURCE_STATION_ID", availableServiceCards.get(position).getSourceID());
                bundle.putInt("DESTINATION_STATION_ID", availableServiceCards.get(position).getDestinationID());
                bundle.putString("JOURNEYDATE", availableServiceCards.get(position).getJdate());
                bundle.putInt("OPERATORID", availableServiceCards.get(position).getOperatorId());
                bundle.putString("SERVICEID", String.valueOf(availableServiceCards.get(position).getServiceKey()));
                bundle.putString("LAYOUTID", availableServiceCards.get(position).getLayoutId());
                bundle.putInt("SEATFARE", availableServiceCards.get(position).getFare());
                // Boarding and dropping points are passed on as the String arrays the model
                // returns.
                bundle.putStringArray("BOARDING", availableServiceCards.get(position).getBoarding());
                bundle.putStringArray("DROPPING", availableServiceCards.get(position).getDropping());
                bundle.putString("SEATTYPE",availableServiceCards.get(position).busTypeName);
                bundle.putString("OPERATORNAME",availableServiceCards.get(position).travelerAgentName);
                i.putExtras(bundle);
                startActivity(i);
                Log.i("clicked","clicked");
            }
        });

    }

    private void AvailableServices()
    {
        // The dialog can't be closed with back or with a touch outside it, so every branch below
        // must dismiss it.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        AvailableServicesPost availableServicesPost=new AvailableServicesPost();
        availableServicesPost.setSourcestationid(sourceId);
        availableServicesPost.setDestinationstationid(destinationId);
        availableServicesPost.setJourneydate(journeyDate);

        // Read before the connectivity check and sent as the first argument of the service call.
        String accessToken = PreferenceHelper.getInstance(this).readPreference("ACCESS_TOKEN");

        // When there is no connection, no request is made: the dialog just shown is dismissed at
        // once and a centered toast gives the reason.
        if (Utils.isConnected(this)) {
            ApiService.getBusService().availableServices(accessToken,availableServicesPost, new Callback<AvailableServiceResponse>() {
                @Override
                public void success(AvailableServiceResponse availableServicesResponse, Response response) {
                    // The status is read from the response body, so a successful HTTP reply with
                    // any other statuscode takes the No Route Found branch.
                    if(availableServicesResponse.getStatuscode()==200){
                        Log.i("success","success");
                        progressDialog.dismiss();

                        // All three lists are emptied before the rebuild, so a repeated call
                        // replaces the rows instead of appending duplicates.
                        dropingPointResponses.clear();
                        boardingPointResponses.clear();
                        availableServiceCards.clear();

                        // Inserting at index i into a freshly cleared list appends in response
                        // order; three services end up at indexes 0, 1 and 2, in the order they
                        // arrived.
                        for(int i=0;i<availableServicesResponse.getData().getServices().length;i++) {
                            availableServiceCards.add(i,
                            new AvailableServiceModel(availableServicesResponse.getData().getServices()[i].getOperatorId(),
                                    availableServicesResponse.getData().getServices()[i].getService_key(),
                                    availableServicesResponse.getData().getServices()[i].getService_Name(),
                                    availableServicesResponse.getData().getServices()[i].getService_Number(),
                                    availableServicesResponse.getData().getServices()[i].getTraveler_Agent_Name(),
                                    availableServicesResponse.getData().getServices()[i].getBus_Type_Name(),
                                    availableServicesResponse.getData().getServices()[i].getStart_time(),
                                    availableServicesResponse.getData().getServices()[i].getArr_Time(),
                                    availableServicesResponse.getData().getServices()[i].getTravelTime(),
                                    availableServicesResponse.getData().getServices()[i].getSource_ID(),
                                    availableServicesResponse.getData().getServices()[i].getDestination_ID(),
                                    availableServicesResponse.getData().getServices()[i].getFare(),
                                    availableServicesResponse.getData().getServices()[i].getAvailable_seats(),
                                    availableServicesResponse.getData().getServices()[i].getJdate(),
                                    availableServicesResponse.getData().getServices()[i].getBUS_START_DATE(),
                                    availableServicesResponse.getData().getServices()[i].getLayout_id(),
                                    availableServicesResponse.getData().getServices()[i].getAmenities(),
                                    availableServicesResponse.getData().getServices()[i].getCancellationpolicy(),
                                    availableServicesResponse.getData().getServices()[i].getBoarding_info(),
                                    availableServicesResponse.getData().getServices()[i].getDropping_info()));
                            boardingPointResponses.clear();
                            dropingPointResponses.clear();
                        }
                        // A single full refresh after the loop, instead of one notification per
                        // inserted service.
                        mAdapter.notifyDataSetChanged();

                    }else {
                        progressDialog.dismiss();
                        // This alert can be cancelled. Only the ok button acts: it starts
                        // BusActivity and leaves this screen as it is.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(AvailableServicesActivity.this);
                        builder1.setMessage("No Route Found");
                        builder1.setCancelable(true);

                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent=new Intent(AvailableServicesActivity.this,BusActivity.class);
                                        startActivity(intent);

                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    // Reached on network or conversion errors raised by Retrofit. The dialog is
                    // closed and a short centered toast asks the user to try again.
                    progressDialog.dismiss();
                    ToastUtil.showToastCenter(AvailableServicesActivity.this, "Failure please try again.", Toast.LENGTH_SHORT);
                }


            });
        }else{
            progressDialog.dismiss();
            ToastUtil.showToastCenter(this, "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }
}
