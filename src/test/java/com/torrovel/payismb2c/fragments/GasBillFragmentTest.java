/*
 * Tests the gas bill screen, which fetches the bill and hands it to BillPaymentActivity for
 * payment. It covers paying a bill once, the refusal of a second payment and of a second fetch, a
 * fetch the server answers with 500, and the screen left while the fetch runs or while the server
 * is down. RechargeTest supplies the helpers.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GasBillFragmentTest extends RechargeTest {

    /** The bill is shown and paid on BillPaymentActivity, and then may not be paid again. */
    @Test
    public void billIsFetchedThenPaidOnceOnTheBillScreen() {
        assertTrue(openTile(USER, R.id.rel_gas) instanceof GasBillFragment);
        assertEquals("mahanagargas", pickOperator(main.findViewById(R.id.edit_gasoperator), 0, 14));
        type(R.id.edit_gasconsumerid, "210045678901");
        tap(R.id.btn_gasrecharge);

        // billScreen yields the bill activity started by the fetch, which shows the number, amount
        // due and due date from the server.
        BillPaymentActivity bill = billScreen();
        assertEquals("210045678901", text(bill, R.id.txtRechNum));
        assertEquals("410.50", text(bill, R.id.txtRechDueAmt));
        assertEquals("20 Feb 2027", text(bill, R.id.txtDueDate));
        bill.findViewById(R.id.btn_paybill).performClick();
        AlertDialog done = awaitDialog(null);
        assertEquals(bill.getString(R.string.torrovel), title(done));
        assertEquals("Transaction successful: gasbillpayment mahanagargas 210045678901", message(done));
        // 89.5 is 500 less the 410.50 due.
        assertEquals(89.5, wallet(USER), 0.001);
        assertEquals("gasbillpayment", lastTransaction(USER).get("type").getAsString());
        ok(done);

        // Paying the same bill again is refused and leaves the wallet unchanged.
        bill.findViewById(R.id.btn_paybill).performClick();
        AlertDialog again = awaitDialog(done);
        assertEquals(bill.getString(R.string.failure), title(again));
        assertEquals("The bill of 210045678901 is already paid", message(again));
        assertEquals(89.5, wallet(USER), 0.001);

        // Back on the gas screen, a new fetch for the paid bill is refused with the same message.
        tap(R.id.btn_gasrecharge);
        assertEquals("The bill of 210045678901 is already paid", message(awaitDialog(again)));
    }

    /** A bill call the server answers with a status other than 200 or 203 is reported as refused. */
    @Test
    public void aFailedBillCallIsReported() {
        openTile(USER, R.id.rel_gas);
        pickOperator(main.findViewById(R.id.edit_gasoperator), 0, 14);
        type(R.id.edit_gasconsumerid, "210045678901");
        // Only the next bill call fails with 500. The refusal text is shown, and the spinner must
        // be hidden again afterwards.
        server.failNext("POST /gasBillPayment", 500);
        tap(R.id.btn_gasrecharge);
        assertEquals(main.getString(R.string.server_refused), message(awaitDialog(null)));
        assertFalse(spinnerShows());
    }

    /** Left while its bill call runs, or while the server is down, the screen shows no more. */
    @Test
    public void aScreenLeftWhileItsCallRunsShowsNoMore() throws IOException {
        // Only the fetch runs on this screen, so there are two cases: the bill call pending, and
        // null for the server being down.
        for (String call : new String[]{"POST /gasBillPayment", null}) {
            openTile(USER, R.id.rel_gas);
            pickOperator(main.findViewById(R.id.edit_gasoperator), 2, 14);
            type(R.id.edit_gasconsumerid, "500012345");
            tapAndLeave(R.id.btn_gasrecharge, call);
        }
    }
}
