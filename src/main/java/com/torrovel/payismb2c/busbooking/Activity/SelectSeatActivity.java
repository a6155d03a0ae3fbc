/*
 * Shows a bus's seat map for one journey and lets the user pick seats before moving on to boarding
 * points. onCreate reads the journey from the launching intent and calls AvailableSeatsLayout. On
 * a 200 status, that method's asynchronous callback stores the layout values and hands over to
 * updateLayout. updateLayout splits the comma-separated seat records into per-row lists and picks
 * a seater, six-row seater, lower-and-upper berth, or mixed seat-and-berth deck. Builders share
 * the row lists and ROW_ count fields, so a lone middle row is drawn only after the row whose size
 * places it. Taps on free cells go to updateCost, which keeps busSeatSelectionModels as the record
 * of picks, rebuilds the parallel lists and total from it, and Done forwards them to
 * BoardingPointActivity.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.BusPojo.ServiceSeating.ServiceSeatingPost;
import com.torrovel.payismb2c.busbooking.BusPojo.ServiceSeating.ServiceSeatingResponse;
import com.torrovel.payismb2c.busbooking.Model.BusSeatModel;
import com.torrovel.payismb2c.busbooking.Model.BusSeatSelectionModel;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SelectSeatActivity extends AppCompatActivity {

    /**
     * Journey keys read from the launching intent in onCreate; they are sent in the seat-layout
     * request and written back under the same key names for BoardingPointActivity. Bundle.getInt
     * gives 0 for an absent key, so a missing integer id reaches the request as 0 rather than
     * null.
     */
    private Integer sourceStationId;
    private Integer destinationStationId;
    private String journeyDate;
    private Integer operatorid;
    private String serviceid;
    private String layoutid;
    private Integer seatfare;
    private ImageView imageback;
    /**
     * Panels switched by the deck tabs and by updateLayout: lowerBirth and upperBirth hold the two
     * berth decks, lowerBirthSeater the five-row seater or mixed lower deck, lowerBirthSeaterType2
     * the six-row seater deck, and sleeperLowerUpper is shown only when the bus has an upper deck.
     */
    private LinearLayout lowerBirth;
    private LinearLayout upperBirth;
    private LinearLayout lowerBirthSeater;
    private LinearLayout lowerBirthSeaterType2;
    private LinearLayout sleeperLowerUpper;
    /**
     * Row containers are looked up again inside each builder, so one field points at different
     * views over time: row1 is R.id.row5 in callRow1 and callLowerRow1, R.id.lower_row4 in
     * callLRow1 and R.id.lower_birth_seater6 in callseaterType2Row1. Each builder assigns the
     * field before using it, so no builder relies on a value left by another.
     */
    private LinearLayout row1;
    private LinearLayout row2;
    private LinearLayout row3;
    private LinearLayout row4;
    private LinearLayout row5;
    private LinearLayout row6;
    /**
     * Upper-deck containers are filled in reverse of the data row number: data row 1 goes to
     * R.id.upper_row5 and data row 5 to R.id.upper_row1, the same reversal the lower builders use.
     */
    private LinearLayout urow1;
    private LinearLayout urow2;
    private LinearLayout urow3;
    private LinearLayout urow4;
    private LinearLayout urow5;
    /**
     * The two deck tab buttons; onCreate styles lower as selected at start and each click swaps
     * the grey background and white text between them.
     */
    private Button lower;
    private Button upper;
    /**
     * Full-screen progress overlay made visible at the start of AvailableSeatsLayout; it is hidden
     * on a 200 status, on a request failure and when there is no connection.
     */
    private RelativeLayout relProgress;
    /**
     * Layout values copied from the response in the success callback, so all of them are null
     * until the request succeeds. isacseat and seatlayoutuniqueid are only forwarded by Done,
     * uppertotalrows and lowertotalrows choose the layout in updateLayout, and maxnumberofseats
     * caps the selection.
     */
    private String isacseat;
    private String seatlayoutuniqueid;
    private String lowertotalrows;
    private String lowertotalcolumns;
    /**
     * Each element describes one seat as a comma-separated record of at least nine fields. The
     * second field is the row number used for bucketing, the fourth is scanned for SS to detect a
     * mixed deck, and all nine go in order to the BusSeatModel constructor. Values may carry
     * whitespace, which the builders strip with replaceAll before comparing or parsing.
     */
    private String[] lowerdeckseatnos;
    private String[] upperdeckseatnos;
    private String uppertotalrows;
    private String uppertotalcolumns;
    private String lowerdividerrow;
    private String upperdividerrow;
    /**
     * Seat cap from the response, kept as text and parsed with Integer.parseInt every time a cell
     * is built or tapped, so a non-numeric value throws NumberFormatException at that point. It is
     * assigned before updateLayout runs, which is why the builders can read it.
     */
    private String maxnumberofseats;
    private Button btnDone;
    /**
     * totalSeatsText shows the picked seat numbers rather than a count, as a comma-terminated
     * list; totalAmountText shows the running fare total.
     */
    private TextView totalSeatsText;
    private TextView totalAmountText;
    /**
     * Label text rebuilt from scratch on every updateCost call by joining the picked seat numbers,
     * each followed by a comma.
     */
    String seatNo;
    private List<String> upperdeck_seat_nos = new ArrayList<>();
    private List<String> lowerdeck_seat_nos = new ArrayList<>();
    /**
     * Parallel lists rebuilt from busSeatSelectionModels after every tap, so index i in each
     * refers to the same picked seat. busseatNoList also gates the Done button and gives the
     * number of picks before the current tap for the cap check in updateCost.
     */
    private List<String> busseatNoList = new ArrayList<>();
    private List<String> maleFemaleList = new ArrayList<>();
    private List<String> busseatNoListAll = new ArrayList<>();
    private List<String> busseatTypeIdList = new ArrayList<>();
    private List<String> busseatTypeList = new ArrayList<>();
    /**
     * Per-seat fare and service tax kept as the whitespace-stripped text from the seat records, so
     * the next screen receives them alongside the numeric total.
     */
    private List<String> seatFareList = new ArrayList<>();
    private List<String> serviceTaxList = new ArrayList<>();
    /**
     * Running total held as a Double: each accepted pick adds the cell's parsed price and each
     * deselection subtracts it, so the total is never re-summed from the fare list.
     */
    private Double totatCost = 0.0;
    /**
     * Count of picks kept beside the selection list; only updateCost changes it, adding one on an
     * accepted pick and removing one on a deselection.
     */
    private int totalSeats = 0;

    /**
     * Row sizes recorded by the builders as they run and read by later builders. callRow3,
     * callLowerRow3 and callseaterType2Row4 size a lone middle cell from ROW_TWO_COUNT and
     * callLRow3 from ROW_FOUR_COUNT, so the builder that writes a count must run before the one
     * that reads it.
     */
    private int ROW_ONE_COUNT;
    private int ROW_TWO_COUNT;
    private int ROW_THREE_COUNT;
    private int ROW_FOUR_COUNT;
    private int ROW_FIVE_COUNT;
    /**
     * Row 5 size written only by callLRow5 on the berth deck, kept apart from ROW_FIVE_COUNT so
     * callLRow3 can size its lone berth from it when row 4 is empty.
     */
    private int ROW_FIVE_L_COUNT;
    private int ROW_SIX_COUNT;

    /**
     * Upper-deck row sizes; callURow3 reads U_ROW_FOUR_COUNT to place a lone middle berth, which
     * ties it to running after callURow4.
     */
    private int U_ROW_ONE_COUNT;
    private int U_ROW_TWO_COUNT;
    private int U_ROW_THREE_COUNT;
    private int U_ROW_FOUR_COUNT;
    private int U_ROW_FIVE_COUNT;

    /**
     * Lower-deck seats bucketed by the record's row number, so busSeatRowList1 holds row 1 and so
     * on. updateLayout clears lists 1 to 5 and refills them from the records before any builder
     * reads them.
     */
    private List<BusSeatModel> busSeatRowList1 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowList2 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowList4 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowList5 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowList3 = new ArrayList<>();
    /**
     * Row 6 is bucketed only in the seater branch of updateLayout; any entry here switches that
     * branch to the six-row deck.
     */
    private List<BusSeatModel> busSeatRowList6 = new ArrayList<>();

    /**
     * Upper-deck seats bucketed by row numbers 1 to 5, filled only when both decks have rows.
     */
    private List<BusSeatModel> busSeatRowUList1 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowUList2 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowUList4 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowUList5 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowUList3 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowLowerList1 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowLowerList2 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowLowerList4 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowLowerList5 = new ArrayList<>();
    private List<BusSeatModel> busSeatRowLowerList3 = new ArrayList<>();
    /**
     * The record of what the user has picked, in tap order. Each accepted pick appends a
     * BusSeatSelectionModel and each deselection removes the entries with that seat number; every
     * other selection list and label is derived from this list.
     */
    private List<BusSeatSelectionModel> busSeatSelectionModels = new ArrayList<>();

    //Set when the lower deck mixes seats and berths, so the lower tab shows the mixed seater layout
    private boolean hidelowerbirth = false;
    /**
     * Boarding and dropping arrays come from the intent and are only passed on unchanged when Done
     * is pressed.
     */
    private String[] boardingArray;
    private String[] droppingArray;
    private String[] seatNumberList;
    private String[] seatTypeIds;
    private String[] seatTypeList;
    private String[] seats;
    private String operatorName;
    private ArrayList<String> dropingpoint;
    private ArrayList<String> boardingpoint;

    /**
     * Reads the journey, wires the tab buttons and Done, then starts the layout request. The
     * request is asynchronous, so Done can be pressed before any cell is drawn; it then only shows
     * the select-a-seat toast, because busseatNoList is still empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_seat);

        // The toolbar's back arrow behaves like the system back button.
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.md_nav_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //Setting values from the previous activity
        Bundle bundle = getIntent().getExtras();
        // The same key names are written again into the bundle for BoardingPointActivity, so a
        // renamed key has to change in both places.
        sourceStationId = bundle.getInt("SOURCE_STATION_ID");
        destinationStationId = bundle.getInt("DESTINATION_STATION_ID");
        journeyDate = bundle.getString("JOURNEYDATE");
        operatorid = bundle.getInt("OPERATORID");
        serviceid = bundle.getString("SERVICEID");
        layoutid = bundle.getString("LAYOUTID");
        seatfare = bundle.getInt("SEATFARE");
        boardingArray = bundle.getStringArray("BOARDING");
        droppingArray = bundle.getStringArray("DROPPING");
        operatorName = bundle.getString("OPERATORNAME");


        // All panels and labels are looked up before AvailableSeatsLayout runs, because its
        // callback and updateLayout toggle them without looking them up again.
        lowerBirthSeater = (LinearLayout) findViewById(R.id.lower_birth_seater);
        lowerBirthSeaterType2 = (LinearLayout) findViewById(R.id.lower_birth_seater_type2);

        lowerBirth = (LinearLayout) findViewById(R.id.lower_birth);
        upperBirth = (LinearLayout) findViewById(R.id.upper_birth);

        sleeperLowerUpper = (LinearLayout) findViewById(R.id.sleeper_lower_upper);
        lower = (Button) findViewById(R.id.lower);
        upper = (Button) findViewById(R.id.upper);


        totalSeatsText = (TextView) findViewById(R.id.textTotalSeats);
        totalAmountText = (TextView) findViewById(R.id.textBaseFareAmount);

        // The lower tab starts highlighted, matching updateLayout, which always makes a lower-deck
        // panel the first one visible.
        lower.setBackgroundColor(getResources().getColor(R.color.greyTextcolorhint));
        lower.setTextColor(getResources().getColor(R.color.white));
        // Lower tab: hidelowerbirth, set by updateLayout for a mixed lower deck, decides whether
        // the mixed panel or the berth panel comes back. In the berth case lowerBirthSeater is
        // left alone, since updateLayout already hid it.
        lower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hidelowerbirth) {
                    lowerBirth.setVisibility(View.GONE);
                    upperBirth.setVisibility(View.GONE);
                    lowerBirthSeater.setVisibility(View.VISIBLE);
                } else {
                    lowerBirth.setVisibility(View.VISIBLE);
                    upperBirth.setVisibility(View.GONE);
                }
                lower.setBackgroundColor(getResources().getColor(R.color.greyTextcolorhint));
                lower.setTextColor(getResources().getColor(R.color.white));
                upper.setTextColor(getResources().getColor(R.color.greyTextcolorhint));
                upper.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // Upper tab: shows the upper berth panel and hides both possible lower panels, whichever
        // one the lower tab had shown, then swaps the tab colours.
        upper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upperBirth.setVisibility(View.VISIBLE);
                lower.setBackgroundColor(getResources().getColor(R.color.white));
                upper.setTextColor(getResources().getColor(R.color.white));
                lower.setTextColor(getResources().getColor(R.color.greyTextcolorhint));
                upper.setBackgroundColor(getResources().getColor(R.color.greyTextcolorhint));
                lowerBirth.setVisibility(View.GONE);
                lowerBirthSeater.setVisibility(View.GONE);
            }
        });


        // Starts the network fetch; drawing happens later in its callback, so code after this call
        // cannot rely on any layout field being set.
        AvailableSeatsLayout();
        btnDone = (Button) findViewById(R.id.btnDone);
        // The click handler reads the selection lists at click time, so it always sends the picks
        // made so far.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done needs at least one pick. With one or more it forwards the journey, layout
                // ids, record arrays, the parallel selection lists and the total; the lists share
                // order, so the next screen can pair fares, types, tax and gender by index.
                if (busseatNoList.size() != 0) {

                    // A fresh bundle is built here; the intent bundle from onCreate is not reused.
                    Intent intent = new Intent(SelectSeatActivity.this, BoardingPointActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("SOURCE_STATION_ID", sourceStationId);
                    bundle.putInt("DESTINATION_STATION_ID", destinationStationId);
                    bundle.putString("JOURNEYDATE", journeyDate);
                    bundle.putInt("OPERATORID", operatorid);
                    bundle.putString("SERVICEID", serviceid);
                    bundle.putString("LAYOUTID", layoutid);
                    bundle.putStringArray("BOARDING", boardingArray);
                    bundle.putStringArray("DROPPING", droppingArray);
                    bundle.putInt("SEATFARE", seatfare);
                    // The casts hold because these list fields are created as ArrayList and never
                    // reassigned.
                    bundle.putStringArrayList("SEATFARELIST", (ArrayList<String>) seatFareList);
                    bundle.putStringArray("SEATNUMBERLIST", seatNumberList);
                    bundle.putStringArrayList("SEATTYPEIDS", (ArrayList<String>) busseatTypeIdList);
                    bundle.putStringArrayList("SEATTYPELIST", (ArrayList<String>) busseatTypeList);
                    bundle.putStringArrayList("SERVICETAXLIST", (ArrayList<String>) serviceTaxList);
                    bundle.putString("ISACSEAT", isacseat);
                    bundle.putString("SEATLAYOUTUNIQUEID", seatlayoutuniqueid);
                    bundle.putStringArray("LOWERDECKSEATNO", lowerdeckseatnos);
                    bundle.putStringArray("UPPERDECKSEATNO", upperdeckseatnos);
                    bundle.putStringArrayList("SEATSSELECTED", (ArrayList<String>) busseatNoList);
                    // The figure shown in totalAmountText is passed as TOTALSEATFARE; SEATFARELIST
                    // carries the per-seat fare texts separately.
                    bundle.putDouble("TOTALSEATFARE", totatCost);
                    bundle.putStringArrayList("MALEFEMALE", (ArrayList<String>) maleFemaleList);
                    bundle.putString("OPERATORNAME", operatorName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {

                    ToastUtil.showToastCenter(SelectSeatActivity.this, "please select a seat", Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * Draws data row 1 of a seater deck into R.id.row5, so seat rows appear in reverse order of
     * their numbers and row 5 ends up in R.id.row1. Each seat gets a fresh image_item cell whose
     * SeatImage carries the price, type, tax, number and gender that updateCost later copies; an
     * empty row adds nothing.
     */
    private void callRow1() {
        // The count is stored in the shared field as well as used for the loop.
        ROW_ONE_COUNT = busSeatRowList1.size();
        row1 = (LinearLayout) findViewById(R.id.row5);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // blankSeat shifts the row by one slot when its first seat sits in column 2, so those
        // seats line up under the columns of rows that start at column 1. Example: seats in
        // columns 2, 3 and 4 give children blank, seat, seat, seat.
        final boolean blankSeat;
        if (ROW_ONE_COUNT > 0) {
            // Only the first seat's column is checked, and only the exact text 2 after whitespace
            // is stripped triggers the shift.
            if (busSeatRowList1.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                // The placeholder is INVISIBLE rather than GONE, so it keeps its cell's space in
                // the row; it gets no listener and carries no seat data.
                RelativeLayout tempLayout = (RelativeLayout) vi.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.unavailableseat);
                mTagImg.setVisibility(View.INVISIBLE);
                row1.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        // One inflated cell per record, in the order the records appeared in the response.
        for (int i = 0; i < ROW_ONE_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) vi.inflate(R.layout.image_item, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            // The fare text is parsed with Double.valueOf after stripping whitespace, so a
            // non-numeric fare throws NumberFormatException and stops the rest of the layout; the
            // same text is also stored as a string for the fare list.
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList1.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("seater");
            // These setters store the values that updateCost copies into a BusSeatSelectionModel
            // when the cell is picked.
            mTagImg.setServiceTaxList(busSeatRowList1.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList1.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList1.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList1.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList1.get(i).getSeatNo().replaceAll("\\s", ""));

            // Availability Y draws the free-seat image and N the taken one; any other value sets
            // no image here and, below, adds no listener.
            if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.availableseats);
            } else if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.unavailableseat);
            }

            // A seat marked F is flagged F and, if free, redrawn with the ladies image over the
            // one chosen above; any other gender is flagged M. The flag reaches MALEFEMALE through
            // updateCost.
            if (busSeatRowList1.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                mTagImg.setFemaleString("F");
                if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                } else {
                    mTagImg.setImageResource(R.drawable.ladiesseat);
                }
            } else {
                mTagImg.setFemaleString("M");
            }


            // Only free seats get a listener, so a taken seat never reaches updateCost. The
            // totalSeats test is made while building, before any tap; the live cap is applied per
            // tap in updateCost.
            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            // With the blank at index 0 each seat goes to i + 1, so the seats still follow record
            // order after it.
            if (blankSeat) {
                row1.addView(tempLayout, i + 1);
            } else {
                row1.addView(tempLayout, i);
            }
        }

    }

    /**
     * Same cell building as callRow1 for data row 2, drawn into R.id.row4 with the same column-2
     * shift.
     */
    private void callRow2() {
        ROW_TWO_COUNT = busSeatRowList2.size();
        // Sets ROW_TWO_COUNT, which callRow3 needs to size a lone middle seat, so updateLayout
        // calls this first.
        row2 = (LinearLayout) findViewById(R.id.row4);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        if (ROW_TWO_COUNT > 0) {
            // The shift test again looks only at the first seat's column text.
            if (busSeatRowList2.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) li.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.unavailableseat);
                mTagImg.setVisibility(View.INVISIBLE);
                row2.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        for (int i = 0; i < ROW_TWO_COUNT; i++) {
            RelativeLayout tempLayout = (RelativeLayout) li.inflate(R.layout.image_item, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList2.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("seater");
            mTagImg.setServiceTaxList(busSeatRowList2.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList2.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList2.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList2.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList2.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.availableseats);
            } else if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.unavailableseat);
            }

            if (busSeatRowList2.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                mTagImg.setFemaleString("F");
                if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                } else {
                    mTagImg.setImageResource(R.drawable.ladiesseat);
                }
            } else {
                mTagImg.setFemaleString("M");
            }


            // As in callRow1, the listener depends on the seat being free, not on the current
            // number of picks.
            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            if (blankSeat) {
                row2.addView(tempLayout, i + 1);
            } else {
                row2.addView(tempLayout, i);
            }
        }

    }

    /**
     * Draws data row 3 of a seater deck into R.id.row3 and makes that row visible only when it
     * holds exactly one seat; with none or several seats nothing is added here.
     */
    private void callRow3() {
        // The count is stored before the single-seat test so it reflects this build.
        ROW_THREE_COUNT = busSeatRowList3.size();
        //A single middle-row seat goes in the last column; the earlier slots are invisible placeholders
        if (ROW_THREE_COUNT == 1) {
            row3 = (LinearLayout) findViewById(R.id.row3);
            row3.setVisibility(View.VISIBLE);
            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Loops ROW_TWO_COUNT times so this row has as many cells as row 2. Example: with 10
            // seats in row 2, slots 0 to 8 are invisible placeholders and the seat goes in slot 9,
            // under row 2's last column. If row 2 is empty, nothing is added.
            for (int i = 0; i < ROW_TWO_COUNT; i++) {
                RelativeLayout tempLayout = (RelativeLayout) vi.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setVisibility(View.GONE);
                // Only the last slot carries the seat's fare, number, type and gender; earlier
                // slots get no seat data.
                if (i == ROW_TWO_COUNT - 1) {
                    mTagImg.setVisibility(View.VISIBLE);
                    mTagImg.setSeatPrice(Double.valueOf(busSeatRowList3.get(0).getSeatFare().replaceAll("\\s", "")));
                    mTagImg.setSeatNumber(busSeatRowList3.get(0).getSeatNo().replaceAll("\\s", ""));
                    mTagImg.setBusType("seater");
                    mTagImg.setServiceTaxList(busSeatRowList3.get(0).getServiceTax().replaceAll("\\s", ""));
                    mTagImg.setSeatFareList(busSeatRowList3.get(0).getSeatFare().replaceAll("\\s", ""));
                    mTagImg.setSeatTypeList(busSeatRowList3.get(0).getSeatType().replaceAll("\\s", ""));
                    mTagImg.setSeatTypeIds(busSeatRowList3.get(0).getSeatTypeId().replaceAll("\\s", ""));


                    if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                        mTagImg.setImageResource(R.drawable.availableseats);
                    } else if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.unavailableseat);
                    }

                    if (busSeatRowList3.get(0).getGender().replaceAll("\\s", "").equals("F")) {
                        mTagImg.setFemaleString("F");
                        if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                            mTagImg.setImageResource(R.drawable.unavailableseat);
                        } else {
                            mTagImg.setImageResource(R.drawable.ladiesseat);
                        }
                    } else {
                        mTagImg.setFemaleString("M");
                    }


                } else {
                    // Placeholders get an image and then INVISIBLE, which keeps their space in the
                    // row so the real seat lands in the last column.
                    mTagImg.setVisibility(View.INVISIBLE);
                    mTagImg.setImageResource(R.drawable.seat_layout_screen_nor_lad_avl);
                }

                // The listener test reads the single row-3 seat for every slot, placeholders
                // included.
                if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateCost(mTagImg);
                        }
                    });
                }
                row3.addView(tempLayout, i);
            }

        }
    }

    /**
     * Same cell building as callRow1 for data row 4, drawn into R.id.row2 with the same column-2
     * shift and one cell per record.
     */
    private void callRow4() {
        ROW_FOUR_COUNT = busSeatRowList4.size();
        row4 = (LinearLayout) findViewById(R.id.row2);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        if (ROW_FOUR_COUNT > 0) {
            // Column-2 shift as in callRow1, decided from the first seat of row 4.
            if (busSeatRowList4.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) vi.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.unavailableseat);
                mTagImg.setVisibility(View.INVISIBLE);
                row4.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        // Row 4 seats are added in record order after any placeholder.
        for (int i = 0; i < ROW_FOUR_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) vi.inflate(R.layout.image_item, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList4.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("seater");
            mTagImg.setServiceTaxList(busSeatRowList4.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList4.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList4.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList4.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList4.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.availableseats);
            } else if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.unavailableseat);
            }

            if (busSeatRowList4.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                mTagImg.setFemaleString("F");
                if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                } else {
                    mTagImg.setImageResource(R.drawable.ladiesseat);
                }
            } else {
                mTagImg.setFemaleString("M");
            }


            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            if (blankSeat) {
                row4.addView(tempLayout, i + 1);
            } else {
                row4.addView(tempLayout, i);
            }
        }

    }

    /**
     * Same cell building as callRow1 for data row 5, drawn into R.id.row1, the container at the
     * opposite end from row 1.
     */
    private void callRow5() {
        ROW_FIVE_COUNT = busSeatRowList5.size();
        row5 = (LinearLayout) findViewById(R.id.row1);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        if (ROW_FIVE_COUNT > 0) {
            // Column-2 shift as in callRow1, decided from the first seat of row 5.
            if (busSeatRowList5.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) vi.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.unavailableseat);
                mTagImg.setVisibility(View.INVISIBLE);
                row5.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        for (int i = 0; i < ROW_FIVE_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) vi.inflate(R.layout.image_item, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList5.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("seater");
            mTagImg.setServiceTaxList(busSeatRowList5.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList5.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList5.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList5.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList5.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.availableseats);
            } else if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.unavailableseat);
            }

            if (busSeatRowList5.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                mTagImg.setFemaleString("F");
                if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                } else {
                    mTagImg.setImageResource(R.drawable.ladiesseat);
                }
            } else {
                mTagImg.setFemaleString("M");
            }


            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            if (blankSeat) {
                row5.addView(tempLayout, i + 1);
            } else {
                row5.addView(tempLayout, i);
            }
        }

    }

    /**
     * Handles a tap on a seat cell. The code treats SeatImage.setSelected() as a toggle whose
     * result is the new state, so true means the tap just picked the seat. A pick counts only
     * while fewer than maxnumberofseats are held; otherwise a toast shows and setSelected() is
     * called again to undo the toggle. The lists, label text and total are then rebuilt.
     */
    private void updateCost(SeatImage seatImage) {
        // The toggle happens before the cap check, which is why a refused pick needs the second
        // call below.
        if (seatImage.setSelected()) {
            // busseatNoList still holds the picks before this tap, since it is rebuilt only at the
            // end. Example with a cap of 6: five picks give 5 <= 5, so the sixth is accepted; six
            // picks give 6 <= 5, false, so a seventh is refused.
            if (busseatNoList.size() <= Integer.parseInt(maxnumberofseats) - 1) {
                totatCost = totatCost + seatImage.getSeatPrice();
                // The model copies the cell's seat number, type id, type, fare text, service tax
                // text and gender flag at the moment of picking.
                busSeatSelectionModels.add(new BusSeatSelectionModel(seatImage.getSeatNumber(), seatImage.getSeatTypeIds(), seatImage.getSeatTypeList(), seatImage.getSeatFareList(), seatImage.getServiceTaxList(), seatImage.getFemaleString()));
                totalSeats = totalSeats + 1;
            } else {
                // The refused tap leaves the total, count and model list unchanged; only the undo
                // toggle below touches the cell.
                ToastUtil.showToastCenter(this, "Maximumum no of seats available for booking is " + maxnumberofseats, Toast.LENGTH_SHORT);
                seatImage.setSelected();
            }
        } else {
            // Deselect path: the cell's price comes off the running total and entries with the
            // same whitespace-stripped seat number are removed from the model list.
            totatCost = totatCost - seatImage.getSeatPrice();
            // Matching is by seat-number text, so two cells sharing a number would be treated as
            // one pick here.
            for (int i = 0; i < busSeatSelectionModels.size(); i++) {
                if (busSeatSelectionModels.get(i).getSeatNo().equals(seatImage.getSeatNumber())) {
                    busSeatSelectionModels.remove(i);
                }
            }
            // The count drops by one per deselection, whatever the number of entries removed
            // above.
            totalSeats = totalSeats - 1;
        }
        // The six lists are cleared and refilled from the model list so that each index in every
        // list refers to the same picked seat, in tap order.
        busseatNoList.clear();
        busseatTypeIdList.clear();
        busseatTypeList.clear();
        serviceTaxList.clear();
        seatFareList.clear();
        maleFemaleList.clear();
        // One pass appends each model's fields to the six lists in the same order.
        for (int i = 0; i < busSeatSelectionModels.size(); i++) {
            busseatNoList.add(busSeatSelectionModels.get(i).getSeatNo());
            busseatTypeIdList.add(busSeatSelectionModels.get(i).getSeatTypeId());
            busseatTypeList.add(busSeatSelectionModels.get(i).getSeatType());
            serviceTaxList.add(busSeatSelectionModels.get(i).getSeatServiceTax());
            seatFareList.add(busSeatSelectionModels.get(i).getSeatFare());
            maleFemaleList.add(busSeatSelectionModels.get(i).getSeatMaleFemale());
        }
        // Example: picks A1 then B2 give the label text A1,B2, with a comma after every number,
        // including the last.
        seatNo = "";
        for (int i = 0; i < busSeatSelectionModels.size(); i++) {
            seatNo = seatNo + busSeatSelectionModels.get(i).getSeatNo() + ",";
        }
        // The Double is concatenated as Java prints it, so two 450 fares show as ₹ 900.0.
        totalAmountText.setText("₹ " + totatCost);
        totalSeatsText.setText(
                seatNo);

    }


    /**
     * Requests the seat layout for the journey read in onCreate, with the stored access token.
     * Retrofit's callback delivers the result later: a body status of 200 stores the layout values
     * and calls updateLayout, any other status shows a dialog leading back to
     * AvailableServicesActivity, and a request failure shows a toast.
     */
    private void AvailableSeatsLayout() {
        // The overlay is made visible before the connectivity check, so every path below decides
        // when it goes.
        relProgress = (RelativeLayout) findViewById(R.id.relProgress);
        relProgress.setVisibility(View.VISIBLE);
        // The request carries exactly the journey values read from the intent, including the fare.
        ServiceSeatingPost serviceSeatingPost = new ServiceSeatingPost();
        serviceSeatingPost.setSourcestationid(sourceStationId);
        serviceSeatingPost.setDestinationstationid(destinationStationId);
        serviceSeatingPost.setJourneydate(journeyDate);
        serviceSeatingPost.setOperatorid(operatorid);
        serviceSeatingPost.setServiceid(serviceid);
        serviceSeatingPost.setLayoutid(layoutid);
        serviceSeatingPost.setSeatfare(seatfare);
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        // The token is read from preferences under ACCESS_TOKEN and passed as the first argument
        // of the call.
        String accessToken = preferenceHelper.readPreference("ACCESS_TOKEN");
        // Without a connection no request is made, the progress overlay goes and the seat area
        // stays empty.
        if (Utils.isConnected(this)) {
            // Retrofit's Callback form runs the request off the calling thread and reports through
            // success or failure.
            ApiService.getBusService().serviceSeatingLayout(accessToken, serviceSeatingPost, new Callback<ServiceSeatingResponse>() {
                @Override
                public void success(ServiceSeatingResponse serviceSeatingResponse, Response response) {
                    // The status code inside the response body, not the HTTP status, decides
                    // whether the layout is drawn.
                    if (serviceSeatingResponse.getStatuscode() == 200) {
                        relProgress.setVisibility(View.GONE);
                        Log.i("SeatLayoutResponse", "" + serviceSeatingResponse.toString());
                        // Every field here must be set before updateLayout, because the builders
                        // read maxnumberofseats and the record arrays.
                        isacseat = serviceSeatingResponse.getData().getSeatlayout().getIsAcSeat();
                        Log.i("isacseat", "ath" + isacseat);
                        seatlayoutuniqueid = serviceSeatingResponse.getData().getSeatlayout().getSeatLayoutUniqueId();
                        Log.i("seatlayoutuniqueid", "ath" + seatlayoutuniqueid);
                        // The record arrays are read through getLength in the log calls that
                        // follow, so a missing deck list throws there.
                        lowerdeckseatnos = serviceSeatingResponse.getData().getSeatlayout().getTotalSeatList().getLowerdeck_seat_nos();
                        Log.i("lowerdeck_seat_noss", "" + lowerdeckseatnos.length);

                        upperdeckseatnos = serviceSeatingResponse.getData().getSeatlayout().getTotalSeatList().getUpperdeck_seat_nos();
                        Log.i("lowerdeck_seat_nossU", "" + upperdeckseatnos.length);

                        uppertotalrows = serviceSeatingResponse.getData().getSeatlayout().getUpperTotalRows();
                        Log.i("uppertotalrows", "" + uppertotalrows);
                        uppertotalcolumns = serviceSeatingResponse.getData().getSeatlayout().getUpperTotalColumns();
                        Log.i("uppertotalcolumns", "" + uppertotalcolumns);
                        lowertotalrows = serviceSeatingResponse.getData().getSeatlayout().getLowerTotalRows();
                        Log.i("lowertotalrows", "" + lowertotalrows);
                        lowertotalcolumns = serviceSeatingResponse.getData().getSeatlayout().getLowerTotalColumns();
                        Log.i("lowertotalcolumns", "" + lowertotalcolumns);
                        lowerdividerrow = serviceSeatingResponse.getData().getSeatlayout().getLowerDividerRow();
                        Log.i("lowerdividerrow", "" + lowerdividerrow);
                        upperdividerrow = serviceSeatingResponse.getData().getSeatlayout().getUpperDividerRow();
                        Log.i("upperdividerrow", "" + upperdividerrow);
                        // The cap is stored as text and parsed on every later use.
                        maxnumberofseats = serviceSeatingResponse.getData().getSeatlayout().getMaxNumberOfSeats();
                        Log.i("maxnumberofseats", "" + maxnumberofseats);


                        for (int i = 0; i < lowerdeckseatnos.length; i++) {
                            Log.d("kkkkklower", "" + lowerdeckseatnos[i]);
                        }

                        for (int i = 0; i < upperdeckseatnos.length; i++) {
                            Log.d("kkkkkUpper", "" + upperdeckseatnos[i]);
                        }

                        upperdeckseatnos = serviceSeatingResponse.getData().getSeatlayout().getTotalSeatList().getUpperdeck_seat_nos();
                        // Drawing starts only after every layout field has been assigned.
                        updateLayout();
                    } else {
                        // Non-200 path: the dialog is cancelable, and its ok button starts
                        // AvailableServicesActivity.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                SelectSeatActivity.this);
                        alertDialogBuilder.setMessage("OOPS!!! Service blocked by operator");
                        alertDialogBuilder.setCancelable(true)
                                .setPositiveButton("ok",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                // This activity is not finished, so it stays on the
                                                // back stack below the new screen.
                                                Intent availableServices = new Intent(SelectSeatActivity.this, AvailableServicesActivity.class);
                                                startActivity(availableServices);

                                            }
                                        });
                        AlertDialog alert11 = alertDialogBuilder.create();
                        alert11.show();
                    }
                }

                // Failure path: a toast is shown and no seat is drawn.
                @Override
                public void failure(RetrofitError error) {
                    // On a network or conversion failure the progress overlay goes and a toast is
                    // shown; nothing is drawn.
                    relProgress.setVisibility(View.GONE);
                    ToastUtil.showToastCenter(SelectSeatActivity.this, "Failure please try again.", Toast.LENGTH_SHORT);
                }
            });
        } else {
            // With no connection no request is made and the overlay is removed.
            relProgress.setVisibility(View.GONE);
            ToastUtil.showToastCenter(this, "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Chooses a layout from the deck row counts and fills the row lists from the raw records. An
     * uppertotalrows of 0 means a seater-only bus. With rows on both decks, a lower record whose
     * fourth field contains SS selects the mixed lower deck, otherwise the berth layout. Upper
     * rows with a lower count of 0 run neither branch, so nothing is drawn. Both counts must parse
     * as integers.
     */
    private void updateLayout() {
        //Seater bus without an upper deck
        if (Integer.parseInt(uppertotalrows) == 0) {
            // A seater bus hides both berth panels and the tab bar; only lowerBirthSeater or
            // lowerBirthSeaterType2 ends up shown.
            upperBirth.setVisibility(View.GONE);
            lowerBirth.setVisibility(View.GONE);
            sleeperLowerUpper.setVisibility(View.GONE);
            busSeatRowList1.clear();
            busSeatRowList2.clear();
            busSeatRowList4.clear();
            busSeatRowList5.clear();
            busSeatRowList3.clear();

            // Each record is split on commas and bucketed by its second field. Row numbers outside
            // 1 to 6 are dropped. A record with fewer than nine fields throws
            // ArrayIndexOutOfBoundsException, and a non-numeric row throws NumberFormatException.
            for (int i = 0; i < lowerdeckseatnos.length; i++) {
                // The row field is whitespace-stripped before parsing, while the fields passed to
                // BusSeatModel keep their whitespace.
                String rowNo = lowerdeckseatnos[i].split(",")[1].replaceAll("\\s", "");
                if (Integer.parseInt(rowNo) == 1) {
                    busSeatRowList1.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                            lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                } else if (Integer.parseInt(rowNo) == 2) {
                    busSeatRowList2.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                            lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                } else if (Integer.parseInt(rowNo) == 4) {
                    busSeatRowList4.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                            lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                } else if (Integer.parseInt(rowNo) == 5) {
                    busSeatRowList5.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                            lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                } else if (Integer.parseInt(rowNo) == 3) {
                    busSeatRowList3.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                            lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                } else if (Integer.parseInt(rowNo) == 6) {
                    busSeatRowList6.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                            lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                }
            }
            // Any row-6 seat selects the six-row seater deck; otherwise the five-row deck.
            // Example: records only in rows 1 to 5 draw into lowerBirthSeater.
            if (busSeatRowList6.size() == 0) {
                // Five-row seater: each builder fills its own container, in the fixed reverse row
                // mapping.
                lowerBirthSeater.setVisibility(View.VISIBLE);
                callRow1();
                callRow2();
                callRow4();
                callRow5();
                // callRow3 comes last because it sizes a lone middle seat from ROW_TWO_COUNT, set
                // by callRow2.
                callRow3();
            } else {
                // Six-row seater: the five-row panel is hidden and the second one shown before its
                // rows are filled.
                lowerBirthSeater.setVisibility(View.GONE);
                lowerBirthSeaterType2.setVisibility(View.VISIBLE);
                callseaterType2Row1();
                callseaterType2Row2();
                // callseaterType2Row4 reads ROW_TWO_COUNT, so it must follow callseaterType2Row2.
                callseaterType2Row4();
                callseaterType2Row5();
                callseaterType2Row3();
                callseaterType2Row6();
            }
        } else if (Integer.parseInt(lowertotalrows) > 0 && Integer.parseInt(uppertotalrows) > 0) {
            //check for sleeperinSeater
            boolean issleeperSeater = false;
            // The first lower record whose fourth field contains SS is enough to treat the whole
            // lower deck as mixed. The scan uses contains, while the mixed builders test each cell
            // with equals.
            for (int i = 0; i < lowerdeckseatnos.length; i++) {
                // Only the lower deck is scanned; upper-deck records do not affect the choice.
                if (lowerdeckseatnos[i].split(",")[3].replaceAll("\\s", "").contains("SS")) {
                    issleeperSeater = true;
                    break;
                }
            }
            // Pure berth layout: the lower berth panel starts visible, the tab bar is shown, and
            // the upper rows wait behind the upper tab.
            if (!issleeperSeater) {
                lowerBirth.setVisibility(View.VISIBLE);
                upperBirth.setVisibility(View.GONE);
                lowerBirthSeater.setVisibility(View.GONE);
                sleeperLowerUpper.setVisibility(View.VISIBLE);
                busSeatRowList1.clear();
                busSeatRowList2.clear();
                busSeatRowList4.clear();
                busSeatRowList5.clear();
                busSeatRowList3.clear();
                busSeatRowUList1.clear();
                busSeatRowUList2.clear();
                busSeatRowUList4.clear();
                busSeatRowUList5.clear();
                busSeatRowUList3.clear();

                // Lower records are bucketed into rows 1 to 5; other row numbers are dropped here.
                for (int i = 0; i < lowerdeckseatnos.length; i++) {
                    String rowNo = lowerdeckseatnos[i].split(",")[1].replaceAll("\\s", "");
                    if (Integer.parseInt(rowNo) == 1) {
                        busSeatRowList1.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                                lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                    } else if (Integer.parseInt(rowNo) == 2) {
                        busSeatRowList2.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                                lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                    } else if (Integer.parseInt(rowNo) == 4) {
                        busSeatRowList4.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                                lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                    } else if (Integer.parseInt(rowNo) == 5) {
                        busSeatRowList5.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                                lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                    } else if (Integer.parseInt(rowNo) == 3) {
                        busSeatRowList3.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                                lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));
                    }

                }

                // Upper records are bucketed the same way into busSeatRowUList1 to 5.
                for (int i = 0; i < upperdeckseatnos.length; i++) {
                    String rowNo = upperdeckseatnos[i].split(",")[1].replaceAll("\\s", "");
                    if (Integer.parseInt(rowNo) == 1) {
                        busSeatRowUList1.add(new BusSeatModel(upperdeckseatnos[i].split(",")[0], upperdeckseatnos[i].split(",")[1], upperdeckseatnos[i].split(",")[2], upperdeckseatnos[i].split(",")[3], upperdeckseatnos[i].split(",")[4],
                                upperdeckseatnos[i].split(",")[5], upperdeckseatnos[i].split(",")[6], upperdeckseatnos[i].split(",")[7], upperdeckseatnos[i].split(",")[8]));
                    } else if (Integer.parseInt(rowNo) == 2) {
                        busSeatRowUList2.add(new BusSeatModel(upperdeckseatnos[i].split(",")[0], upperdeckseatnos[i].split(",")[1], upperdeckseatnos[i].split(",")[2], upperdeckseatnos[i].split(",")[3], upperdeckseatnos[i].split(",")[4],
                                upperdeckseatnos[i].split(",")[5], upperdeckseatnos[i].split(",")[6], upperdeckseatnos[i].split(",")[7], upperdeckseatnos[i].split(",")[8]));
                    } else if (Integer.parseInt(rowNo) == 4) {
                        busSeatRowUList4.add(new BusSeatModel(upperdeckseatnos[i].split(",")[0], upperdeckseatnos[i].split(",")[1], upperdeckseatnos[i].split(",")[2], upperdeckseatnos[i].split(",")[3], upperdeckseatnos[i].split(",")[4],
                                upperdeckseatnos[i].split(",")[5], upperdeckseatnos[i].split(",")[6], upperdeckseatnos[i].split(",")[7], upperdeckseatnos[i].split(",")[8]));
                    } else if (Integer.parseInt(rowNo) == 3) {
                        busSeatRowUList3.add(new BusSeatModel(upperdeckseatnos[i].split(",")[0], upperdeckseatnos[i].split(",")[1], upperdeckseatnos[i].split(",")[2], upperdeckseatnos[i].split(",")[3], upperdeckseatnos[i].split(",")[4],
                                upperdeckseatnos[i].split(",")[5], upperdeckseatnos[i].split(",")[6], upperdeckseatnos[i].split(",")[7], upperdeckseatnos[i].split(",")[8]));
                    } else if (Integer.parseInt(rowNo) == 5) {
                        busSeatRowUList5.add(new BusSeatModel(upperdeckseatnos[i].split(",")[0], upperdeckseatnos[i].split(",")[1], upperdeckseatnos[i].split(",")[2], upperdeckseatnos[i].split(",")[3], upperdeckseatnos[i].split(",")[4],
                                upperdeckseatnos[i].split(",")[5], upperdeckseatnos[i].split(",")[6], upperdeckseatnos[i].split(",")[7], upperdeckseatnos[i].split(",")[8]));
                    }

                }


                // Order matters here: callLRow3 sizes a lone middle berth from ROW_FOUR_COUNT or
                // ROW_FIVE_L_COUNT, which callLRow4 and callLRow5 set.
                callLRow1();
                callLRow2();

                // Row 4 fills R.id.lower_row1 when it has berths; otherwise row 5 takes that
                // container through callLRow5, so only one of them is drawn there.
                if (busSeatRowList4.size() == 0) {
                    callLRow5();


                } else {
                    callLRow4();
                }
                // Runs after both possible fillers of R.id.lower_row1 so its column count is
                // already set.
                callLRow3();

                //UPPER
                callURow1();
                // The upper rows are all drawn now, even though the upper panel stays hidden until
                // its tab is pressed.
                callURow2();
                callURow5();
                callURow4();
                // callURow3 sizes a lone middle berth from U_ROW_FOUR_COUNT, so it runs after
                // callURow4.
                callURow3();
            } else {
                // hidelowerbirth makes the lower tab bring back the mixed panel, lowerBirthSeater,
                // instead of the berth panel; it is set again at the end of this branch.
                hidelowerbirth = true;
                lowerBirthSeater.setVisibility(View.VISIBLE);
                upperBirth.setVisibility(View.GONE);
                lowerBirth.setVisibility(View.GONE);
                sleeperLowerUpper.setVisibility(View.VISIBLE);
                busSeatRowList1.clear();
                busSeatRowList2.clear();
                busSeatRowList4.clear();
                busSeatRowList5.clear();
                busSeatRowList3.clear();
                busSeatRowUList1.clear();
                busSeatRowUList2.clear();
                busSeatRowUList4.clear();
                busSeatRowUList5.clear();
                busSeatRowUList3.clear();

                // Lower records are bucketed into rows 1 to 5 as in the berth branch.
                for (int i = 0; i < lowerdeckseatnos.length; i++) {
                    String rowNo = lowerdeckseatnos[i].split(",")[1].replaceAll("\\s", "");
                    if (Integer.parseInt(rowNo) == 1) {
                        busSeatRowList1.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                                lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));

                    } else if (Integer.parseInt(rowNo) == 2) {
                        busSeatRowList2.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                                lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));

                    } else if (Integer.parseInt(rowNo) == 4) {
                        busSeatRowList4.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                                lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));

                    } else if (Integer.parseInt(rowNo) == 5) {
                        busSeatRowList5.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                                lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));

                    } else if (Integer.parseInt(rowNo) == 3) {
                        busSeatRowList3.add(new BusSeatModel(lowerdeckseatnos[i].split(",")[0], lowerdeckseatnos[i].split(",")[1], lowerdeckseatnos[i].split(",")[2], lowerdeckseatnos[i].split(",")[3], lowerdeckseatnos[i].split(",")[4],
                                lowerdeckseatnos[i].split(",")[5], lowerdeckseatnos[i].split(",")[6], lowerdeckseatnos[i].split(",")[7], lowerdeckseatnos[i].split(",")[8]));

                    }

                }

                //UPPER DECK
                for (int i = 0; i < upperdeckseatnos.length; i++) {
                    // Upper records are bucketed into busSeatRowUList1 to 5 as in the berth
                    // branch.
                    String rowNo = upperdeckseatnos[i].split(",")[1].replaceAll("\\s", "");
                    if (Integer.parseInt(rowNo) == 1) {
                        busSeatRowUList1.add(new BusSeatModel(upperdeckseatnos[i].split(",")[0], upperdeckseatnos[i].split(",")[1], upperdeckseatnos[i].split(",")[2], upperdeckseatnos[i].split(",")[3], upperdeckseatnos[i].split(",")[4],
                                upperdeckseatnos[i].split(",")[5], upperdeckseatnos[i].split(",")[6], upperdeckseatnos[i].split(",")[7], upperdeckseatnos[i].split(",")[8]));

                    } else if (Integer.parseInt(rowNo) == 2) {
                        busSeatRowUList2.add(new BusSeatModel(upperdeckseatnos[i].split(",")[0], upperdeckseatnos[i].split(",")[1], upperdeckseatnos[i].split(",")[2], upperdeckseatnos[i].split(",")[3], upperdeckseatnos[i].split(",")[4],
                                upperdeckseatnos[i].split(",")[5], upperdeckseatnos[i].split(",")[6], upperdeckseatnos[i].split(",")[7], upperdeckseatnos[i].split(",")[8]));

                    } else if (Integer.parseInt(rowNo) == 4) {
                        busSeatRowUList4.add(new BusSeatModel(upperdeckseatnos[i].split(",")[0], upperdeckseatnos[i].split(",")[1], upperdeckseatnos[i].split(",")[2], upperdeckseatnos[i].split(",")[3], upperdeckseatnos[i].split(",")[4],
                                upperdeckseatnos[i].split(",")[5], upperdeckseatnos[i].split(",")[6], upperdeckseatnos[i].split(",")[7], upperdeckseatnos[i].split(",")[8]));

                    } else if (Integer.parseInt(rowNo) == 3) {
                        busSeatRowUList3.add(new BusSeatModel(upperdeckseatnos[i].split(",")[0], upperdeckseatnos[i].split(",")[1], upperdeckseatnos[i].split(",")[2], upperdeckseatnos[i].split(",")[3], upperdeckseatnos[i].split(",")[4],
                                upperdeckseatnos[i].split(",")[5], upperdeckseatnos[i].split(",")[6], upperdeckseatnos[i].split(",")[7], upperdeckseatnos[i].split(",")[8]));

                    } else if (Integer.parseInt(rowNo) == 5) {
                        busSeatRowUList5.add(new BusSeatModel(upperdeckseatnos[i].split(",")[0], upperdeckseatnos[i].split(",")[1], upperdeckseatnos[i].split(",")[2], upperdeckseatnos[i].split(",")[3], upperdeckseatnos[i].split(",")[4],
                                upperdeckseatnos[i].split(",")[5], upperdeckseatnos[i].split(",")[6], upperdeckseatnos[i].split(",")[7], upperdeckseatnos[i].split(",")[8]));

                    }
                }

                // The mixed builders reuse the R.id.row1 to row5 containers of the seater
                // builders, with image_item_sleeper_seater cells that show either a seat or a
                // berth. callLowerRow3 sizes a lone middle cell from ROW_TWO_COUNT, so it runs
                // after callLowerRow2.
                callLowerRow1();
                callLowerRow2();
                callLower1Row4();
                callLowerRow5();
                callLowerRow3();
                // The upper deck uses the same berth builders as the pure berth layout, in the
                // same order, so callURow3 again follows callURow4.
                callURow1();
                callURow2();
                callURow5();
                callURow4();
                callURow3();
                // The flag is already true from the start of this branch.
                hidelowerbirth = true;
            }
        }

    }

    /**
     * Draws upper row 1 into R.id.upper_row5 with image_item_sleeper cells and berth images. There
     * is no column-2 shift on the upper deck: berths go in from index 0 whatever their column.
     */
    private void callURow1() {
        U_ROW_ONE_COUNT = busSeatRowUList1.size();
        urow1 = (LinearLayout) findViewById(R.id.upper_row5);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One berth cell per record in record order; an empty row adds nothing.
        for (int i = 0; i < U_ROW_ONE_COUNT; i++) {
            // Berth cells use the sleeper item layout and are tagged with the sleeper bus type.
            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowUList1.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("sleeper");
            mTagImg.setServiceTaxList(busSeatRowUList1.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowUList1.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowUList1.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowUList1.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowUList1.get(i).getSeatNo().replaceAll("\\s", ""));

            // Availability Y draws the free berth image and N the taken one; other values set no
            // image and get no listener.
            if (busSeatRowUList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.berthavailable);
            } else if (busSeatRowUList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.berthunavailable);
            }

            // A free berth marked F is redrawn with the ladies berth image; a taken one stays
            // unavailable, and the gender flag is F either way.
            if (busSeatRowUList1.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                if (busSeatRowUList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                } else {
                    mTagImg.setImageResource(R.drawable.berthladies);
                }
                mTagImg.setFemaleString("F");
            } else {
                mTagImg.setFemaleString("M");
            }
            // Only free berths get a listener; the cap is applied per tap in updateCost.
            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowUList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });

            }
            // Berths are added at index i, so their order follows the records.
            urow1.addView(tempLayout, i);
        }
    }

    /**
     * Same as callURow1 for upper row 2, drawn into R.id.upper_row4.
     */
    private void callURow2() {
        U_ROW_TWO_COUNT = busSeatRowUList2.size();
        urow2 = (LinearLayout) findViewById(R.id.upper_row4);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < U_ROW_TWO_COUNT; i++) {
            //ROW TWO
            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowUList2.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("sleeper");
            mTagImg.setServiceTaxList(busSeatRowUList2.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowUList2.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowUList2.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowUList2.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowUList2.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowUList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.berthavailable);
            } else if (busSeatRowUList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.berthunavailable);
            }

            if (busSeatRowUList2.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                if (busSeatRowUList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                } else {
                    mTagImg.setImageResource(R.drawable.berthladies);
                }
                mTagImg.setFemaleString("F");
            } else {
                mTagImg.setFemaleString("M");
            }

            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowUList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            urow2.addView(tempLayout, i);

        }
    }

    /**
     * Draws upper row 3 into R.id.upper_row3 and makes that row visible when it has any berths. A
     * single berth is placed under row 4's last column, several are drawn in order from index 0,
     * and an empty row is left untouched.
     */
    private void callURow3() {
        U_ROW_THREE_COUNT = busSeatRowUList3.size();

        //A single middle-row berth goes in the last column; the earlier slots are invisible placeholders
        if (U_ROW_THREE_COUNT == 1) {
            urow3 = (LinearLayout) findViewById(R.id.upper_row3);
            urow3.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Example: with 6 berths in row 4, slots 0 to 4 are hidden and the berth goes in slot
            // 5. If callURow4 had not run yet, U_ROW_FOUR_COUNT would still be 0 and no slot would
            // be added.
            for (int i = 0; i < U_ROW_FOUR_COUNT; i++) {
                //ROW THREE
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setVisibility(View.GONE);
                // Only the last slot carries the berth's fare, number, type and gender.
                if (i == U_ROW_FOUR_COUNT - 1) {
                    mTagImg.setVisibility(View.VISIBLE);
                    mTagImg.setSeatPrice(Double.valueOf(busSeatRowUList3.get(0).getSeatFare().replaceAll("\\s", "")));
                    mTagImg.setBusType("sleeper");
                    mTagImg.setServiceTaxList(busSeatRowUList3.get(0).getServiceTax().replaceAll("\\s", ""));
                    mTagImg.setSeatFareList(busSeatRowUList3.get(0).getSeatFare().replaceAll("\\s", ""));
                    mTagImg.setSeatTypeList(busSeatRowUList3.get(0).getSeatType().replaceAll("\\s", ""));
                    mTagImg.setSeatTypeIds(busSeatRowUList3.get(0).getSeatTypeId().replaceAll("\\s", ""));
                    mTagImg.setSeatNumber(busSeatRowUList3.get(0).getSeatNo().replaceAll("\\s", ""));

                    if (busSeatRowUList3.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                        mTagImg.setImageResource(R.drawable.berthavailable);
                    } else if (busSeatRowUList3.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.berthunavailable);
                    }

                    if (busSeatRowUList3.get(0).getGender().replaceAll("\\s", "").equals("F")) {
                        if (busSeatRowUList3.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                            mTagImg.setImageResource(R.drawable.berthunavailable);
                        } else {
                            mTagImg.setImageResource(R.drawable.berthladies);
                        }
                        mTagImg.setFemaleString("F");
                    } else {
                        mTagImg.setFemaleString("M");
                    }
                } else {
                    // Hidden slots keep their space in the row, so the real berth sits in the last
                    // column.
                    mTagImg.setVisibility(View.INVISIBLE);
                    mTagImg.setImageResource(R.drawable.berthavailable);
                }
                // Every slot, placeholders included, is tested against the single row-3 berth's
                // availability.
                if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowUList3.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateCost(mTagImg);
                        }
                    });
                }
                urow3.addView(tempLayout, i);
            }
        } else if (U_ROW_THREE_COUNT > 1) {
            // Two or more berths fill the row in record order with no placeholders.
            urow3 = (LinearLayout) findViewById(R.id.upper_row3);
            urow3.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < U_ROW_THREE_COUNT; i++) {
                //ROW THREE
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setVisibility(View.GONE);
                mTagImg.setVisibility(View.VISIBLE);
                mTagImg.setSeatPrice(Double.valueOf(busSeatRowUList3.get(i).getSeatFare().replaceAll("\\s", "")));
                mTagImg.setBusType("sleeper");
                mTagImg.setServiceTaxList(busSeatRowUList3.get(i).getServiceTax().replaceAll("\\s", ""));
                mTagImg.setSeatFareList(busSeatRowUList3.get(i).getSeatFare().replaceAll("\\s", ""));
                mTagImg.setSeatTypeList(busSeatRowUList3.get(i).getSeatType().replaceAll("\\s", ""));
                mTagImg.setSeatTypeIds(busSeatRowUList3.get(i).getSeatTypeId().replaceAll("\\s", ""));
                mTagImg.setSeatNumber(busSeatRowUList3.get(i).getSeatNo().replaceAll("\\s", ""));

                if (busSeatRowUList3.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setImageResource(R.drawable.berthavailable);
                } else if (busSeatRowUList3.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                }

                if (busSeatRowUList3.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                    if (busSeatRowUList3.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.berthunavailable);
                    } else {
                        mTagImg.setImageResource(R.drawable.berthladies);
                    }
                    mTagImg.setFemaleString("F");
                } else {
                    mTagImg.setFemaleString("M");
                }
                if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowUList3.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateCost(mTagImg);
                        }
                    });
                }
                urow3.addView(tempLayout, i);
            }

        }
    }

    /**
     * Same as callURow1 for upper row 4 into R.id.upper_row2; it also records U_ROW_FOUR_COUNT for
     * callURow3.
     */
    private void callURow4() {
        // Stored before the loop so callURow3 sees the row's full size.
        U_ROW_FOUR_COUNT = busSeatRowUList4.size();
        urow4 = (LinearLayout) findViewById(R.id.upper_row2);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < U_ROW_FOUR_COUNT; i++) {
            //ROW FOUR
            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowUList4.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("sleeper");
            mTagImg.setServiceTaxList(busSeatRowUList4.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowUList4.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowUList4.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowUList4.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowUList4.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowUList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.berthavailable);
            } else if (busSeatRowUList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.berthunavailable);
            }

            if (busSeatRowUList4.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                if (busSeatRowUList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                } else {
                    mTagImg.setImageResource(R.drawable.berthladies);
                }
                mTagImg.setFemaleString("F");
            } else {
                mTagImg.setFemaleString("M");
            }

            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowUList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            urow4.addView(tempLayout, i);
        }
    }

    /**
     * Same as callURow1 for upper row 5, drawn into R.id.upper_row1.
     */
    private void callURow5() {
        U_ROW_FIVE_COUNT = busSeatRowUList5.size();

        // Row 5 lands in the container at the opposite end from row 1.
        urow5 = (LinearLayout) findViewById(R.id.upper_row1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < U_ROW_FIVE_COUNT; i++) {
            //ROW FIVE
            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowUList5.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("sleeper");
            mTagImg.setServiceTaxList(busSeatRowUList5.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowUList5.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowUList5.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowUList5.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowUList5.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowUList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.berthavailable);
            } else if (busSeatRowUList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.berthunavailable);
            }

            if (busSeatRowUList5.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                if (busSeatRowUList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                } else {
                    mTagImg.setImageResource(R.drawable.berthladies);
                }
                mTagImg.setFemaleString("F");
            } else {
                mTagImg.setFemaleString("M");
            }
            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowUList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            urow5.addView(tempLayout, i);
        }
    }

    //Lower DECKS
    private void callLRow1() {
        // Draws lower berth row 1 into R.id.lower_row4 with image_item_sleeper cells and berth
        // images, using the same column-2 shift as callRow1.
        ROW_ONE_COUNT = busSeatRowList1.size();
        row1 = (LinearLayout) findViewById(R.id.lower_row4);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        if (ROW_ONE_COUNT > 0) {
            // The shift placeholder is a hidden berth cell from the same item layout, so the
            // offset is one berth cell wide.
            if (busSeatRowList1.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                // The placeholder carries no seat data and gets no listener.
                RelativeLayout tempLayout = (RelativeLayout) li.inflate(R.layout.image_item_sleeper, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.berthunavailable);
                mTagImg.setVisibility(View.INVISIBLE);
                row1.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }

        for (int i = 0; i < ROW_ONE_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) li.inflate(R.layout.image_item_sleeper, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList1.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("sleeper");
            mTagImg.setServiceTaxList(busSeatRowList1.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList1.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList1.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList1.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList1.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.berthavailable);
            } else if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.berthunavailable);
            }

            if (busSeatRowList1.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                } else {
                    mTagImg.setImageResource(R.drawable.berthladies);
                }
                mTagImg.setFemaleString("F");
            } else {
                mTagImg.setFemaleString("M");
            }

            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            // After a placeholder each berth goes to i + 1, keeping record order.
            if (blankSeat) {
                row1.addView(tempLayout, i + 1);
            } else {
                row1.addView(tempLayout, i);
            }


        }

    }

    /**
     * Same as callLRow1 for lower row 2, drawn into R.id.lower_row3.
     */
    private void callLRow2() {
        // ROW_TWO_COUNT is overwritten here with the berth row's size.
        ROW_TWO_COUNT = busSeatRowList2.size();
        row2 = (LinearLayout) findViewById(R.id.lower_row3);
        LayoutInflater mi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        if (ROW_TWO_COUNT > 0) {
            if (busSeatRowList2.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) mi.inflate(R.layout.image_item_sleeper, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.berthunavailable);
                mTagImg.setVisibility(View.INVISIBLE);
                row2.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        for (int i = 0; i < ROW_TWO_COUNT; i++) {
            //ROW TWO
            RelativeLayout tempLayout = (RelativeLayout) mi.inflate(R.layout.image_item_sleeper, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList2.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("sleeper");
            mTagImg.setServiceTaxList(busSeatRowList2.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList2.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList2.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList2.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList2.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.berthavailable);
            } else if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.berthunavailable);
            }

            if (busSeatRowList2.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                } else {
                    mTagImg.setImageResource(R.drawable.berthladies);
                }
                mTagImg.setFemaleString("F");
            } else {
                mTagImg.setFemaleString("M");
            }


            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }

            if (blankSeat) {
                row2.addView(tempLayout, i + 1);
            } else {
                row2.addView(tempLayout, i);
            }

        }

    }

    /**
     * Draws lower row 3 into R.id.lower_row2. A single berth is placed under the last column of
     * the row in R.id.lower_row1, two or more are drawn in order from index 0, and an empty row is
     * left as it is.
     */
    private void callLRow3() {
        ROW_THREE_COUNT = busSeatRowList3.size();
        //A single middle-row berth goes in the last column; the earlier slots are invisible placeholders
        if (ROW_THREE_COUNT == 1) {
            row3 = (LinearLayout) findViewById(R.id.lower_row2);
            row3.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Sized from the row in R.id.lower_row1 (row 4, or row 5 when row 4 is empty) so a
            // lone berth lines up with its last column.
            int columns = busSeatRowList4.isEmpty() ? ROW_FIVE_L_COUNT : ROW_FOUR_COUNT;
            for (int i = 0; i < columns; i++) {
                //ROW THREE
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setVisibility(View.GONE);
                // Example: 7 berths in row 4 give 7 columns, so slots 0 to 5 are hidden and the
                // berth sits in slot 6. With no columns at all, nothing is added.
                if (i == columns - 1) {
                    mTagImg.setVisibility(View.VISIBLE);
                    mTagImg.setSeatPrice(Double.valueOf(busSeatRowList3.get(0).getSeatFare().replaceAll("\\s", "")));
                    mTagImg.setSeatNumber(busSeatRowList3.get(0).getSeatNo().replaceAll("\\s", ""));
                    mTagImg.setBusType("sleeper");
                    mTagImg.setServiceTaxList(busSeatRowList3.get(0).getServiceTax().replaceAll("\\s", ""));
                    mTagImg.setSeatFareList(busSeatRowList3.get(0).getSeatFare().replaceAll("\\s", ""));
                    mTagImg.setSeatTypeList(busSeatRowList3.get(0).getSeatType().replaceAll("\\s", ""));
                    mTagImg.setSeatTypeIds(busSeatRowList3.get(0).getSeatTypeId().replaceAll("\\s", ""));


                    if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                        mTagImg.setImageResource(R.drawable.berthavailable);
                    } else if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.berthunavailable);
                    }

                    if (busSeatRowList3.get(0).getGender().replaceAll("\\s", "").equals("F")) {
                        if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                            mTagImg.setImageResource(R.drawable.berthunavailable);
                        } else {
                            mTagImg.setImageResource(R.drawable.berthladies);
                        }
                        mTagImg.setFemaleString("F");
                    } else {
                        mTagImg.setFemaleString("M");
                    }


                } else {
                    // Hidden slots get a berth image and keep their space in the row.
                    mTagImg.setVisibility(View.INVISIBLE);
                    mTagImg.setImageResource(R.drawable.berthavailable);
                }
                // The single berth's availability decides the listener for every slot.
                if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateCost(mTagImg);
                        }
                    });
                }
                row3.addView(tempLayout, i);
            }
        } else if (ROW_THREE_COUNT > 1) {
            // Two or more berths fill the row in record order.
            row3 = (LinearLayout) findViewById(R.id.lower_row2);
            row3.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each cell is built from its own record, as in callLRow1.
            for (int i = 0; i < ROW_THREE_COUNT; i++) {
                //ROW THREE
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setVisibility(View.VISIBLE);
                mTagImg.setSeatPrice(Double.valueOf(busSeatRowList3.get(i).getSeatFare().replaceAll("\\s", "")));
                mTagImg.setBusType("sleeper");
                mTagImg.setServiceTaxList(busSeatRowList3.get(i).getServiceTax().replaceAll("\\s", ""));
                mTagImg.setSeatFareList(busSeatRowList3.get(i).getSeatFare().replaceAll("\\s", ""));
                mTagImg.setSeatTypeList(busSeatRowList3.get(i).getSeatType().replaceAll("\\s", ""));
                mTagImg.setSeatTypeIds(busSeatRowList3.get(i).getSeatTypeId().replaceAll("\\s", ""));
                mTagImg.setSeatNumber(busSeatRowList3.get(i).getSeatNo().replaceAll("\\s", ""));

                if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setImageResource(R.drawable.berthavailable);
                } else if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                }

                if (busSeatRowList3.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                    if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.berthunavailable);
                    } else {
                        mTagImg.setImageResource(R.drawable.berthladies);
                    }
                    mTagImg.setFemaleString("F");
                } else {
                    mTagImg.setFemaleString("M");
                }

                if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateCost(mTagImg);
                        }
                    });
                }
                row3.addView(tempLayout, i);
            }
        }
    }

    /**
     * Draws lower row 4 into R.id.lower_row1 with the column-2 shift, and sets ROW_FOUR_COUNT for
     * callLRow3. updateLayout calls it only when row 4 has berths.
     */
    private void callLRow4() {
        // Stored before the loop so callLRow3 can size a lone middle berth from it.
        ROW_FOUR_COUNT = busSeatRowList4.size();
        row4 = (LinearLayout) findViewById(R.id.lower_row1);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        if (ROW_FOUR_COUNT > 0) {
            if (busSeatRowList4.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) li.inflate(R.layout.image_item_sleeper, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.berthunavailable);
                mTagImg.setVisibility(View.INVISIBLE);
                row4.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        for (int i = 0; i < ROW_FOUR_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) li.inflate(R.layout.image_item_sleeper, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList4.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("sleeper");
            mTagImg.setServiceTaxList(busSeatRowList4.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList4.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList4.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList4.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList4.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.berthavailable);
            } else if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.berthunavailable);
            }

            if (busSeatRowList4.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                } else {
                    mTagImg.setImageResource(R.drawable.berthladies);
                }
                mTagImg.setFemaleString("F");
            } else {
                mTagImg.setFemaleString("M");
            }
            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            if (blankSeat) {
                row4.addView(tempLayout, i + 1);
            } else {
                row4.addView(tempLayout, i);
            }
        }

    }

    private void callLRow5() {
        // Fills R.id.lower_row1 with data row 5 when row 4 is empty. It records its size in
        // ROW_FIVE_L_COUNT, for callLRow3, leaving ROW_FIVE_COUNT to the seater builders.
        ROW_FIVE_L_COUNT = busSeatRowList5.size();
        row4 = (LinearLayout) findViewById(R.id.lower_row1);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        // Same column-2 shift as the other lower builders; the placeholder sits in R.id.lower_row1
        // ahead of the row-5 berths.
        if (ROW_FIVE_L_COUNT > 0) {
            if (busSeatRowList5.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) li.inflate(R.layout.image_item_sleeper, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.berthunavailable);
                mTagImg.setVisibility(View.INVISIBLE);
                row4.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        // Row-5 berths are drawn in record order, with berth images and the sleeper bus type.
        for (int i = 0; i < ROW_FIVE_L_COUNT; i++) {
            //ROW FIVE
            RelativeLayout tempLayout = (RelativeLayout) li.inflate(R.layout.image_item_sleeper, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList5.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("sleeper");
            mTagImg.setServiceTaxList(busSeatRowList5.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList5.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList5.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList5.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList5.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.berthavailable);
            } else if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.berthunavailable);
            }

            if (busSeatRowList5.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                } else {
                    mTagImg.setImageResource(R.drawable.berthladies);
                }
                mTagImg.setFemaleString("F");
            } else {
                mTagImg.setFemaleString("M");
            }

            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            if (blankSeat) {
                row4.addView(tempLayout, i + 1);
            } else {
                row4.addView(tempLayout, i);
            }
        }

    }

    private void callLowerRow4() {
        ROW_FOUR_COUNT = busSeatRowList4.size();
        row4 = (LinearLayout) findViewById(R.id.row4);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < ROW_FOUR_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) li.inflate(R.layout.image_item_sleeper, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList4.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("sleeper");
            mTagImg.setServiceTaxList(busSeatRowList4.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList4.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList4.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList4.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList4.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.berthavailable);
            } else if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.berthunavailable);
            }

            if (busSeatRowList4.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                } else {
                    mTagImg.setImageResource(R.drawable.berthladies);
                }
                mTagImg.setFemaleString("F");
            } else {
                mTagImg.setFemaleString("M");
            }
            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            row4.addView(tempLayout, i);
        }
    }

    //Lower deck with seats and berths mixed
    private void callLowerRow1() {
        // Draws row 1 of a mixed lower deck into R.id.row5. Each cell is an
        // image_item_sleeper_seater; a seat type of exactly SS gets the seater images and bus
        // type, anything else the berth images and sleeper type. There is no column-2 shift here.
        ROW_ONE_COUNT = busSeatRowList1.size();
        row1 = (LinearLayout) findViewById(R.id.row5);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < ROW_ONE_COUNT; i++) {

            // The shared item layout lets one row hold both seats and berths.
            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper_seater, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList1.get(i).getSeatFare().replaceAll("\\s", "")));

            // The type text is whitespace-stripped and must equal SS exactly to count as a seat.
            if (busSeatRowList1.get(i).getSeatType().replaceAll("\\s", "").equals("SS")) {
                mTagImg.setBusType("seater");
                if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setImageResource(R.drawable.availableseats);
                } else if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                }

                if (busSeatRowList1.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                    if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.unavailableseat);
                    } else {
                        mTagImg.setImageResource(R.drawable.ladiesseat);
                    }
                    mTagImg.setFemaleString("F");
                } else {
                    mTagImg.setFemaleString("M");
                }
            } else {
                // Anything other than SS, an empty type included, is drawn as a berth.
                mTagImg.setBusType("sleeper");

                if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setImageResource(R.drawable.berthavailable);
                } else if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                }

                if (busSeatRowList1.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                    if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.berthunavailable);
                    } else {
                        mTagImg.setImageResource(R.drawable.berthladies);
                    }
                    mTagImg.setFemaleString("F");
                } else {
                    mTagImg.setFemaleString("M");
                }
            }

            // The data setters run after the shape choice; updateCost only reads them when the
            // cell is tapped.
            mTagImg.setServiceTaxList(busSeatRowList1.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList1.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList1.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList1.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList1.get(i).getSeatNo().replaceAll("\\s", ""));
            // As elsewhere, only free cells get a listener.
            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            row1.addView(tempLayout, i);

        }
    }

    /**
     * Same as callLowerRow1 for mixed row 2, drawn into R.id.row4.
     */
    private void callLowerRow2() {
        // Sets ROW_TWO_COUNT, which callLowerRow3 uses to size a lone middle cell.
        ROW_TWO_COUNT = busSeatRowList2.size();
        row2 = (LinearLayout) findViewById(R.id.row4);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < ROW_TWO_COUNT; i++) {
            //ROW TWO
            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper_seater, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList2.get(i).getSeatFare().replaceAll("\\s", "")));
            // Seat or berth is chosen per cell from its own type text.
            if (busSeatRowList2.get(i).getSeatType().replaceAll("\\s", "").equals("SS")) {
                mTagImg.setBusType("seater");
                if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setImageResource(R.drawable.availableseats);
                } else if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                }

                if (busSeatRowList2.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                    if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.unavailableseat);
                    } else {
                        mTagImg.setImageResource(R.drawable.ladiesseat);
                    }
                    mTagImg.setFemaleString("F");
                } else {
                    mTagImg.setFemaleString("M");
                }
            } else {
                mTagImg.setBusType("sleeper");

                if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setImageResource(R.drawable.berthavailable);
                } else if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                }

                if (busSeatRowList2.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                    if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.berthunavailable);
                    } else {
                        mTagImg.setImageResource(R.drawable.berthladies);
                    }
                    mTagImg.setFemaleString("F");
                } else {
                    mTagImg.setFemaleString("M");
                }
            }
            mTagImg.setServiceTaxList(busSeatRowList2.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList2.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList2.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList2.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList2.get(i).getSeatNo().replaceAll("\\s", ""));

            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            row2.addView(tempLayout, i);
        }
    }

    /**
     * Draws mixed row 3 into R.id.row3 and makes it visible when it has any cells. A single cell
     * is sized by ROW_TWO_COUNT as in callRow3; several are drawn in order; an empty row is left
     * alone.
     */
    private void callLowerRow3() {
        ROW_THREE_COUNT = busSeatRowList3.size();
        //A single middle-row seat goes in the last column; the earlier slots are invisible placeholders
        if (ROW_THREE_COUNT == 1) {
            row3 = (LinearLayout) findViewById(R.id.row3);
            row3.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Example: with 8 cells in row 2, slots 0 to 6 are hidden and the row-3 cell sits in
            // slot 7.
            for (int i = 0; i < ROW_TWO_COUNT; i++) {
                //ROW THREE
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper_seater, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setVisibility(View.GONE);
                // Only the last slot carries the row-3 cell's data and seat-or-berth choice.
                if (i == ROW_TWO_COUNT - 1) {
                    mTagImg.setVisibility(View.VISIBLE);
                    mTagImg.setSeatPrice(Double.valueOf(busSeatRowList3.get(0).getSeatFare().replaceAll("\\s", "")));
                    mTagImg.setSeatNumber(busSeatRowList3.get(0).getSeatNo().replaceAll("\\s", ""));
                    mTagImg.setServiceTaxList(busSeatRowList3.get(0).getServiceTax().replaceAll("\\s", ""));
                    mTagImg.setSeatFareList(busSeatRowList3.get(0).getSeatFare().replaceAll("\\s", ""));
                    mTagImg.setSeatTypeList(busSeatRowList3.get(0).getSeatType().replaceAll("\\s", ""));
                    mTagImg.setSeatTypeIds(busSeatRowList3.get(0).getSeatTypeId().replaceAll("\\s", ""));
                    // The lone cell's type text decides seat or berth, as in callLowerRow1.
                    if (busSeatRowList3.get(0).getSeatType().replaceAll("\\s", "").equals("SS")) {
                        mTagImg.setBusType("seater");
                        if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                            mTagImg.setImageResource(R.drawable.availableseats);
                        } else if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                            mTagImg.setImageResource(R.drawable.unavailableseat);
                        }

                        if (busSeatRowList3.get(0).getGender().replaceAll("\\s", "").equals("F")) {
                            if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                                mTagImg.setImageResource(R.drawable.unavailableseat);
                            } else {
                                mTagImg.setImageResource(R.drawable.ladiesseat);
                            }
                            mTagImg.setFemaleString("F");
                        } else {
                            mTagImg.setFemaleString("M");
                        }
                    } else {
                        mTagImg.setBusType("sleeper");

                        if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                            mTagImg.setImageResource(R.drawable.berthavailable);
                        } else if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                            mTagImg.setImageResource(R.drawable.berthunavailable);
                        }

                        if (busSeatRowList3.get(0).getGender().replaceAll("\\s", "").equals("F")) {
                            if (busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                                mTagImg.setImageResource(R.drawable.berthunavailable);
                            } else {
                                mTagImg.setImageResource(R.drawable.berthladies);
                            }
                            mTagImg.setFemaleString("F");
                        } else {
                            mTagImg.setFemaleString("M");
                        }
                    }
                } else {

                    // Each placeholder takes the seat or berth image of the row-2 cell in the same
                    // column, so the hidden slots follow that row's mix of shapes. busSeatRowList2
                    // has ROW_TWO_COUNT entries, so index i stays in range.
                    if (busSeatRowList2.get(i).getSeatType().replaceAll("\\s", "").equals("SS")) {
                        mTagImg.setImageResource(R.drawable.availableseats);
                    } else {
                        mTagImg.setImageResource(R.drawable.berthavailable);
                    }
                    mTagImg.setVisibility(View.INVISIBLE);
                }
                // Every slot is tested against the single row-3 cell's availability.
                if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList3.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateCost(mTagImg);
                        }
                    });
                }
                row3.addView(tempLayout, i);
            }
        } else if (ROW_THREE_COUNT > 1) {
            // Two or more cells fill the row in record order with no placeholders.
            row3 = (LinearLayout) findViewById(R.id.row3);
            row3.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each cell chooses seat or berth from its own type text.
            for (int i = 0; i < ROW_THREE_COUNT; i++) {
                //ROW THREE
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper_seater, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setVisibility(View.VISIBLE);
                mTagImg.setSeatPrice(Double.valueOf(busSeatRowList3.get(i).getSeatFare().replaceAll("\\s", "")));
                mTagImg.setServiceTaxList(busSeatRowList3.get(i).getServiceTax().replaceAll("\\s", ""));
                mTagImg.setSeatFareList(busSeatRowList3.get(i).getSeatFare().replaceAll("\\s", ""));
                mTagImg.setSeatTypeList(busSeatRowList3.get(i).getSeatType().replaceAll("\\s", ""));
                mTagImg.setSeatTypeIds(busSeatRowList3.get(i).getSeatTypeId().replaceAll("\\s", ""));
                mTagImg.setSeatNumber(busSeatRowList3.get(i).getSeatNo().replaceAll("\\s", ""));
                if (busSeatRowList3.get(i).getSeatType().replaceAll("\\s", "").equals("SS")) {
                    mTagImg.setBusType("seater");
                    if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                        mTagImg.setImageResource(R.drawable.availableseats);
                    } else if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.unavailableseat);
                    }

                    if (busSeatRowList3.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                        if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                            mTagImg.setImageResource(R.drawable.unavailableseat);
                        } else {
                            mTagImg.setImageResource(R.drawable.ladiesseat);
                        }
                        mTagImg.setFemaleString("F");
                    } else {
                        mTagImg.setFemaleString("M");
                    }
                } else {
                    mTagImg.setBusType("sleeper");

                    if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                        mTagImg.setImageResource(R.drawable.berthavailable);
                    } else if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.berthunavailable);
                    }

                    if (busSeatRowList3.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                        if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                            mTagImg.setImageResource(R.drawable.berthunavailable);
                        } else {
                            mTagImg.setImageResource(R.drawable.berthladies);
                        }
                        mTagImg.setFemaleString("F");
                    } else {
                        mTagImg.setFemaleString("M");
                    }
                }

                if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateCost(mTagImg);
                        }
                    });
                }
                row3.addView(tempLayout, i);
            }
        }
    }

    /**
     * Draws mixed row 4 into R.id.row2, with the same per-cell seat-or-berth choice as
     * callLowerRow1 and no column shift.
     */
    private void callLower1Row4() {
        ROW_FOUR_COUNT = busSeatRowList4.size();
        row4 = (LinearLayout) findViewById(R.id.row2);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < ROW_FOUR_COUNT; i++) {
            //ROW FOUR
            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper_seater, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList4.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setServiceTaxList(busSeatRowList4.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList4.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList4.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList4.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList4.get(i).getSeatNo().replaceAll("\\s", ""));
            // SS cells get seat images and the seater bus type; others get berth images.
            if (busSeatRowList4.get(i).getSeatType().replaceAll("\\s", "").equals("SS")) {
                mTagImg.setBusType("seater");
                if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setImageResource(R.drawable.availableseats);
                } else if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                }

                if (busSeatRowList4.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                    if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.unavailableseat);
                    } else {
                        mTagImg.setImageResource(R.drawable.ladiesseat);
                    }
                    mTagImg.setFemaleString("F");
                } else {
                    mTagImg.setFemaleString("M");
                }
            } else {
                mTagImg.setBusType("sleeper");

                if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setImageResource(R.drawable.berthavailable);
                } else if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                }

                if (busSeatRowList4.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                    if (busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.berthunavailable);
                    } else {
                        mTagImg.setImageResource(R.drawable.berthladies);
                    }
                    mTagImg.setFemaleString("F");
                } else {
                    mTagImg.setFemaleString("M");
                }
            }

            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList4.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            row4.addView(tempLayout, i);
        }
    }

    /**
     * Draws mixed row 5 into R.id.row1, the same way as callLowerRow1.
     */
    private void callLowerRow5() {
        // ROW_FIVE_COUNT is overwritten with this row's size.
        ROW_FIVE_COUNT = busSeatRowList5.size();
//ROW FIVE
        row5 = (LinearLayout) findViewById(R.id.row1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < ROW_FIVE_COUNT; i++) {
            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item_sleeper_seater, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList5.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setServiceTaxList(busSeatRowList5.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList5.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList5.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList5.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList5.get(i).getSeatNo().replaceAll("\\s", ""));
            // The type text decides seat or berth for each cell.
            if (busSeatRowList5.get(i).getSeatType().replaceAll("\\s", "").equals("SS")) {
                mTagImg.setBusType("seater");
                if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setImageResource(R.drawable.availableseats);
                } else if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                }

                if (busSeatRowList5.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                    if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.unavailableseat);
                    } else {
                        mTagImg.setImageResource(R.drawable.ladiesseat);
                    }
                    mTagImg.setFemaleString("F");
                } else {
                    mTagImg.setFemaleString("M");
                }
            } else {
                mTagImg.setBusType("sleeper");

                if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setImageResource(R.drawable.berthavailable);
                } else if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.berthunavailable);
                }

                if (busSeatRowList5.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                    if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.berthunavailable);
                    } else {
                        mTagImg.setImageResource(R.drawable.berthladies);
                    }
                    mTagImg.setFemaleString("F");
                } else {
                    mTagImg.setFemaleString("M");
                }
            }
            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            row5.addView(tempLayout, i);

        }

    }

    /**
     * First of the six-row seater builders. Data row 1 goes into R.id.lower_birth_seater6 and,
     * later, row 6 into lower_birth_seater1, each with the column-2 shift of callRow1.
     */
    private void callseaterType2Row1() {
        ROW_ONE_COUNT = busSeatRowList1.size();
        // The row1 field is pointed at the six-row panel's first container.
        row1 = (LinearLayout) findViewById(R.id.lower_birth_seater6);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        if (ROW_ONE_COUNT > 0) {
            // Column-2 shift decided from the first seat, as in callRow1.
            if (busSeatRowList1.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.unavailableseat);
                mTagImg.setVisibility(View.INVISIBLE);
                row1.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        for (int i = 0; i < ROW_ONE_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList1.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("seater");
            mTagImg.setServiceTaxList(busSeatRowList1.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList1.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList1.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList1.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList1.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.availableseats);
            } else if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.unavailableseat);
            }

            if (busSeatRowList1.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                mTagImg.setFemaleString("F");
                if (busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                } else {
                    mTagImg.setImageResource(R.drawable.ladiesseat);
                }
            } else {
                mTagImg.setFemaleString("M");
            }


            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList1.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            if (blankSeat) {
                row1.addView(tempLayout, i + 1);
            } else {
                row1.addView(tempLayout, i);
            }
        }

    }

    /**
     * Data row 2 of the six-row deck goes into R.id.lower_birth_seater5 with the column-2 shift.
     */
    private void callseaterType2Row2() {
        // Sets ROW_TWO_COUNT, which callseaterType2Row4 uses to place a single seat.
        ROW_TWO_COUNT = busSeatRowList2.size();
        row2 = (LinearLayout) findViewById(R.id.lower_birth_seater5);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        if (ROW_TWO_COUNT > 0) {
            if (busSeatRowList2.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.unavailableseat);
                mTagImg.setVisibility(View.INVISIBLE);
                row2.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        for (int i = 0; i < ROW_TWO_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList2.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("seater");
            mTagImg.setServiceTaxList(busSeatRowList2.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList2.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList2.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList2.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList2.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.availableseats);
            } else if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.unavailableseat);
            }

            if (busSeatRowList2.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                mTagImg.setFemaleString("F");
                if (busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                } else {
                    mTagImg.setImageResource(R.drawable.ladiesseat);
                }
            } else {
                mTagImg.setFemaleString("M");
            }


            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList2.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            if (blankSeat) {
                row2.addView(tempLayout, i + 1);
            } else {
                row2.addView(tempLayout, i);
            }
        }

    }

    /**
     * In the six-row deck, data row 4 goes into R.id.lower_birth_seater3, and is drawn only when
     * it holds exactly one seat. That seat lands under row 2's last column, in a row of
     * ROW_TWO_COUNT slots.
     */
    private void callseaterType2Row4() {
        ROW_FOUR_COUNT = busSeatRowList4.size();
        // With zero or several row-4 seats, this method adds nothing.
        if (ROW_FOUR_COUNT == 1) {
            row3 = (LinearLayout) findViewById(R.id.lower_birth_seater3);
            row3.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Example: with 9 seats in row 2, slots 0 to 7 are hidden and the row-4 seat sits in
            // slot 8.
            for (int i = 0; i < ROW_TWO_COUNT; i++) {
                //ROW THREE
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setVisibility(View.GONE);
                if (i == ROW_TWO_COUNT - 1) {
                    mTagImg.setVisibility(View.VISIBLE);
                    mTagImg.setSeatPrice(Double.valueOf(busSeatRowList4.get(0).getSeatFare().replaceAll("\\s", "")));
                    mTagImg.setSeatNumber(busSeatRowList4.get(0).getSeatNo().replaceAll("\\s", ""));
                    mTagImg.setBusType("seater");
                    mTagImg.setServiceTaxList(busSeatRowList4.get(0).getServiceTax().replaceAll("\\s", ""));
                    mTagImg.setSeatFareList(busSeatRowList4.get(0).getSeatFare().replaceAll("\\s", ""));
                    mTagImg.setSeatTypeList(busSeatRowList4.get(0).getSeatType().replaceAll("\\s", ""));
                    mTagImg.setSeatTypeIds(busSeatRowList4.get(0).getSeatTypeId().replaceAll("\\s", ""));


                    if (busSeatRowList4.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                        mTagImg.setImageResource(R.drawable.availableseats);
                    } else if (busSeatRowList4.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                        mTagImg.setImageResource(R.drawable.unavailableseat);
                    }


                    if (busSeatRowList4.get(0).getGender().replaceAll("\\s", "").equals("F")) {
                        mTagImg.setFemaleString("F");
                        if (busSeatRowList4.get(0).getAvailablity().replaceAll("\\s", "").equals("N")) {
                            mTagImg.setImageResource(R.drawable.unavailableseat);
                        } else {
                            mTagImg.setImageResource(R.drawable.ladiesseat);
                        }
                    } else {
                        mTagImg.setFemaleString("M");
                    }


                } else {
                    // Hidden slots get a seat image and keep their space so the real seat lands in
                    // the last column.
                    mTagImg.setVisibility(View.INVISIBLE);
                    mTagImg.setImageResource(R.drawable.availableseats);
                }
                if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList4.get(0).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                    mTagImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateCost(mTagImg);
                        }
                    });
                }
                row3.addView(tempLayout, i);
            }
        }


    }

    /**
     * Data row 3 of the six-row deck goes into R.id.lower_birth_seater4, held in the row4 field,
     * and is drawn as a full row with the column-2 shift.
     */
    private void callseaterType2Row3() {
        ROW_THREE_COUNT = busSeatRowList3.size();
        // Row 3 sits next to row 4's container in the reversed order of this panel.
        row4 = (LinearLayout) findViewById(R.id.lower_birth_seater4);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        if (ROW_THREE_COUNT > 0) {
            if (busSeatRowList3.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.unavailableseat);
                mTagImg.setVisibility(View.INVISIBLE);
                row4.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        for (int i = 0; i < ROW_THREE_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList3.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("seater");
            mTagImg.setServiceTaxList(busSeatRowList3.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList3.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList3.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList3.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList3.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.availableseats);
            } else if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.unavailableseat);
            }

            if (busSeatRowList3.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                mTagImg.setFemaleString("F");
                if (busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                } else {
                    mTagImg.setImageResource(R.drawable.ladiesseat);
                }
            } else {
                mTagImg.setFemaleString("M");
            }


            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList3.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            if (blankSeat) {
                row4.addView(tempLayout, i + 1);
            } else {
                row4.addView(tempLayout, i);
            }
        }

    }

    /**
     * Data row 5 of the six-row deck goes into R.id.lower_birth_seater2 with the column-2 shift.
     */
    private void callseaterType2Row5() {
        ROW_FIVE_COUNT = busSeatRowList5.size();
        // Row 5 sits one container away from row 6 at that end of the panel.
        row5 = (LinearLayout) findViewById(R.id.lower_birth_seater2);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        if (ROW_FIVE_COUNT > 0) {
            if (busSeatRowList5.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.unavailableseat);
                mTagImg.setVisibility(View.INVISIBLE);
                row5.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        for (int i = 0; i < ROW_FIVE_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList5.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("seater");
            mTagImg.setServiceTaxList(busSeatRowList5.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList5.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList5.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList5.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList5.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.availableseats);
            } else if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.unavailableseat);
            }

            if (busSeatRowList5.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                mTagImg.setFemaleString("F");
                if (busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                } else {
                    mTagImg.setImageResource(R.drawable.ladiesseat);
                }
            } else {
                mTagImg.setFemaleString("M");
            }


            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList5.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            if (blankSeat) {
                row5.addView(tempLayout, i + 1);
            } else {
                row5.addView(tempLayout, i);
            }
        }

    }

    /**
     * Data row 6 goes into R.id.lower_birth_seater1, the container at the opposite end from row 1.
     * This row is only drawn in the six-row layout.
     */
    private void callseaterType2Row6() {
        ROW_SIX_COUNT = busSeatRowList6.size();
        // row6 is used only here.
        row6 = (LinearLayout) findViewById(R.id.lower_birth_seater1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final boolean blankSeat;
        // Column-2 shift decided from the first row-6 seat, as in the other seater builders.
        if (ROW_SIX_COUNT > 0) {
            if (busSeatRowList6.get(0).getColoumNo().replaceAll("\\s", "").equals("2")) {
                blankSeat = true;
                RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
                final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
                mTagImg.setImageResource(R.drawable.unavailableseat);
                mTagImg.setVisibility(View.INVISIBLE);
                row6.addView(tempLayout, 0);
            } else {
                blankSeat = false;
            }
        } else {
            blankSeat = false;
        }
        for (int i = 0; i < ROW_SIX_COUNT; i++) {

            RelativeLayout tempLayout = (RelativeLayout) inflater.inflate(R.layout.image_item, null, false);
            final SeatImage mTagImg = (SeatImage) tempLayout.findViewById(R.id.img);
            mTagImg.setSeatPrice(Double.valueOf(busSeatRowList6.get(i).getSeatFare().replaceAll("\\s", "")));
            mTagImg.setBusType("seater");
            mTagImg.setServiceTaxList(busSeatRowList6.get(i).getServiceTax().replaceAll("\\s", ""));
            mTagImg.setSeatFareList(busSeatRowList6.get(i).getSeatFare().replaceAll("\\s", ""));
            mTagImg.setSeatTypeList(busSeatRowList6.get(i).getSeatType().replaceAll("\\s", ""));
            mTagImg.setSeatTypeIds(busSeatRowList6.get(i).getSeatTypeId().replaceAll("\\s", ""));
            mTagImg.setSeatNumber(busSeatRowList6.get(i).getSeatNo().replaceAll("\\s", ""));

            if (busSeatRowList6.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setImageResource(R.drawable.availableseats);
            } else if (busSeatRowList6.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                mTagImg.setImageResource(R.drawable.unavailableseat);
            }

            if (busSeatRowList6.get(i).getGender().replaceAll("\\s", "").equals("F")) {
                mTagImg.setFemaleString("F");
                if (busSeatRowList6.get(i).getAvailablity().replaceAll("\\s", "").equals("N")) {
                    mTagImg.setImageResource(R.drawable.unavailableseat);
                } else {
                    mTagImg.setImageResource(R.drawable.ladiesseat);
                }
            } else {
                mTagImg.setFemaleString("M");
            }


            if (totalSeats <= Integer.parseInt(maxnumberofseats) && busSeatRowList6.get(i).getAvailablity().replaceAll("\\s", "").equals("Y")) {
                mTagImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCost(mTagImg);
                    }
                });
            }
            if (blankSeat) {
                row6.addView(tempLayout, i + 1);
            } else {
                row6.addView(tempLayout, i);
            }
        }

    }
}
