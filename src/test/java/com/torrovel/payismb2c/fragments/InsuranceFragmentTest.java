package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;

import com.torrovel.payismb2c.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InsuranceFragmentTest extends RechargeTest {

    @Test
    public void premiumIsFetchedAndPaidFromTheWallet() {
        assertTrue(openTile(USER, R.id.rel_insurance) instanceof InsuranceFragment);
        assertEquals("lic", pickOperator(main.findViewById(R.id.edit_insuranceoperator), 0, 16));
        type(R.id.edit_policynumber, "512345678");
        tap(R.id.btn_insurancerecharge);

        AlertDialog done = awaitDialog(null);
        assertEquals(main.getString(R.string.torrovel), title(done));
        assertEquals("Transaction successful: insurancebillpayment lic 512345678", message(done));
        assertEquals(50, wallet(USER), 0.001);
        assertEquals("450.0", lastTransaction(USER).get("rawamount").getAsString());
    }
}
