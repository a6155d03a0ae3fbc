/*
 * Tests the data card recharge screen opened from the dashboard: a postpaid recharge paid from the
 * wallet, and the screen left while each of its calls runs or while the server is down. The
 * helpers for opening tiles, picking operators, typing and reading dialogs come from RechargeTest.
 */
package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;

import com.torrovel.payismb2c.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataCardFragmentTest extends RechargeTest {

    @Test
    public void postpaidDataCardRechargeIsPaidFromTheWallet() {
        assertTrue(openTile(USER, R.id.rel_datacard) instanceof DataCardFragment);
        tap(R.id.rd_datacardpostpaid);
        // pickOperator returns the name of the chosen entry, and the success message must include
        // it.
        String operator = pickOperator(main.findViewById(R.id.edit_datacardoperator), 0, 18);
        type(R.id.edit_mobile, "9812345678");
        type(R.id.edit_datacardamount, "399");
        tap(R.id.btn_datacardrecharge);

        AlertDialog done = awaitDialog(null);
        assertEquals(main.getString(R.string.torrovel), title(done));
        assertEquals("Transaction successful: datacardpostpaid " + operator + " 9812345678", message(done));
        // 101 is left after paying 399, so the expected balance rests on the user's wallet holding
        // 500 before.
        assertEquals(101, wallet(USER), 0.001);
        // The server records the raw amount as a decimal string.
        assertEquals("399.0", lastTransaction(USER).get("rawamount").getAsString());
    }

    /** Left while its balance or recharge call runs, or while the server is down, the screen shows no more. */
    @Test
    public void aScreenLeftWhileItsCallRunsShowsNoMore() throws IOException {
        String number = "9000000001";
        // The fresh number is funded with 500, above the 199 paid on each run.
        server.store.credit(number, 500, false, "addmoney", "Money added to wallet", "razorpay");
        for (String call : new String[]{"GET /walletBalance/" + number, "POST /mobileRechargeTransaction", null}) {
            // Each case reopens the tile so it starts from a fresh screen.
            openTile(number, R.id.rel_datacard);
            pickOperator(main.findViewById(R.id.edit_datacardoperator), 0, 17);
            type(R.id.edit_mobile, "9812345678");
            type(R.id.edit_datacardamount, "199");
            tapAndLeave(R.id.btn_datacardrecharge, call);
        }
    }
}
