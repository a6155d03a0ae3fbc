/*
 * Lets the user choose a source station, a destination station and a journey date, then opens
 * AvailableServicesActivity to search for buses. onCreate starts the station-list request, wires
 * the input fields and buttons, and sets today's date. The fetched stations go into
 * stationListModels, which is handed through StationsParcelor to StationListActivity whenever a
 * station field is tapped; the picked name and id come back through onActivityResult. finaldate
 * holds the journey date as yyyy-MM-dd for the search while editDate shows it in a longer form,
 * and todaysDate and the nested DatePickerFragment keep the two in step.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.BusPojo.StationList.StationListResponse;
import com.torrovel.payismb2c.busbooking.Model.StationListModel;
import com.torrovel.payismb2c.busbooking.Model.StationsParcelor;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.utils.LogUtil;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BusActivity extends AppCompatActivity {
    private ImageButton relFlip;
    private EditText editDestination;
    private EditText editSource, editDate;
    private String source, athma;
    private Button btnSearchBus;
    private CoordinatorLayout coordinatorLayout;
    public String journeydate;
    /**
     * Ids of the chosen stations, held as strings from StationListActivity's result; they stay
     * null until a station is picked and are swapped along with the names by the flip button.
     */
    private String destinationStationId;
    private String sourceStationId;
    private ProgressDialog progressDialog;
    private TextView texttitle;
    /**
     * Static so the static DatePickerFragment can read it; the date field's click handler writes
     * it before each show.
     */
    private static String[] mSelectedDate;
    private static Calendar selectedDate;
    public String destination;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog datePickerDialog;
    public static String dateformate;
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Journey date in yyyy-MM-dd form, sent as JOURNEY_DATE; set first by todaysDate and then by
     * each date picked.
     */
    private String finaldate;
    private Button btnCancel;
    private Button btnMyTrips;
    private String sourceName;

    /**
     * Filled by the station-list response; it starts empty, so a station picker opened before the
     * response arrives gets an empty list.
     */
    private List<StationListModel> stationListModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        relFlip = (ImageButton) findViewById(R.id.relFlip);
        // Shows a progress dialog that cannot be cancelled until the station request answers or
        // the connection check fails.
        StationList();

        editSource = (EditText) findViewById(R.id.editSource);
        // TYPE_NULL keeps the soft keyboard from opening, so the field acts only as a button that
        // opens the station list.
        editSource.setInputType(InputType.TYPE_NULL);
        editSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list travels through StationsParcelor's static holder rather than the
                // intent, and is set again on each tap so the picker gets the latest contents.
                StationsParcelor.setStationListModels(stationListModels);
                Intent busSearchIntent = new Intent(BusActivity.this, StationListActivity.class);
                busSearchIntent.putExtra("type", "source");
                busSearchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Request code 10 marks a source pick; onActivityResult matches on it.
                startActivityForResult(busSearchIntent, 10);
            }
        });
        editDestination = (EditText) findViewById(R.id.editDestination);
        editDestination.setInputType(InputType.TYPE_NULL);
        editDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StationsParcelor.setStationListModels(stationListModels);
                Intent busSearchIntent = new Intent(BusActivity.this, StationListActivity.class);
                busSearchIntent.putExtra("type", "destination");
                busSearchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 11 marks a destination pick.
                startActivityForResult(busSearchIntent, 11);
            }
        });

        editDate = (EditText) findViewById(R.id.editDate);
        editDate.setInputType(InputType.TYPE_NULL);
        editDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The picker is preset to the journey date, finaldate split on "-" into year, month, day.
                mSelectedDate = finaldate.split("-");
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");

            }
        });

        btnSearchBus = (Button) findViewById(R.id.btnSearchBus);
        btnSearchBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The equality test runs first, so when both fields are empty the user sees the
                // message that they must differ rather than "Select Source Station".
                if (!editSource.getText().toString().equals(editDestination.getText().toString())) {

                    if (editSource.getText().toString().equals("")) {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Select Source Station", Snackbar.LENGTH_LONG);
                        snackbar.setActionTextColor(Color.RED);
                        snackbar.show();
                    } else if (editDestination.getText().toString().equals("")) {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Select Destination Station", Snackbar.LENGTH_LONG);
                        snackbar.setActionTextColor(Color.RED);
                        snackbar.show();
                    } else if (finaldate.isEmpty()) {

                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Select Date Of Journey", Snackbar.LENGTH_LONG);
                        snackbar.setActionTextColor(Color.RED);
                        snackbar.show();

                    } else {
                        Intent i = new Intent(BusActivity.this, AvailableServicesActivity.class);
                        // With CLEAR_TOP, if AvailableServicesActivity is already in the task, the
                        // activities above it are cleared before the intent is delivered.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        source = editSource.getText().toString();
                        i.putExtra("SOURCE_STATION_NAME", source);
                        // Station ids go out as String extras, the type onActivityResult stored
                        // them in.
                        i.putExtra("SOURCE_STATION_ID", sourceStationId);
                        Log.i("SOURCE_STATION_ID", "" + sourceStationId);
                        destination = editDestination.getText().toString();
                        i.putExtra("DESTINATION_STATION_NAME", destination);
                        i.putExtra("DESTINATION_STATION_ID", destinationStationId);
                        Log.i("DESTINATION_STATION_ID", "" + destinationStationId);
                        journeydate = finaldate;
                        if (journeydate != null) {
                            i.putExtra("JOURNEY_DATE", journeydate);
                            Log.i("date", journeydate);
                        }
                        startActivity(i);
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Source and destination should not be same", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.RED);
                    snackbar.show();
                }

            }
        });
        // Runs after editDate is bound because it writes into that field; it also gives finaldate
        // its first value, which the date field's click handler later splits.
        todaysDate();
        relFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //SWAP THE SOURCE AND DESTINATION STATIONS
                String temp = editSource.getText().toString();
                editSource.setText(editDestination.getText().toString());
                editDestination.setText(temp);

                // Ids are swapped along with the names so each id stays paired with the station
                // name shown.
                String tempid = sourceStationId;
                sourceStationId = destinationStationId;
                destinationStationId = tempid;
            }
        });

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusActivity.this, CancelTicketActivity.class);
                startActivity(intent);
            }
        });

        btnMyTrips = (Button) findViewById(R.id.btnMyTrips);
        btnMyTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusActivity.this, MyTripsActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Formats the current time twice, once as "dd EEEE, MMM yyyy" for display and once as
     * yyyy-MM-dd for finaldate, both in Locale.US so day and month names and digits do not change
     * with the device locale.
     */
    public void todaysDate() {
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd EEEE, MMM yyyy", Locale.US);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateString = sdf.format(date);
        String dateString1 = sdf1.format(date);
        finaldate = dateString1;
        editDate.setText(dateString);


    }

    private void StationList() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // creating a cookie manager
        CookieManager cookieManager = new CookieManager();

        // setting up cookie policy
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // setDefault makes this manager process-wide, replacing any handler set before;
        // HttpURLConnection requests made afterwards use it.
        CookieHandler.setDefault(cookieManager);

        // Without a connection the dialog is dismissed and no request is made, so
        // stationListModels stays empty.
        if (Utils.isConnected(this)) {
            ApiService.getBusService().stationList(new Callback<StationListResponse>() {
                @Override
                public void success(StationListResponse stationListResponse, Response response) {
                    progressDialog.dismiss();
                    // Each station entry becomes one model holding source id and name and
                    // destination id and name; the list is appended to and not cleared first.
                    for (int i = 0; i < stationListResponse.getData().getStations().length; i++) {
                        stationListModels.add(new StationListModel(
                                stationListResponse.getData().getStations()[i].getSource_ID(),
                                stationListResponse.getData().getStations()[i].getStation_Name(),
                                stationListResponse.getData().getStations()[i].getDestination_ID(),
                                stationListResponse.getData().getStations()[i].getDestination_Name()));
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    progressDialog.dismiss();
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(BusActivity.this);
                    builder1.setMessage("Something went wrong, Please try again");
                    // Cancelable, so dismissing the dialog with back leaves this screen open with
                    // an empty station list.
                    builder1.setCancelable(true);

                    builder1.setPositiveButton(
                            "ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {


                                    // Starts a new BusActivity in place of this one.
                                    Intent intent = new Intent(BusActivity.this, BusActivity.class);
                                    startActivity(intent);
                                    // Ending this instance runs its onDestroy, which clears
                                    // StationsParcelor before the new screen fills it again.
                                    finish();


                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();


                }
            });
        } else {
            progressDialog.dismiss();
            ToastUtil.showToastCenter(this, "No Internet Connection", Toast.LENGTH_SHORT);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A source pick needs both the request code and the result code to be 10, and non-null
        // data.
        if (resultCode == 10 && requestCode == 10 && data != null) {
            Bundle bundle = data.getExtras();
            String type = bundle.getString("TYPE");
            String source = bundle.getString("SOURCE_NAME");
            // Kept as a String and sent on unchanged by the search button.
            sourceStationId = bundle.getString("SOURCE_STATION_ID");
            editSource.setText(source);
        } else if (requestCode == 11 && requestCode == 11 && data != null) {
            Bundle bundle = data.getExtras();
            String type = bundle.getString("TYPE");
            String destination = bundle.getString("DESTINATION_NAME");
            // The destination name and id come back under DESTINATION_NAME and
            // DESTINATION_STATION_ID.
            destinationStationId = bundle.getString("DESTINATION_STATION_ID");
            editDestination.setText(destination);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared station holder so the static list does not outlive this screen.
        StationsParcelor.clearstations();
    }

    /**
     * Static, as the support library requires of a shown fragment; it writes editDate and finaldate
     * of the BusActivity it is shown in.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * Gives the picker its starting date of today, used when no preset from mSelectedDate is
         * applied.
         */
        final Calendar calendar = Calendar.getInstance();

        /**
         * Returns a new fragment with inSelectedDate stored under the selecteddate argument; as an
         * instance method it needs an existing fragment to be called on.
         */
        public final DatePickerFragment getInstance(String inSelectedDate) {

            DatePickerFragment fragment = new DatePickerFragment();

            Bundle argument = new Bundle();
            argument.putString("selecteddate", inSelectedDate);

            fragment.setArguments(argument);

            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            Date newDate = new Date();
            Calendar c = Calendar.getInstance();
            // The minimum is now minus one second, which keeps today selectable while blocking
            // earlier days.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

            // With fewer than three parts the picker stays on today; a part that is not a number
            // throws NumberFormatException here.
            if (mSelectedDate.length > 2) {
                // The text is read as year-month-day. The month is reduced by one because Calendar
                // months start at 0.
                datePickerDialog.getDatePicker().updateDate(Integer.parseInt(mSelectedDate[0].trim()), (Integer.parseInt(mSelectedDate[1].trim()) - 1), Integer.parseInt(mSelectedDate[2].trim()));
            }


            return datePickerDialog;

        }

        /**
         * The picker passes month zero-based and day one-based.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            Calendar newCal = Calendar.getInstance();
            newCal.set(Calendar.YEAR, year);
            newCal.set(Calendar.MONTH, month);
            newCal.set(Calendar.DAY_OF_MONTH, day);
            String defaultFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(defaultFormat, Locale.getDefault());
            selectedDate = newCal;
            String date1 = "";
            LogUtil.debug("mon", "mon" + month);
            // Month and day are padded to two digits so finaldate matches yyyy-MM-dd; for example
            // month 2 gives curr_month 3 and the text "03", and day 7 gives "07".
            int curr_month = month + 1;
            String month1;
            if (curr_month < 10) {
                month1 = "0" + curr_month;
            } else {
                month1 = String.valueOf(curr_month);
            }


            if (day <= 9) {
                date1 = "0" + day;
            } else {
                date1 = "" + day;
            }

            Date today = null;
            try {
                DateFormat MYDate = new SimpleDateFormat("yyyy-MM-dd");
                // The padded text is parsed back into a Date only so it can be formatted for
                // display below.
                today = MYDate.parse(year + "-" + month1 + "-" + date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdfnew = new SimpleDateFormat("dd EEEE, MMM yyyy", Locale.US);

            // Uses the same pattern and locale as todaysDate, so a picked date looks the same as
            // the initial one.
            String dateString = sdfnew.format(today);
            ((BusActivity) getActivity()).finaldate = year + "-" + month1 + "-" + date1;
            ((BusActivity) getActivity()).editDate.setText(dateString);
        }
    }


}
