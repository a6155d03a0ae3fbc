package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;

import com.torrovel.payismb2c.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataCardFragmentTest extends RechargeTest {

    @Test
    public void postpaidDataCardRechargeIsPaidFromTheWallet() {
        assertTrue(openTile(USER, R.id.rel_datacard) instanceof DataCardFragment);
        tap(R.id.rd_datacardpostpaid);
        String operator = pickOperator(main.findViewById(R.id.edit_datacardoperator), 0, 18);
        type(R.id.edit_mobile, "9812345678");
        type(R.id.edit_datacardamount, "399");
        tap(R.id.btn_datacardrecharge);

        AlertDialog done = awaitDialog(null);
        assertEquals(main.getString(R.string.torrovel), title(done));
        assertEquals("Transaction successful: datacardpostpaid " + operator + " 9812345678", message(done));
        assertEquals(101, wallet(USER), 0.001);
        assertEquals("399.0", lastTransaction(USER).get("rawamount").getAsString());
    }
}
