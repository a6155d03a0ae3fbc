/*
 * Shows a recharge that is still awaiting operator confirmation, using the number, operator,
 * amount, transaction id and status text passed as intent extras. A greeting is built from the
 * stored first name. The toolbar's back icon opens MainActivity and closes this screen.
 */
package com.torrovel.payismb2c.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.utils.PreferenceHelper;

public class PendingActivity extends AppCompatActivity {

    private TextView txtRechNum, txtRechAmt, txtRechTrans, txtWaitConfirm, txtWaitInstruction;
    private String mobilenumber, operator, amount, transactionid, statustext;
    private ImageView imgWaitConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending);
        initToolbar();
        // Extras are required; without them bundle is null and the reads below throw. A missing
        // key yields null, which would appear as the text "null" in the instruction sentence.
        Bundle bundle = getIntent().getExtras();
        String username = PreferenceHelper.getInstance(this).readPreference("USER_NAME");
        String Firstname = PreferenceHelper.getInstance(this).readPreference("FIRST_NAME");
        mobilenumber = bundle.getString("MOBILENUMBER");
        operator = bundle.getString("OPERATOR");
        amount = bundle.getString("AMOUNT");
        transactionid = bundle.getString("TRANSACTIONID");
        statustext = bundle.getString("STATUSTEXT");

        imgWaitConfirm = (ImageView) findViewById(R.id.imgWaitConfirm);
        txtWaitConfirm = (TextView) findViewById(R.id.txtWaitConfirm);
        txtWaitInstruction = (TextView) findViewById(R.id.txtWaitInstruction);

        txtWaitConfirm.setText(statustext);
        // The sentence is assembled from the first-name preference and the operator and amount
        // extras. An amount of "100" with a first name of "Asha" reads "Hi Asha ,We are just
        // waiting for operator confirmation for ... recharge of ₹ 100."
        txtWaitInstruction.setText("Hi "+ Firstname + " ,We are just waiting for operator confirmation for " + operator + " recharge of \u20b9 "+ amount + ".");

        txtRechNum = (TextView) findViewById(R.id.txtRechNum);
        txtRechNum.setText(mobilenumber);

        txtRechAmt = (TextView) findViewById(R.id.txtRechAmt);
        // The amount field takes its currency symbol from a string resource, followed by a space,
        // while the sentence above uses a literal symbol.
        txtRechAmt.setText(getString(R.string.ruppe_symbool) + " " + amount);

        txtRechTrans = (TextView) findViewById(R.id.txtRechTrans);
        txtRechTrans.setText(transactionid);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the toolbar starts a new MainActivity and finishes this screen.
                Intent intent = new Intent(PendingActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
