/*
 * Shows a picker of operators or billers for one of nine payment kinds and hands the chosen row
 * back to the calling screen as an activity result. onCreate reads the "type" extra, starts the
 * matching loader, then builds the RecyclerView and the adapter over the operatorList field. Each
 * loader shows a blocking progress dialog, installs a cookie handler and, when a connection is
 * reported, calls one ApiService list endpoint; its callback either refills operatorList and
 * attaches the adapter, or shows an error dialog. A row tap packs the type, operator name and
 * display name into an Intent with a per-type result code from 10 to 18 and finishes.
 */
package com.torrovel.payismb2c.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.adapters.OperatorListAdapter;
import com.torrovel.payismb2c.models.OperatorList;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.operatorlist.PrepaidOperatorListResponse;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Meant to be started for a result: every kind sends back the same three extra keys, so the caller
 * tells the kinds apart by the result code alone.
 */
public class OperatorListActivity extends AppCompatActivity {
    /**
     * Rows behind the adapter. The loaders fill this one instance in place with clear and add and
     * never reassign the field, so the object passed to the OperatorListAdapter constructor stays
     * the list being filled.
     */
    private List<OperatorList> operatorList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private OperatorListAdapter mAdapter;
    /**
     * Reassigned by every loader. The callbacks read this field rather than a local, and only one
     * loader runs per onCreate, so they dismiss the dialog that their own loader showed.
     */
    private ProgressDialog progressDialog;
    /**
     * Payment kind from the "type" extra; it picks the loader in onCreate and the result code in
     * the click listener.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back arrow runs onBackPressed, which finishes without setResult, so the caller
        // receives the default cancelled result and no extras.
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // On a fresh instance the list is already empty. The clear that decides the content is the
        // one in each success callback, just before rows are added.
        operatorList.clear();
        // The launching Intent must carry extras with a "type" string, because type.equals is
        // called directly and a missing value throws before any loader starts. A type matching
        // none of the nine strings starts no loader, so the list stays empty.
        type = getIntent().getExtras().getString("type");
        // Each loader only sends the request here. The success callback then calls
        // mRecyclerView.setAdapter with mAdapter, so it relies on both fields, assigned further
        // down, being set by the time the response arrives.
        if(type.equals("mobilePrepaid")){
            operatorList.clear();
            OperatorPreList();
        }else if(type.equals("mobilePostpaid")){
            operatorList.clear();
            OperatorPostList();
        }else if(type.equals("dthPrepaid")){
            operatorList.clear();
            OperatorDthPreList();
        }else if(type.equals("landLineBill")){
            operatorList.clear();
            OperatorLandlineList();
        }else if(type.equals("gasBill")){
            operatorList.clear();
            OperatorGasList();
        }
        else if(type.equals("electricityBill")){
            operatorList.clear();
            OperatorElectricityList();
        }else if(type.equals("insuranceBill")){
            operatorList.clear();
            OperatorInsuranceList();
        }else if(type.equals("datacardPrepaid")){
            operatorList.clear();
            OperatorDatacardPreList();
        }else if(type.equals("datacardPostpaid")){
            operatorList.clear();
            OperatorDatacardPostList();
        }

        mRecyclerView =(RecyclerView) findViewById(R.id.listOperatorList);
        // Tells RecyclerView that its own size does not depend on the adapter's content, so it can
        // skip re-measuring itself when rows change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built here but not attached. Each success callback attaches it with setAdapter inside
        // its row loop, so a response with an empty data array leaves the RecyclerView without an
        // adapter.
        mAdapter=new OperatorListAdapter(operatorList,R.layout.operator_list_row,this);


        //set click event
        mAdapter.setListItemClickListener(new OperatorListAdapter.
                ListItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position indexes operatorList directly, so it has to match the adapter's row
                // order over this list. Every branch sends the same three extras and differs only
                // in result code. Example: a tap on row 2 of an electricityBill list returns code
                // 15, with OPERATOR_NAME from row 2's operator name and OPERATOR_ID set to that
                // row's display name.
                if (type.equals("mobilePrepaid")) {
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", type);
                    intent.putExtra("OPERATOR_NAME",operatorList.get(position).getOperatorName());
                    intent.putExtra("OPERATOR_ID",operatorList.get(position).getDisplayName());
                    // Code 10 marks mobilePrepaid. The later branches use 11 to 18 in the order
                    // their types are tested here, ending with datacardPostpaid at 18.
                    setResult(10, intent);
                    // Calling finish after setResult is what delivers this Intent to the caller's
                    // onActivityResult; without finish the picker would stay on screen.
                    finish();

                } else if (type.equals("mobilePostpaid")) {
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", type);
                    intent.putExtra("OPERATOR_NAME",operatorList.get(position).getOperatorName());
                    intent.putExtra("OPERATOR_ID",operatorList.get(position).getDisplayName());
                    setResult(11, intent);
                    finish();

                } else if (type.equals("dthPrepaid")) {
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", type);
                    intent.putExtra("OPERATOR_NAME",operatorList.get(position).getOperatorName());
                    intent.putExtra("OPERATOR_ID",operatorList.get(position).getDisplayName());
                    setResult(12, intent);
                    finish();

                } else if (type.equals("landLineBill")) {
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", type);
                    intent.putExtra("OPERATOR_NAME",operatorList.get(position).getOperatorName());
                    intent.putExtra("OPERATOR_ID",operatorList.get(position).getDisplayName());
                    setResult(13, intent);
                    finish();

                }else  if (type.equals("gasBill")) {
                    Intent intent = new Intent();
                intent.putExtra("TYPE", type);
                    intent.putExtra("OPERATOR_NAME",operatorList.get(position).getOperatorName());
                intent.putExtra("OPERATOR_ID",operatorList.get(position).getDisplayName());
                setResult(14, intent);
                finish();

            }else if (type.equals("electricityBill")) {
                    Intent intent = new Intent();
                intent.putExtra("TYPE", type);
                    intent.putExtra("OPERATOR_NAME",operatorList.get(position).getOperatorName());
                intent.putExtra("OPERATOR_ID",operatorList.get(position).getDisplayName());
                setResult(15, intent);
                finish();

                }else if (type.equals("insuranceBill")) {
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", type);
                    intent.putExtra("OPERATOR_NAME",operatorList.get(position).getOperatorName());
                    intent.putExtra("OPERATOR_ID",operatorList.get(position).getDisplayName());
                    setResult(16, intent);
                    finish();

                }else if (type.equals("datacardPrepaid")) {
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", type);
                    intent.putExtra("OPERATOR_NAME",operatorList.get(position).getOperatorName());
                    intent.putExtra("OPERATOR_ID",operatorList.get(position).getDisplayName());
                    setResult(17, intent);
                    finish();

                }else if (type.equals("datacardPostpaid")) {
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", type);
                    intent.putExtra("OPERATOR_NAME",operatorList.get(position).getOperatorName());
                    intent.putExtra("OPERATOR_ID",operatorList.get(position).getDisplayName());
                    setResult(18, intent);
                    finish();

                }
            }
        });
    }

    /**
     * Loads postpaid data card operators through datacardPostBillPaymentList; the click listener
     * returns them with result code 18. Unlike the other loaders, it reports a missing connection
     * with a centred toast instead of a dialog. Its non-200 and failure dialogs close the picker,
     * as theirs do.
     */
    private void OperatorDatacardPostList() {
        // The dialog is shown before the connectivity check, so each exit below has to dismiss it:
        // the success callback, the failure callback and the offline branch.
        progressDialog = new ProgressDialog(OperatorListActivity.this);
        progressDialog.setMessage("Please wait..");
        // With both cancel paths turned off, neither back nor an outside tap can close it; only
        // those three exits do.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // to maintain session
        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from any host. setDefault makes this fresh, empty manager the
        // process-wide handler and replaces whatever handler was installed before, including one
        // set by an earlier load.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        // When Utils.isConnected reports false, no request is sent and neither callback runs.
        if (Utils.isConnected(OperatorListActivity.this)) {

            // The endpoint takes only the callback. Retrofit delivers the outcome to exactly one
            // of success or failure.
            ApiService.getRechargeService().datacardPostBillPaymentList(new Callback<PrepaidOperatorListResponse>() {


                @Override
                public void success(PrepaidOperatorListResponse prepaidOperatorListResponse, Response response) {
                    // Statuscode is a field of the decoded body, separate from the HTTP status in
                    // response. Any value other than 200 goes to the retry dialog even though the
                    // HTTP call itself succeeded.
                    if (prepaidOperatorListResponse.getStatuscode() == 200) {
                        // Cleared first so that this response replaces, rather than adds to,
                        // whatever the list already holds.
                        operatorList.clear();

                        // Each data entry becomes one row built from its operatorname, displayname
                        // and iconurl, in response order. getData() is read again on every
                        // iteration and every field access, so it has to return a non-null array.
                        for(int i = 0;i < prepaidOperatorListResponse.getData().length;i++) {
                            operatorList.add(new OperatorList(prepaidOperatorListResponse.getData()[i].getOperatorname(),prepaidOperatorListResponse.getData()[i].getDisplayname(),prepaidOperatorListResponse.getData()[i].getIconurl()));
                            // Runs once per row. The first call attaches the adapter and later
                            // calls hand over the same adapter again. With zero entries it never
                            // runs.
                            mRecyclerView.setAdapter(mAdapter);
                        }

                        progressDialog.dismiss();
                        // Tells the attached adapter to redraw from the refilled list.
                        mAdapter.notifyDataSetChanged();
                    }else {
                        // This dialog is cancelable, so back dismisses it without finishing and
                        // leaves the empty picker open; only its ok button calls finish.
                        progressDialog.dismiss();
                        // Alert dialog
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(OperatorListActivity.this);
                        builder1.setMessage("Something went wrong, Please try again");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // finish without setResult returns the default cancelled
                                        // result to the caller.
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }

                // Receives network, conversion and non-2xx HTTP errors alike. error is never
                // inspected, so every kind shows the same server_refused message.
                @Override
                public void failure(RetrofitError error) {
                    //Dismiss Dialog
                    progressDialog.dismiss();

                    // Themed with MyAlertDialogStyle, while the non-200 dialog above uses the
                    // activity's default theme.
                    AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    // Not cancelable, so the user must press Ok, which closes the picker.
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            });

        } else {
            // Nothing was sent, so the toast is the only feedback. The picker stays open with no
            // rows and no adapter attached.
            progressDialog.dismiss();
            ToastUtil.showToastCenter(OperatorListActivity.this, "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Loads the prepaid data card operators, returned with result code 17. On a non-200 status and
     * on failure, Ok closes the picker.
     */
    private void OperatorDatacardPreList() {
        // Replaces any earlier dialog in the field. The callbacks dismiss whatever the field holds
        // when they run.
        progressDialog = new ProgressDialog(OperatorListActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // to maintain session
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        if (Utils.isConnected(OperatorListActivity.this)) {

            // Fetches through datacardPreBillPaymentList. This kind decodes into
            // PrepaidOperatorListResponse as well, so the row-building code matches the other
            // loaders.
            ApiService.getRechargeService().datacardPreBillPaymentList(new Callback<PrepaidOperatorListResponse>() {

                @Override
                public void success(PrepaidOperatorListResponse prepaidOperatorListResponse, Response response) {
                    // Example: a 200 body with three data entries yields three rows. setAdapter
                    // runs three times, and then the progress dialog closes.
                    if (prepaidOperatorListResponse.getStatuscode() == 200) {
                        operatorList.clear();

                        for(int i = 0;i < prepaidOperatorListResponse.getData().length;i++) {
                            operatorList.add(new OperatorList(prepaidOperatorListResponse.getData()[i].getOperatorname(),prepaidOperatorListResponse.getData()[i].getDisplayname(),prepaidOperatorListResponse.getData()[i].getIconurl()));
                            mRecyclerView.setAdapter(mAdapter);
                        }

                        progressDialog.dismiss();
                        mAdapter.notifyDataSetChanged();
                    }else {
                        progressDialog.dismiss();
                        // Alert dialog
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(OperatorListActivity.this);
                        builder1.setMessage("Something went wrong, Please try again");
                        // Cancelable, so back dismisses this dialog without calling finish, unlike
                        // the failure dialog below.
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }
                // error is ignored here too, so a timeout and a server error both show
                // server_refused.
                @Override
                public void failure(RetrofitError error) {
                    //Dismiss Dialog
                    progressDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            });

        } else {
            // Offline, the Ok button has a null listener, so it only closes the dialog. The picker
            // stays open with no rows, and the caller gets nothing until the user goes back.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            // Not cancelable, so back cannot dismiss it and the user has to press Ok.
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }


    /**
     * Loads insurance operators, returned with result code 16. On a non-200 status and on failure,
     * Ok closes the picker.
     */
    private void OperatorInsuranceList() {

        // The success and failure callbacks below both dismiss the dialog stored here.
        progressDialog = new ProgressDialog(OperatorListActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // to maintain session
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Installed before the connectivity check, so even an offline attempt replaces the
        // process-wide cookie handler.
        CookieHandler.setDefault(cookieManager);

        if (Utils.isConnected(OperatorListActivity.this)) {

            // Fetches through insuranceBillPaymentList. The click listener returns these rows with
            // code 16.
            ApiService.getRechargeService().insuranceBillPaymentList(new Callback<PrepaidOperatorListResponse>() {

                @Override
                public void success(PrepaidOperatorListResponse prepaidOperatorListResponse, Response response) {
                    // Only a body status of exactly 200 fills the list; every other value shows
                    // the retry dialog.
                    if (prepaidOperatorListResponse.getStatuscode() == 200) {
                        operatorList.clear();

                        for(int i = 0;i < prepaidOperatorListResponse.getData().length;i++) {
                            // OperatorList takes name, display name and icon URL in that order.
                            // The click listener later returns the first two as OPERATOR_NAME and
                            // OPERATOR_ID.
                            operatorList.add(new OperatorList(prepaidOperatorListResponse.getData()[i].getOperatorname(),prepaidOperatorListResponse.getData()[i].getDisplayname(),prepaidOperatorListResponse.getData()[i].getIconurl()));
                            mRecyclerView.setAdapter(mAdapter);
                        }

                        progressDialog.dismiss();
                        // The refresh comes after the dismiss, so the rows are redrawn once the
                        // progress dialog is gone.
                        mAdapter.notifyDataSetChanged();
                    }else {
                        progressDialog.dismiss();
                        // Alert dialog
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(OperatorListActivity.this);
                        builder1.setMessage("Something went wrong, Please try again");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }

                // Every failure has the same outcome: the progress dialog goes away and an Ok-only
                // dialog ends the picker.
                @Override
                public void failure(RetrofitError error) {
                    //Dismiss Dialog
                    progressDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            });

        } else {
            // Dismissed before the offline dialog opens, so two dialogs never stack.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * Loads electricity billers, returned with result code 15. On a non-200 status and on failure,
     * Ok closes the picker.
     */
    private  void OperatorElectricityList() {
        // Same blocking progress dialog as the other loaders; it is dismissed by whichever of the
        // three exits runs.
        progressDialog = new ProgressDialog(OperatorListActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // to maintain session
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        if (Utils.isConnected(OperatorListActivity.this)) {

            // Fetches through electricBillPaymentList. The click listener returns these rows with
            // code 15.
            ApiService.getRechargeService().electricBillPaymentList(new Callback<PrepaidOperatorListResponse>() {

                @Override
                public void success(PrepaidOperatorListResponse prepaidOperatorListResponse, Response response) {
                    // A 200 body with an empty data array clears the list and adds nothing.
                    // setAdapter is never called, so nothing is shown, yet no error dialog
                    // appears.
                    if (prepaidOperatorListResponse.getStatuscode() == 200) {
                        operatorList.clear();

                        for(int i = 0;i < prepaidOperatorListResponse.getData().length;i++) {
                            operatorList.add(new OperatorList(prepaidOperatorListResponse.getData()[i].getOperatorname(),prepaidOperatorListResponse.getData()[i].getDisplayname(),prepaidOperatorListResponse.getData()[i].getIconurl()));
                            mRecyclerView.setAdapter(mAdapter);
                        }

                        progressDialog.dismiss();
                        mAdapter.notifyDataSetChanged();
                    }else {
                        // The progress dialog is dismissed before the alert is built, so the alert
                        // is the only dialog left on screen.
                        progressDialog.dismiss();
                        // Alert dialog
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(OperatorListActivity.this);
                        builder1.setMessage("Something went wrong, Please try again");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }

                // Runs on any transport, HTTP-status or parsing error. Ok calls finish, so after a
                // failure the caller always gets the default cancelled result.
                @Override
                public void failure(RetrofitError error) {
                    //Dismiss Dialog
                    progressDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            });

        } else {
            // Leaves the activity open; pressing Ok only closes this dialog.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * Loads gas billers, returned with result code 14. On a non-200 status and on failure, Ok
     * closes the picker.
     */
    private void OperatorGasList() {
        // The progress dialog appears as soon as the gas loader starts, before connectivity is
        // known.
        progressDialog = new ProgressDialog(OperatorListActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // to maintain session
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        if (Utils.isConnected(OperatorListActivity.this)) {

            // Fetches through gasBillPaymentList. The click listener returns these rows with code
            // 14.
            ApiService.getRechargeService().gasBillPaymentList(new Callback<PrepaidOperatorListResponse>() {

                @Override
                public void success(PrepaidOperatorListResponse prepaidOperatorListResponse, Response response) {
                    if (prepaidOperatorListResponse.getStatuscode() == 200) {
                        // Dropping earlier rows here keeps the row indices equal to the data array
                        // indices, which the click listener relies on when it reads
                        // operatorList.get(position).
                        operatorList.clear();

                        for(int i = 0;i < prepaidOperatorListResponse.getData().length;i++) {
                            operatorList.add(new OperatorList(prepaidOperatorListResponse.getData()[i].getOperatorname(),prepaidOperatorListResponse.getData()[i].getDisplayname(),prepaidOperatorListResponse.getData()[i].getIconurl()));
                            mRecyclerView.setAdapter(mAdapter);
                        }

                        progressDialog.dismiss();
                        mAdapter.notifyDataSetChanged();
                    }else {
                        // Reached when the body's statuscode is not 200, for example an error code
                        // reported inside a successful HTTP reply.
                        progressDialog.dismiss();
                        // Alert dialog
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(OperatorListActivity.this);
                        builder1.setMessage("Something went wrong, Please try again");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    //Dismiss Dialog
                    progressDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    // Back cannot dismiss this dialog, so the only way out is Ok, which finishes
                    // the activity.
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            });

        } else {
            // Connectivity is reported false, so no callback will ever dismiss the dialog; this
            // branch does it instead.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * Loads landline operators, returned with result code 13. On a non-200 status and on failure,
     * Ok closes the picker.
     */
    private void OperatorLandlineList() {
        // The landline loader also shows its progress dialog before checking connectivity.
        progressDialog = new ProgressDialog(OperatorListActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // to maintain session
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        if (Utils.isConnected(OperatorListActivity.this)) {

            // Fetches through landlineBillPaymentList. The click listener returns these rows with
            // code 13.
            ApiService.getRechargeService().landlineBillPaymentList(new Callback<PrepaidOperatorListResponse>() {

                @Override
                public void success(PrepaidOperatorListResponse prepaidOperatorListResponse, Response response) {
                    if (prepaidOperatorListResponse.getStatuscode() == 200) {
                        operatorList.clear();

                        for(int i = 0;i < prepaidOperatorListResponse.getData().length;i++) {
                            // Every element of the data array is copied into a new OperatorList
                            // row, so later changes to the response object do not change the list.
                            operatorList.add(new OperatorList(prepaidOperatorListResponse.getData()[i].getOperatorname(),prepaidOperatorListResponse.getData()[i].getDisplayname(),prepaidOperatorListResponse.getData()[i].getIconurl()));
                            mRecyclerView.setAdapter(mAdapter);
                        }

                        progressDialog.dismiss();
                        // Repaints with the final row count once the loop has finished adding.
                        mAdapter.notifyDataSetChanged();
                    }else {
                        progressDialog.dismiss();
                        // Alert dialog
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(OperatorListActivity.this);
                        builder1.setMessage("Something went wrong, Please try again");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }

                // The progress dialog goes first, then the Ok-only alert, so the progress dialog
                // never sits over the alert.
                @Override
                public void failure(RetrofitError error) {
                    //Dismiss Dialog
                    progressDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            });

        } else {
            // The user stays on an empty list after Ok and has to go back to leave.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * Loads prepaid mobile operators through mobpreOperatorList, returned with result code 10. On
     * a non-200 status and on failure, Ok closes the picker.
     */
    private void OperatorPreList() {
        // The loader for the "mobilePrepaid" type, the first one tested in onCreate.
        progressDialog = new ProgressDialog(OperatorListActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // to maintain session
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        if (Utils.isConnected(OperatorListActivity.this)) {

            // Rows from mobpreOperatorList are returned with code 10.
            ApiService.getRechargeService().mobpreOperatorList(new Callback<PrepaidOperatorListResponse>() {

                @Override
                public void success(PrepaidOperatorListResponse prepaidOperatorListResponse, Response response) {
                    // The body's statuscode decides the outcome; the HTTP response argument is
                    // never read.
                    if (prepaidOperatorListResponse.getStatuscode() == 200) {
                        operatorList.clear();

                        for(int i = 0;i < prepaidOperatorListResponse.getData().length;i++) {
                            operatorList.add(new OperatorList(prepaidOperatorListResponse.getData()[i].getOperatorname(),prepaidOperatorListResponse.getData()[i].getDisplayname(),prepaidOperatorListResponse.getData()[i].getIconurl()));
                            mRecyclerView.setAdapter(mAdapter);
                        }

                        progressDialog.dismiss();
                        mAdapter.notifyDataSetChanged();
                    }else {
                        progressDialog.dismiss();
                        // Alert dialog
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(OperatorListActivity.this);
                        builder1.setMessage("Something went wrong, Please try again");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }

                // The same failure handling as the other loaders: error is ignored and Ok ends the
                // picker.
                @Override
                public void failure(RetrofitError error) {
                    //Dismiss Dialog
                    progressDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            });

        } else {
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * Loads postpaid mobile operators through mobpostOperatorList, returned with result code 11.
     * Its error dialogs close the picker like the prepaid loader's. The list endpoints
     * for every type decode into the same PrepaidOperatorListResponse shape.
     */
    private void OperatorPostList() {
        // Reached for "mobilePostpaid"; the rows it loads are returned with code 11.
        progressDialog = new ProgressDialog(OperatorListActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // to maintain session
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        if (Utils.isConnected(OperatorListActivity.this)) {

            // Requests the list through mobpostOperatorList, decoding into
            // PrepaidOperatorListResponse.
            ApiService.getRechargeService().mobpostOperatorList(new Callback<PrepaidOperatorListResponse>() {

                @Override
                public void success(PrepaidOperatorListResponse prepaidOperatorListResponse, Response response) {
                    if (prepaidOperatorListResponse.getStatuscode() == 200) {
                        operatorList.clear();

                        for(int i = 0;i < prepaidOperatorListResponse.getData().length;i++) {
                            operatorList.add(new OperatorList(prepaidOperatorListResponse.getData()[i].getOperatorname(),prepaidOperatorListResponse.getData()[i].getDisplayname(),prepaidOperatorListResponse.getData()[i].getIconurl()));
                            mRecyclerView.setAdapter(mAdapter);
                        }

                        // Only the dismiss follows the loop here. The rows become visible through
                        // the setAdapter calls inside the loop, which need at least one data
                        // entry.
                        progressDialog.dismiss();

                    }else {
                        progressDialog.dismiss();
                        // Alert dialog
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(OperatorListActivity.this);
                        builder1.setMessage("Something went wrong, Please try again");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    //Dismiss Dialog
                    progressDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            });

        } else {
            // Offline: no request is sent, so this dialog is the only feedback.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * Loads DTH prepaid operators through dthpreOperatorList, returned with result code 12. On a
     * non-200 status and on failure, Ok closes the picker.
     */
    private void OperatorDthPreList() {
        // Reached for "dthPrepaid"; the rows it loads are returned with code 12.
        progressDialog = new ProgressDialog(OperatorListActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // to maintain session
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        if (Utils.isConnected(OperatorListActivity.this)) {

            // Requests the list through dthpreOperatorList.
            ApiService.getRechargeService().dthpreOperatorList(new Callback<PrepaidOperatorListResponse>() {

                @Override
                public void success(PrepaidOperatorListResponse prepaidOperatorListResponse, Response response) {
                    if (prepaidOperatorListResponse.getStatuscode() == 200) {
                        operatorList.clear();

                        for(int i = 0;i < prepaidOperatorListResponse.getData().length;i++) {
                            operatorList.add(new OperatorList(prepaidOperatorListResponse.getData()[i].getOperatorname(),prepaidOperatorListResponse.getData()[i].getDisplayname(),prepaidOperatorListResponse.getData()[i].getIconurl()));
                            mRecyclerView.setAdapter(mAdapter);
                        }

                        // As in the postpaid loader, there is no separate refresh. The rows appear
                        // through setAdapter in the loop, so an empty data array leaves the picker
                        // blank.
                        progressDialog.dismiss();

                    }else {
                        progressDialog.dismiss();
                        // Alert dialog
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(OperatorListActivity.this);
                        builder1.setMessage("Something went wrong, Please try again");
                        builder1.setCancelable(true);
                        builder1.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }

                // A failed DTH request gets the same server_refused dialog, and Ok ends the
                // picker.
                @Override
                public void failure(RetrofitError error) {
                    //Dismiss Dialog
                    progressDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.failure);
                    builder.setMessage(R.string.server_refused);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            });

        } else {
            // Offline for DTH: the progress dialog closes and a non-cancelable dialog reports the
            // missing connection; its Ok keeps the picker open.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(OperatorListActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.failure);
            builder.setMessage("No Internet Connection");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }
}
