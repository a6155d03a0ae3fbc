/*
 * Tests the DTH recharge screen: a prepaid recharge paid from the wallet, and the screen left
 * while its balance or recharge call runs or while the server is down. The steps are driven by
 * RechargeTest helpers.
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
public class DthFragmentTest extends RechargeTest {

    @Test
    public void dthRechargeIsPaidFromTheWallet() {
        assertTrue(openTile(USER, R.id.rel_dth) instanceof DthFragment);
        // The chosen operator, entry 1 here, is echoed in the success message.
        String operator = pickOperator(main.findViewById(R.id.edit_dthoperator), 1, 12);
        type(R.id.edit_dthnumber, "3012345678");
        type(R.id.edit_dthamount, "299");
        tap(R.id.btn_dthrecharge);

        AlertDialog done = awaitDialog(null);
        assertEquals(main.getString(R.string.torrovel), title(done));
        // The type named in the message, dthprepaid, must match the server's last stored
        // transaction below.
        assertEquals("Transaction successful: dthprepaid " + operator + " 3012345678", message(done));
        // 201 remains after paying 299, so the expected balance rests on a starting 500.
        assertEquals(201, wallet(USER), 0.001);
        assertEquals("dthprepaid", lastTransaction(USER).get("type").getAsString());
    }

    /** Left while its balance or recharge call runs, or while the server is down, the screen shows no more. */
    @Test
    public void aScreenLeftWhileItsCallRunsShowsNoMore() throws IOException {
        String number = "9000000002";
        // A separate number funded with 500 keeps these runs off USER's wallet; each run pays 99.
        server.store.credit(number, 500, false, "addmoney", "Money added to wallet", "razorpay");
        for (String call : new String[]{"GET /walletBalance/" + number, "POST /mobileRechargeTransaction", null}) {
            openTile(number, R.id.rel_dth);
            pickOperator(main.findViewById(R.id.edit_dthoperator), 1, 12);
            type(R.id.edit_dthnumber, "3012345678");
            type(R.id.edit_dthamount, "99");
            tapAndLeave(R.id.btn_dthrecharge, call);
        }
    }
}
