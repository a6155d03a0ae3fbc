/*
 * Tests the insurance premium screen, which fetches the premium for a policy number and pays it
 * from the wallet in one tap. It covers a paid premium, a bill call the server fails with 500, and
 * the screen left while its bill or payment call runs or while the server is down.
 */
package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;

import com.torrovel.payismb2c.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InsuranceFragmentTest extends RechargeTest {

    @Test
    public void premiumIsFetchedAndPaidFromTheWallet() {
        assertTrue(openTile(USER, R.id.rel_insurance) instanceof InsuranceFragment);
        // The name of the first operator entry is returned, and the success message names the same
        // operator.
        assertEquals("lic", pickOperator(main.findViewById(R.id.edit_insuranceoperator), 0, 16));
        type(R.id.edit_policynumber, "512345678");
        tap(R.id.btn_insurancerecharge);

        AlertDialog done = awaitDialog(null);
        assertEquals(main.getString(R.string.torrovel), title(done));
        assertEquals("Transaction successful: insurancebillpayment lic 512345678", message(done));
        // The premium of 450 leaves 50 of the 500.
        assertEquals(50, wallet(USER), 0.001);
        assertEquals("450.0", lastTransaction(USER).get("rawamount").getAsString());
    }

    /** A bill call the server answers with a status other than 200 or 203 is reported as refused. */
    @Test
    public void aFailedBillCallIsReported() {
        openTile(USER, R.id.rel_insurance);
        pickOperator(main.findViewById(R.id.edit_insuranceoperator), 0, 16);
        type(R.id.edit_policynumber, "512345678");
        // The failure is queued before the tap so that it hits the premium fetch.
        server.failNext("POST /insuranceBillPayment", 500);
        tap(R.id.btn_insurancerecharge);
        assertEquals(main.getString(R.string.server_refused), message(awaitDialog(null)));
        // The spinner must not stay shown after the failure.
        assertFalse(spinnerShows());
    }

    /** Left while its bill or payment call runs, or while the server is down, the screen shows no more. */
    @Test
    public void aScreenLeftWhileItsCallRunsShowsNoMore() throws IOException {
        String number = "9000000001";
        // The number is funded with 1500 for these runs, which use entry 1 of the operator list.
        server.store.credit(number, 1500, false, "addmoney", "Money added to wallet", "razorpay");
        for (String call : new String[]{"POST /insuranceBillPayment", "POST /mobileRechargeTransaction", null}) {
            openTile(number, R.id.rel_insurance);
            pickOperator(main.findViewById(R.id.edit_insuranceoperator), 1, 16);
            type(R.id.edit_policynumber, "19876543");
            tapAndLeave(R.id.btn_insurancerecharge, call);
        }
    }
}
