/*
 * Shows the dropping points of the chosen bus service and, once one is tapped, passes the whole
 * booking state on to passenger details. onCreate reads the trip, seat and fare extras from the
 * launching intent and turns each DROPPING string into a DroppingPoints entry for
 * DroppingListAdapter. The click listener builds a fresh bundle under the same keys, but DROPPING
 * now holds only the tapped point's id, and starts PassengerDetailsActivity. Fields are written
 * only in onCreate and read back in the listener.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.Adapter.DroppingListAdapter;
import com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices.DroppingPoints;

import java.util.ArrayList;
import java.util.List;

public class DroppingPointActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private DroppingListAdapter mAdapter;
    private ImageView imageback;
    private String boardingpoint, isacseat, seatlayoutuniqueid;
    private String[] dropingpoint, seatNumberList;
    /**
     * Filled in onCreate in the order of the DROPPING array and handed to the adapter, so an
     * adapter position indexes straight into this list.
     */
    private List<DroppingPoints> droppingPoints = new ArrayList<>();
    private String[] itemListDrop;
    /**
     * Boxed from bundle.getInt, which yields 0 for a missing key, so these are never null.
     */
    private Integer sourceStationId, destinationStationId, operatorid, seatfare;
    private String journeyDate, serviceid, layoutid, operatorName;
    private List<String> seatTypeList = new ArrayList<String>();
    private List<String> seatTypeIds = new ArrayList<String>();
    /**
     * These lists start empty but are replaced by the bundle's lists in onCreate.
     */
    private List<String> busseatNoList = new ArrayList<String>();
    private List<String> seatFareList = new ArrayList<String>();
    private List<String> serviceTaxList = new ArrayList<String>();
    private List<String> maleFemale = new ArrayList<String>();
    private double totalSeatFare, totalCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dropping_point);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The screen must be started with extras, as every read below goes through this bundle.
        Bundle bundle = getIntent().getExtras();
        sourceStationId = bundle.getInt("SOURCE_STATION_ID");
        destinationStationId = bundle.getInt("DESTINATION_STATION_ID");
        journeyDate = bundle.getString("JOURNEYDATE");
        operatorid = bundle.getInt("OPERATORID");
        serviceid = bundle.getString("SERVICEID");
        layoutid = bundle.getString("LAYOUTID");
        seatfare = bundle.getInt("SEATFARE");
        boardingpoint = bundle.getString("BOARDING");
        // DROPPING must be present, because the loop below reads its length.
        dropingpoint = bundle.getStringArray("DROPPING");

        seatFareList = bundle.getStringArrayList("SEATFARELIST");
        seatNumberList = bundle.getStringArray("SEATNUMBERLIST");
        seatTypeIds = bundle.getStringArrayList("SEATTYPEIDS");
        seatTypeList = bundle.getStringArrayList("SEATTYPELIST");
        serviceTaxList = bundle.getStringArrayList("SERVICETAXLIST");
        isacseat = bundle.getString("ISACSEAT");
        seatlayoutuniqueid = bundle.getString("SEATLAYOUTUNIQUEID");
        busseatNoList = bundle.getStringArrayList("SEATSSELECTED");
        // The total is stored under TOTALSEATFARE and is forwarded under the same key without
        // change.
        totalCost = bundle.getDouble("TOTALSEATFARE");

        // Each entry holds the dropping point's id, name and time, separated by '^' (escaped,
        // as split takes a regex), so "a^b&c^d" splits into ["a", "b&c", "d"]. An entry needs at
        // least three non-empty leading fields or indexing fails. split drops trailing empty
        // strings, so "a^b^" gives only two fields. Any fields after the third are ignored.
        for (int i = 0; i < dropingpoint.length; i++) {

            itemListDrop = dropingpoint[i].split("\\^");
            String droppingPointId = itemListDrop[0], droppingName = itemListDrop[1], droppingTime = itemListDrop[2];
            droppingPoints.add(new DroppingPoints(droppingPointId, droppingName, droppingTime));
            Log.i("sid1 1", droppingPointId);
            Log.i("sid1 2", droppingName);
            Log.i("sid1 3", droppingTime);
        }
        maleFemale = bundle.getStringArrayList("MALEFEMALE");
        operatorName = bundle.getString("OPERATORNAME");
        mRecyclerView = (RecyclerView) findViewById(R.id.listDroppingPoints);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets this very list, so the position given to the click listener matches
        // droppingPoints.
        mAdapter = new DroppingListAdapter(droppingPoints, R.layout.boarding_listview, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListItemClickListener(new DroppingListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View clickedView, int position) {

                Intent passengers = new Intent(DroppingPointActivity.this, PassengerDetailsActivity.class);
                // A new bundle is built rather than the incoming one forwarded, because DROPPING
                // changes from an array of raw entries to the single chosen id.
                Bundle bundle = new Bundle();
                bundle.putInt("SOURCE_STATION_ID", sourceStationId);
                bundle.putInt("DESTINATION_STATION_ID", destinationStationId);
                bundle.putString("JOURNEYDATE", journeyDate);
                bundle.putInt("OPERATORID", operatorid);
                bundle.putString("SERVICEID", serviceid);
                bundle.putString("LAYOUTID", layoutid);
                bundle.putInt("SEATFARE", seatfare);
                bundle.putString("BOARDING", boardingpoint);
                Log.i("athmaa",droppingPoints.get(position).getDroppingPointId()+"");
                // Only the id of the tapped point is sent; its name and time stay behind.
                bundle.putString("DROPPING", droppingPoints.get(position).getDroppingPointId());
                // The cast holds because each list field was read with getStringArrayList, which
                // returns an ArrayList.
                bundle.putStringArrayList("SEATFARELIST", (ArrayList<String>) seatFareList);
                bundle.putStringArray("SEATNUMBERLIST", seatNumberList);

                bundle.putStringArrayList("SEATTYPEIDS", (ArrayList<String>) seatTypeIds);
                bundle.putStringArrayList("SEATTYPELIST", (ArrayList<String>) seatTypeList);
                bundle.putStringArrayList("SERVICETAXLIST", (ArrayList<String>) serviceTaxList);
                bundle.putStringArrayList("SEATSSELECTED", (ArrayList<String>) busseatNoList);
                // No fare is worked out here; the total read in onCreate is passed on unchanged.
                bundle.putDouble("TOTALSEATFARE", totalCost);
                Log.d("kkkkkkkkkatotal3", totalCost + "");
                bundle.putString("ISACSEAT", isacseat);
                bundle.putString("SEATLAYOUTUNIQUEID", seatlayoutuniqueid);
                bundle.putStringArrayList("MALEFEMALE", (ArrayList<String>) maleFemale);
                bundle.putString("OPERATORNAME", operatorName);

                passengers.putExtras(bundle);
                startActivity(passengers);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
