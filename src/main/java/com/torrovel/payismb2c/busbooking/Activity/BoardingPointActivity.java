/*
 * Shows the boarding points of one bus service as a list and, when one is tapped, opens
 * DroppingPointActivity with the trip details. onCreate reads each journey and seat value from the
 * launching intent's extras into fields, splits each boarding entry into a BoardingPoints object,
 * and hands that list to BoardingListAdapter. The item click listener then builds a bundle from
 * those same fields, so the next screen gets the extras under the same keys, except that BOARDING
 * now holds only the chosen point's id instead of the whole array.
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
import com.torrovel.payismb2c.busbooking.Adapter.BoardingListAdapter;
import com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices.BoardingPoints;
import com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices.DroppingPoints;
import com.torrovel.payismb2c.busbooking.Model.BoardingListModel;

import java.util.ArrayList;
import java.util.List;

public class BoardingPointActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private BoardingListAdapter mAdapter;
    /**
     * Parsed from the BOARDING extra in onCreate, in input order; the adapter shows this same list
     * and the click handler indexes it by position.
     */
    private List<BoardingPoints> boardingPoints = new ArrayList<>();
    private List<DroppingPoints> droppingPoints = new ArrayList<>();
    /**
     * itemListBoard is reused as scratch space for each boarding entry as it is split.
     */
    private String[] boardingpoint, dropingpoint, seatNumberList, itemListBoard, itemListDrop;
    private Integer sourceStationId, destinationStationId, seatfare, operatorid;

    private List<BoardingListModel> listBoarding;
    private List<String> myList;

    private String journeyDate;
    private String operatorName;
    private String serviceid;
    private String layoutid;
    private ImageView imageback;
    private List<BoardingListModel> models1 = new ArrayList<>();

    private List<String> seatTypeList = new ArrayList<>();
    private List<String> seatFareList = new ArrayList<>();
    private List<String> seatTypeIds = new ArrayList<>();
    private List<String> serviceTaxList = new ArrayList<>();
    private List<String> maleFemale = new ArrayList<>();
    private String isacseat;

    private String seatlayoutuniqueid;
    private List<String> busseatNoList = new ArrayList<>();
    private double totalCost;
    private double totalSeatFare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boarding_point);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getExtras returns null when no extras were sent, so this screen must be launched with a
        // bundle. Missing int keys read as 0 and missing string and list keys as null, and those
        // values are forwarded as they are on click.
        Bundle bundle = getIntent().getExtras();
        sourceStationId = bundle.getInt("SOURCE_STATION_ID");
        destinationStationId = bundle.getInt("DESTINATION_STATION_ID");
        journeyDate = bundle.getString("JOURNEYDATE");
        operatorid = bundle.getInt("OPERATORID");
        serviceid = bundle.getString("SERVICEID");
        layoutid = bundle.getString("LAYOUTID");
        seatfare = bundle.getInt("SEATFARE");
        boardingpoint = bundle.getStringArray("BOARDING");
        dropingpoint = bundle.getStringArray("DROPPING");
        seatFareList = bundle.getStringArrayList("SEATFARELIST");
        seatNumberList = bundle.getStringArray("SEATNUMBERLIST");
        seatTypeIds = bundle.getStringArrayList("SEATTYPEIDS");
        seatTypeList = bundle.getStringArrayList("SEATTYPELIST");
        serviceTaxList = bundle.getStringArrayList("SERVICETAXLIST");
        isacseat = bundle.getString("ISACSEAT");
        seatlayoutuniqueid = bundle.getString("SEATLAYOUTUNIQUEID");

        busseatNoList = bundle.getStringArrayList("SEATSSELECTED");
        // The total fare arrives under TOTALSEATFARE and is sent on under the same key.
        totalCost = bundle.getDouble("TOTALSEATFARE");
        Log.d("kkkkkkkkkatotal2", "" + totalCost);
        maleFemale = bundle.getStringArrayList("MALEFEMALE");
        operatorName = bundle.getString("OPERATORNAME");

        // each entry is "name^time^id"
        for (int i = 0; i < boardingpoint.length; i++) {

            // split takes a regex, and '^' is a regex anchor, so it is escaped. For example,
            // "Majestic^06:00^B201" becomes ["Majestic", "06:00", "B201"]. An entry with fewer than
            // three parts throws here. Parts after the third are ignored.
            itemListBoard = boardingpoint[i].split("\\^");
            String boardingName = itemListBoard[0];
            String boardingTime = itemListBoard[1];
            String boardingPointId = itemListBoard[2];
            // Each point keeps name, time and id in the order they were split.
            boardingPoints.add(new BoardingPoints(boardingName, boardingTime, boardingPointId));
            Log.i("sid1 1", boardingName);
            Log.i("sid1 2", boardingTime);
            Log.i("sid1 3", boardingPointId);
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.listBoardingPoints);
        // Item changes do not resize the RecyclerView, so it can skip relayout of itself when its
        // contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the same list object, so a tapped position maps straight back to an
        // entry of boardingPoints.
        mAdapter = new BoardingListAdapter(boardingPoints, R.layout.boarding_listview, BoardingPointActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListItemClickListener(new BoardingListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent dropping = new Intent(BoardingPointActivity.this, DroppingPointActivity.class);
                // A fresh bundle is built rather than reusing the incoming one, so only the keys
                // put here reach DroppingPointActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("SOURCE_STATION_ID", sourceStationId);
                bundle.putInt("DESTINATION_STATION_ID", destinationStationId);
                bundle.putString("JOURNEYDATE", journeyDate);
                bundle.putInt("OPERATORID", operatorid);
                bundle.putString("SERVICEID", serviceid);
                bundle.putString("LAYOUTID", layoutid);
                bundle.putInt("SEATFARE", seatfare);
                // BOARDING changes type here: it came in as the full string array and goes out as
                // the single id of the tapped point, for example B201 for the entry in the split
                // example above.
                bundle.putString("BOARDING", boardingPoints.get(position).getBoardingPointId());
                // Dropping entries are forwarded unparsed; this screen never reads them.
                bundle.putStringArray("DROPPING", dropingpoint);

                // getStringArrayList returns an ArrayList, so these casts hold; a key that was
                // missing on arrival forwards null.
                bundle.putStringArrayList("SEATFARELIST", (ArrayList<String>) seatFareList);
                bundle.putStringArray("SEATNUMBERLIST", seatNumberList);
                bundle.putStringArrayList("SEATTYPEIDS", (ArrayList<String>) seatTypeIds);
                bundle.putStringArrayList("SEATTYPELIST", (ArrayList<String>) seatTypeList);
                bundle.putStringArrayList("SERVICETAXLIST", (ArrayList<String>) serviceTaxList);
                bundle.putString("ISACSEAT", isacseat);
                bundle.putString("SEATLAYOUTUNIQUEID", seatlayoutuniqueid);
                bundle.putStringArrayList("SEATSSELECTED", (ArrayList<String>) busseatNoList);
                bundle.putDouble("TOTALSEATFARE", totalCost);
                bundle.putStringArrayList("MALEFEMALE", (ArrayList<String>) maleFemale);
                bundle.putString("OPERATORNAME", operatorName);
                dropping.putExtras(bundle);
                startActivity(dropping);
            }
        });
    }
}
