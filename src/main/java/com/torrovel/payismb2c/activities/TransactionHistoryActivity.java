/*
 * Shows the signed-in user's transaction history in a RecyclerView. onCreate builds the toolbar
 * and list, then makes one request for page 0 with 20 records, sending the stored access token and
 * user name. A non-cancelable progress dialog covers the screen while the request runs. Status 200
 * copies the records into the list the adapter reads, while 203 or a null data array shows an
 * empty-state label. Any other status or a request error shows an alert that leads to the main
 * screen; without connectivity only a toast appears.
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
import android.widget.TextView;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.adapters.TransactionHistoryAdapter;
import com.torrovel.payismb2c.models.TransactionHistoryModel;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.transactionHistory.TransactionHistoryResponse;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TransactionHistoryActivity extends AppCompatActivity {


    /**
     * Handed to the adapter in initViews; responses add rows here and then notify the adapter.
     */
    private List<TransactionHistoryModel> transactionHistoryCards = new ArrayList<>();
    private RecyclerView rvTransactionHistory,rvWTransactionHistory;
    private TransactionHistoryAdapter mAdapter;
    public static final int RECHARGE = 0;
    public static final int WALLETEARN = 2;
    private TextView empty_view;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    private boolean loading = true;
    private static int current_page = 1;
    LinearLayoutManager mLayoutManager;
    private ProgressDialog progressDialog;
    int LIMIT  = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);

        initToolbar();
        initViews();
        transactionHistoryCards.clear();
        // Asks for page 0 with LIMIT, 20, records; no other call site requests further pages.
        makeFeedRequest(0,LIMIT);

    }

    private void initToolbar() {
        // Initializing Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back arrow calls onBackPressed, which finishes this screen as the system Back key
        // would.
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        rvTransactionHistory = (RecyclerView) findViewById(R.id.rvTransactionHistory);
        empty_view = (TextView) findViewById(R.id.empty_view);
        empty_view.setVisibility(View.GONE);
        mAdapter = new TransactionHistoryAdapter(transactionHistoryCards, R.layout.transaction_history_cardview,TransactionHistoryActivity.this);
        // The adapter is set before the layout manager; rows only appear once both are attached.
        // setHasFixedSize(true) tells RecyclerView that row changes never resize the view itself.
        rvTransactionHistory.setAdapter(mAdapter);

        // use a linear layout manager

        rvTransactionHistory.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rvTransactionHistory.setLayoutManager(mLayoutManager);

    }



    private void makeFeedRequest(int page,int limit) {

        // A new dialog is made per request and kept in the field, so the callbacks and onDestroy
        // dismiss the one that is showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The user cannot dismiss it, so every path below has to call dismiss, including the
        // offline branch.
        progressDialog.show();

        // Whatever readPreference returns is sent unchanged; the server's status code then decides
        // the outcome.
        String smobileNumber = PreferenceHelper.getInstance(this).readPreference("USER_NAME");
        String aaccessToken = PreferenceHelper.getInstance(this).readPreference("ACCESS_TOKEN");

        if (Utils.isConnected(getApplicationContext())) {
            // The callbacks run only after the request completes, which can be after the activity
            // is gone, hence the isDestroyed checks.
            ApiService.getWalletService().transactionHistory(aaccessToken,smobileNumber,page,limit,
                    new Callback<TransactionHistoryResponse>() {
                        @Override
                        public void success(TransactionHistoryResponse transactionHistoryResponse, Response response) {
                            // Once destroyed, onDestroy has already dismissed the dialog, and an
                            // alert on a destroyed window would fail to show.
                            if (isDestroyed()) {
                                return;
                            }

                            progressDialog.dismiss();

                            // Only 200 fills the list; 203 is treated as having no records.
                            if (transactionHistoryResponse.getStatuscode() == 200) {

                                progressDialog.dismiss();

                                if(transactionHistoryResponse.getData()!=null){
                                    for (int i = 0; i < transactionHistoryResponse.getData().length; i++) {
                                        // add(i, …) on a list that starts empty keeps the server's
                                        // order: record 0 goes to position 0, record 1 to position
                                        // 1. If the list already held rows, the new ones would be
                                        // placed in front of them.
                                        transactionHistoryCards.add(i,new TransactionHistoryModel(transactionHistoryResponse.getData()[i].getPaymentto(),
                                                transactionHistoryResponse.getData()[i].getPaymentfrom(),
                                                transactionHistoryResponse.getData()[i].getDate(),
                                                transactionHistoryResponse.getData()[i].getStatus(),
                                                transactionHistoryResponse.getData()[i].getTransactiondetail(),
                                                transactionHistoryResponse.getData()[i].getTransactiontype(),
                                                transactionHistoryResponse.getData()[i].getTransactiondate(),
                                                transactionHistoryResponse.getData()[i].getType(),
                                                transactionHistoryResponse.getData()[i].getTransactionreceipt(),
                                                transactionHistoryResponse.getData()[i].getRawamount(),
                                                transactionHistoryResponse.getData()[i].getSecondaryaccount(),
                                                transactionHistoryResponse.getData()[i].getPrimaryaccount(),
                                                transactionHistoryResponse.getData()[i].getMobilenumber()));
                                    }

                                    // One full refresh after all rows are added, instead of a
                                    // notification per row.
                                    mAdapter.notifyDataSetChanged();
                                }
                                else{
                                    // Only a null data array reaches here; a zero-length array
                                    // adds no rows and leaves the label hidden.
                                    progressDialog.dismiss();
                                    empty_view.setVisibility(View.VISIBLE);
                                }

                            }
                            else if (transactionHistoryResponse.getStatuscode() == 203) {
                                progressDialog.dismiss();
                                empty_view.setVisibility(View.VISIBLE);
                            }

                            else {
                                progressDialog.dismiss();

                                // The alert cannot be cancelled, so Ok is the only way out. It
                                // opens MainActivity without finishing this screen, which stays on
                                // the back stack.
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(TransactionHistoryActivity.this,R.style.MyAlertDialogStyle);

                                builder1.setTitle(R.string.failure);
                                builder1.setMessage("Something went wrong, Please try again later");
                                builder1.setCancelable(false);

                                builder1.setPositiveButton(
                                        "Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                dialog.cancel();
                                                Intent rechsuccess = new Intent(TransactionHistoryActivity.this, MainActivity.class);
                                                startActivity(rechsuccess);
                                            }
                                        });

                                AlertDialog alert11 = builder1.create();
                                alert11.show();

                            }
                        }

                        @Override
                        public void failure (RetrofitError error){
                        // Network, conversion and HTTP errors land here and get the same alert as
                        // an unexpected status; only the message text differs.
                        if (isDestroyed()) {
                            return;
                        }
                        progressDialog.dismiss();

                        AlertDialog.Builder builder1 = new AlertDialog.Builder(TransactionHistoryActivity.this,R.style.MyAlertDialogStyle);

                        builder1.setTitle(R.string.failure);
                        builder1.setMessage("Something went wrong, Please try again later1");
                        builder1.setCancelable(false);

                        builder1.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                        Intent rechsuccess = new Intent(TransactionHistoryActivity.this, MainActivity.class);
                                        startActivity(rechsuccess);
                                    }
                                });

                        AlertDialog alert11 = builder1.create();
                        alert11.show();

                    }
        });
        }
        else{

            // No request was made, so the dialog shown above is closed at once.
            progressDialog.dismiss();
            ToastUtil.showToastCenter(this, "No Internet Connection", Toast.LENGTH_SHORT);

        }

    }

    /**
     * progressDialog is always assigned here, because onCreate calls makeFeedRequest, which
     * creates it before anything else.
     */
    @Override
    protected void onDestroy() {
        // A screen destroyed, or recreated, while its request is pending takes its dialog along;
        // the callbacks above then return at once.
        progressDialog.dismiss();
        super.onDestroy();
    }

}
