/*
 * Tests the landline bill screen, reached from the water bill tile. The bill is fetched, shown on
 * BillPaymentActivity and paid there from the wallet, and the screen is also left while its bill
 * call runs or while the server is down.
 */
package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.BillPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LandlineFragmentTest extends RechargeTest {

    @Test
    public void waterTileFetchesTheLandlineBillAndPaysIt() {
        // The water bill tile opens LandlineFragment, as in the dashboard's tile test.
        assertTrue(openTile(USER, R.id.rel_waterbill) instanceof LandlineFragment);
        assertEquals("bsnllandline", pickOperator(main.findViewById(R.id.edit_landlineoperator), 0, 13));
        type(R.id.edit_landlinenumber, "04424567890");
        tap(R.id.btn_landlinerecharge);

        BillPaymentActivity bill = billScreen();
        // Paying the 299.00 due leaves 201 of the 500.
        assertEquals("299.00", text(bill, R.id.txtRechDueAmt));
        bill.findViewById(R.id.btn_paybill).performClick();
        AlertDialog done = awaitDialog(null);
        assertEquals("Transaction successful: landlinebillpayment bsnllandline 04424567890", message(done));
        assertEquals(201, wallet(USER), 0.001);
        assertEquals("landlinebillpayment", lastTransaction(USER).get("type").getAsString());
    }

    /** Left while its bill call runs, or while the server is down, the screen shows no more. */
    @Test
    public void aScreenLeftWhileItsCallRunsShowsNoMore() throws IOException {
        // Payment happens on the bill screen, so only the fetch call and the server-down case are
        // left mid-call here.
        for (String call : new String[]{"POST /landlineBillPayment", null}) {
            openTile(USER, R.id.rel_waterbill);
            pickOperator(main.findViewById(R.id.edit_landlineoperator), 0, 13);
            type(R.id.edit_landlinenumber, "04424567890");
            tapAndLeave(R.id.btn_landlinerecharge, call);
        }
    }
}
