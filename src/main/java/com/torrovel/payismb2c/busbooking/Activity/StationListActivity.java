/*
 * Lets the user pick a source or destination station from a searchable list and hands the choice
 * back to the calling activity as a result. Both models and models1 are filled from
 * StationsParcelor, and the adapter is built on models. Typing filters models1 by a
 * case-insensitive substring of the station name and passes the matches to the adapter's
 * animateTo. Clearing the search box refills models and notifies the adapter. Tapping a row packs
 * the station name and id into an Intent, sets result code 10 for source or 11 for destination,
 * and finishes.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.Adapter.StationListAdapter;
import com.torrovel.payismb2c.busbooking.Model.StationListModel;
import com.torrovel.payismb2c.busbooking.Model.StationsParcelor;

import java.util.ArrayList;
import java.util.List;

public class StationListActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private List<StationListModel> stationListModels = new ArrayList<>();
    /**
     * models backs the adapter and is narrowed as the user types. models1 holds a second full
     * copy of the stations, the list that gets filtered.
     */
    private List<StationListModel> models = new ArrayList<>();
    private List<StationListModel> models1 = new ArrayList<>();
    private StationListAdapter mAdapter;
    private EditText searchBox;
    private String type;
    private TextView toolbar_title;
    private ImageView imageback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The launching Intent must carry a "type" extra. The value "source" selects source mode,
        // and any other value is treated as destination, for both the title and the result.
        type = getIntent().getExtras().getString("type");
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        searchBox = (EditText) findViewById(R.id.editSearchPlaces);
        models1.clear();
        models.clear();
        models.addAll(StationsParcelor.getStationListModels());
        models1.addAll(StationsParcelor.getStationListModels());

        mRecyclerView = (RecyclerView) findViewById(R.id.listStations);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StationListAdapter(models, R.layout.station_listview, StationListActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        if(type.equals("source")){
            toolbar_title.setText("Select Source");
        }else {
            toolbar_title.setText("Select Destination");
        }
        // The row position indexes models, so the click handler relies on models matching the rows
        // the adapter currently shows.
        mAdapter.setListItemClickListener(new StationListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type.equals("source")) {
                    Intent busSearchIntent = new Intent();
                    busSearchIntent.putExtra("TYPE", type);
                    busSearchIntent.putExtra("SOURCE_NAME", models.get(position).getStation_Name());
                    busSearchIntent.putExtra("SOURCE_STATION_ID", models.get(position).getSource_ID());
                    // Code 10 goes with the SOURCE_* extras, while the destination branch uses
                    // code 11 with the DESTINATION_* extras. Both carry TYPE so the caller can
                    // tell them apart. The station id comes from getSource_ID in both branches.
                    setResult(10, busSearchIntent);
                    finish();//finishing activity
                }else{
                    Intent busSearchIntent = new Intent();
                    busSearchIntent.putExtra("TYPE", type);
                    busSearchIntent.putExtra("DESTINATION_NAME", models.get(position).getStation_Name());
                    busSearchIntent.putExtra("DESTINATION_STATION_ID", models.get(position).getSource_ID());
                    setResult(11, busSearchIntent);
                    finish();//finishing activity
                }
            }
        });
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before every edit, so the recycler view is bound to the same adapter again
                // on each keystroke.
                mRecyclerView.setAdapter(mAdapter);

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Reads the box itself rather than cs. A non-empty query filters, and an empty box
                // refills models from StationsParcelor and redraws the full list.
                int textlength = searchBox.getText().length();
                if(textlength > 0) {
                    searchQuerry(searchBox.getText().toString());
                }else if(textlength == 0) {
                    models.clear();
                    models.addAll(StationsParcelor.getStationListModels());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    /**
     * Filters against models1, the unfiltered copy, so each query starts from all stations rather
     * than from the previous result, then scrolls back to the top of the list.
     */
    private void searchQuerry(String cs) {
        List<StationListModel> filteredModelList = filter(models1, cs);
        mAdapter.animateTo(filteredModelList);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Lowercases both the query and each name and keeps stations whose name contains the query
     * anywhere, in their original order, skipping null names. For example, "che" keeps "Chennai"
     * and "Manchester". An empty query would keep every named station.
     */
    private List<StationListModel> filter(List<StationListModel> models, String query) {
        query = query.toLowerCase();

        final List<StationListModel> filteredModelList = new ArrayList<>();
        for (StationListModel model : models) {
            if (model.getStation_Name() != null){
                final String text = model.getStation_Name().toLowerCase();
                if (text.contains(query)) {
                    filteredModelList.add(model);
                }
            }
        }
        return filteredModelList;
    }
}
