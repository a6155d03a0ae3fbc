package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MobileFragmentTest extends RechargeTest {

    @Test
    public void prepaidRechargeIsPaidFromTheWallet() {
        assertTrue(openTile(USER, R.id.rel_mobile) instanceof MobileFragment);
        String operator = pickOperator(main.findViewById(R.id.edit_mobileoperator), 1, 10);
        type(R.id.edit_mobile, "9812345678");
        type(R.id.edit_amount, "149");
        tap(R.id.btn_recharge);

        AlertDialog done = awaitDialog(null);
        assertEquals(main.getString(R.string.torrovel), title(done));
        assertEquals("Transaction successful: mobileprepaid " + operator + " 9812345678", message(done));
        assertEquals(351, wallet(USER), 0.001);
        JsonObject t = lastTransaction(USER);
        assertEquals("mobileprepaid", t.get("type").getAsString());
        assertEquals("149.0", t.get("rawamount").getAsString());
        ok(done);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    /** The amount limits (prepaid above 10, postpaid above 49), the number checks and the wallet check. */
    @Test
    public void limitsNumberAndWalletChecksStopTheRecharge() {
        openTile("9123456780", R.id.rel_mobile);
        View screen = main.findViewById(R.id.coordinatorLayout);
        pickOperator(main.findViewById(R.id.edit_mobileoperator), 0, 10);
        type(R.id.edit_mobile, "9812345678");
        type(R.id.edit_amount, "10");
        tap(R.id.btn_recharge);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shows(screen, "Please recharge above ₹ 10"));

        main.findViewById(R.id.rd_postpaid).performClick();
        pickOperator(main.findViewById(R.id.edit_mobileoperator), 0, 11);
        type(R.id.edit_amount, "49");
        tap(R.id.btn_recharge);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shows(screen, "Please recharge above ₹ 50"));

        AlertDialog shown = null;
        for (String number : new String[]{"981234567", "6812345678"}) {
            type(R.id.edit_mobile, number);
            type(R.id.edit_amount, "50");
            tap(R.id.btn_recharge);
            shown = awaitDialog(shown);
            assertEquals(number, "Please enter vaild number", message(shown));
        }

        type(R.id.edit_mobile, "9812345678");
        type(R.id.edit_amount, "101");
        tap(R.id.btn_recharge);
        shown = awaitDialog(shown);
        assertEquals("Please add cash to your wallet", message(shown));
        ok(shown);
        assertEquals(AddMoneyActivity.class.getName(), nextStarted());
        assertEquals(100, wallet("9123456780"), 0.001);
        assertTrue(server.store.transactionsOf("9123456780").isEmpty());
    }
}
