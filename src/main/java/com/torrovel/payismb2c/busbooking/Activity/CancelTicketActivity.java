package com.torrovel.payismb2c.busbooking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.utils.LogUtil;
import com.torrovel.payismb2c.utils.ToastUtil;

/**
 * Finds a ticket by its number. It makes no request itself: CancelTicketDetailsActivity fetches
 * the ticket, answers an unknown number, and offers the cancellation.
 */
public class CancelTicketActivity extends AppCompatActivity {

    private EditText editTicketNo;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_ticket);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        editTicketNo = (EditText) findViewById(R.id.editTicketNo);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ticketNo = editTicketNo.getText().toString().trim();
                if (ticketNo.equals("")) {
                    ToastUtil.showToastCenter(CancelTicketActivity.this, "Please enter the Ticket Number", Toast.LENGTH_SHORT);
                } else {
                    LogUtil.debug("ticketNo", ticketNo);
                    // The same extras MyTripsActivity sends for a tapped trip. OPERATORID is left
                    // out: the details screen reads it with getInt, which gives 0 when absent.
                    // TRANSACTIONID is not known from a number alone.
                    Intent intent = new Intent(CancelTicketActivity.this, CancelTicketDetailsActivity.class);
                    intent.putExtra("PASSENGERTICKETNO", ticketNo);
                    intent.putExtra("CONGRATS", "Ticket Details");
                    startActivity(intent);
                }
            }
        });
    }
}
