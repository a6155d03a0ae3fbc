/*
 * Tests the electricity bill screen, where one tap fetches the bill for a consumer number and pays
 * it from the wallet. It covers a paid bill and the return to the main screen, a number with no
 * bill, a bill larger than the wallet, and the screen left while the fetch or payment call runs or
 * while the server is down.
 */
package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ElectricityFragmentTest extends RechargeTest {

    @Test
    public void billIsFetchedAndPaidFromTheWallet() {
        assertTrue(openTile(USER, R.id.rel_electricity) instanceof ElectricityFragment);
        // The name of the first board entry is returned, and the success message names the same
        // board.
        assertEquals("tneb", pickOperator(main.findViewById(R.id.edit_electricityboard), 0, 15));
        type(R.id.edit_consumernumber, "0412345678");
        // One tap both fetches and pays, and no bill screen appears, unlike the gas and landline
        // flows.
        tap(R.id.btn_electricityrecharge);

        AlertDialog done = awaitDialog(null);
        assertEquals(main.getString(R.string.torrovel), title(done));
        assertEquals("Transaction successful: electricbillpayment tneb 0412345678", message(done));
        // No amount is typed: the server's bill of 340 leaves 160 of the 500.
        assertEquals(160, wallet(USER), 0.001);
        JsonObject t = lastTransaction(USER);
        assertEquals("electricbillpayment", t.get("type").getAsString());
        assertEquals("340.0", t.get("rawamount").getAsString());
        // Confirming the success dialog starts MainActivity.
        ok(done);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    /** A number with no bill is refused at the fetch; a bill above the wallet at the payment. */
    @Test
    public void unknownBillOrTooSmallWalletPaysNothing() {
        // This number is not funded here, and its balance of 100 stays untouched through both
        // refusals.
        String number = "9123456780";
        openTile(number, R.id.rel_electricity);
        pickOperator(main.findViewById(R.id.edit_electricityboard), 0, 15);
        type(R.id.edit_consumernumber, "0400000000");
        tap(R.id.btn_electricityrecharge);
        AlertDialog shown = awaitDialog(null);
        assertEquals(main.getString(R.string.failure), title(shown));
        assertEquals("No bill is due for 0400000000 with Tamil Nadu Electricity Board", message(shown));

        // This number has a bill, but one larger than the 100 in the wallet, so it fails at the
        // payment step instead of the fetch.
        type(R.id.edit_consumernumber, "0498765432");
        tap(R.id.btn_electricityrecharge);
        // The first dialog is passed in, and the returned dialog is checked as the new failure.
        shown = awaitDialog(shown);
        assertEquals(main.getString(R.string.failure), title(shown));
        assertEquals("Insufficient wallet balance for this transaction", message(shown));
        assertEquals(100, wallet(number), 0.001);
        // Neither refusal stores a transaction.
        assertTrue(server.store.transactionsOf(number).isEmpty());
    }

    /** Left while its bill or payment call runs, or while the server is down, the screen shows no more. */
    @Test
    public void aScreenLeftWhileItsCallRunsShowsNoMore() throws IOException {
        String number = "9000000001";
        // The number is funded with 1000, and entry 1 of the board list is used for these runs.
        server.store.credit(number, 1000, false, "addmoney", "Money added to wallet", "razorpay");
        for (String call : new String[]{"POST /electricBillPayment", "POST /mobileRechargeTransaction", null}) {
            openTile(number, R.id.rel_electricity);
            pickOperator(main.findViewById(R.id.edit_electricityboard), 1, 15);
            type(R.id.edit_consumernumber, "7710023311");
            tapAndLeave(R.id.btn_electricityrecharge, call);
        }
    }
}
