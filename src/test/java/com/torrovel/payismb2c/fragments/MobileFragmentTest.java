/*
 * Drives the mobile recharge screen through RechargeTest's helpers against the backend server.
 * Each test signs a number in and opens the mobile tile, which rebuilds the inherited `main`. It
 * then picks an operator in OperatorListActivity, types a number and amount and taps recharge. It
 * reads the outcome from alerts, snackbar text, the server's wallet and transaction store, and the
 * next started activity. The last test places a PlansHost fragment so the result of a plan picked
 * in a pager page can be caught.
 */
package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.models.OperatorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MobileFragmentTest extends RechargeTest {

    @Test
    public void prepaidRechargeIsPaidFromTheWallet() {
        assertTrue(openTile(USER, R.id.rel_mobile) instanceof MobileFragment);
        // The picker must finish with result code 10 for this prepaid operator. The operator code
        // it returns reappears in the success message.
        String operator = pickOperator(main.findViewById(R.id.edit_mobileoperator), 1, 10);
        type(R.id.edit_mobile, "9812345678");
        type(R.id.edit_amount, "149");
        tap(R.id.btn_recharge);

        AlertDialog done = awaitDialog(null);
        assertEquals(main.getString(R.string.torrovel), title(done));
        assertEquals("Transaction successful: mobileprepaid " + operator + " 9812345678", message(done));
        // USER's wallet totals 500 before the recharge, so 500 − 149 leaves 351.
        assertEquals(351, wallet(USER), 0.001);
        JsonObject t = lastTransaction(USER);
        assertEquals("mobileprepaid", t.get("type").getAsString());
        // The amount is stored as a decimal string, so the typed "149" comes back as "149.0".
        assertEquals("149.0", t.get("rawamount").getAsString());
        ok(done);
        // Confirming the success alert starts MainActivity again.
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    /**
     * The amount limits (prepaid above 10, postpaid above 49), a whole amount, the number checks and the
     * wallet check.
     */
    @Test
    public void limitsNumberAndWalletChecksStopTheRecharge() {
        // This number's wallet holds 100, as asserted at the end, so 101 is the only amount here
        // that exceeds it.
        openTile("9123456780", R.id.rel_mobile);
        View screen = main.findViewById(R.id.coordinatorLayout);
        pickOperator(main.findViewById(R.id.edit_mobileoperator), 0, 10);
        type(R.id.edit_mobile, "9812345678");
        type(R.id.edit_amount, "10");
        tap(R.id.btn_recharge);
        // The snackbar is posted to the main looper, so idling lets it appear before shows() walks
        // the views under coordinatorLayout.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shows(screen, "Please recharge above ₹ 10"));
        // 12.5 is above the prepaid limit but not whole, so the amount-format message is expected
        // instead.
        type(R.id.edit_amount, "12.5");
        tap(R.id.btn_recharge);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shows(screen, main.getString(R.string.err_msg_rechargeamount)));

        // Switching to postpaid needs the operator picked again, and the picker now ends with code
        // 11. The postpaid limit then refuses 49.
        main.findViewById(R.id.rd_postpaid).performClick();
        pickOperator(main.findViewById(R.id.edit_mobileoperator), 0, 11);
        type(R.id.edit_amount, "49");
        tap(R.id.btn_recharge);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shows(screen, "Please recharge above ₹ 50"));

        // Holds the previous alert so awaitDialog waits for a new one rather than returning the
        // same dialog twice.
        AlertDialog shown = null;
        // A nine-digit number and a ten-digit number starting with 6 must each raise the same
        // invalid-number alert.
        for (String number : new String[]{"981234567", "6812345678"}) {
            type(R.id.edit_mobile, number);
            type(R.id.edit_amount, "50");
            tap(R.id.btn_recharge);
            shown = awaitDialog(shown);
            // The number is the assertion message, so a failure names the input that got through.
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

    /** Left while its balance or recharge call runs, or while the server is down, the screen shows no more. */
    @Test
    public void aScreenLeftWhileItsCallRunsShowsNoMore() throws IOException {
        // The number is credited 500, so every round passes the wallet check and reaches the call
        // under test. The rounds cover the held balance lookup, then the held recharge post, then
        // null, meaning the server is stopped.
        String number = "9000000001";
        server.store.credit(number, 500, false, "addmoney", "Money added to wallet", "razorpay");
        for (String call : new String[]{"GET /walletBalance/" + number, "POST /mobileRechargeTransaction", null}) {
            openTile(number, R.id.rel_mobile);
            pickOperator(main.findViewById(R.id.edit_mobileoperator), 0, 10);
            type(R.id.edit_mobile, "9812345678");
            type(R.id.edit_amount, "149");
            tapAndLeave(R.id.btn_recharge, call);
        }
    }

    /** The parent of the plan pages: keeps what a picked plan hands it. */
    public static class PlansHost extends Fragment {
        /**
         * Set by onActivityResult; null until a plan hands back its data.
         */
        Intent picked;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A FrameLayout with a generated id gives the child fragment manager a container for
            // the plan page.
            FrameLayout pages = new FrameLayout(getContext());
            pages.setId(View.generateViewId());
            return pages;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Keeps only the data; the request and result codes are not checked.
            picked = data;
        }
    }

    @Test
    public void aPlanPickedInThePlansDialogHandsOnItsAmount() {
        openTile(USER, R.id.rel_mobile);
        PlansHost host = new PlansHost();
        // Putting the host in the container makes the plan page its child, and the test expects
        // the pick to arrive in host.onActivityResult.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, host).commitNow();
        OperatorPagerFragment plans = OperatorPagerFragment.newInstance(new ArrayList<>(Arrays.asList(
                new OperatorModel("149", "28 days", "1 GB a day"), new OperatorModel("399", "56 days", "2 GB a day"))));
        host.getChildFragmentManager().beginTransaction().add(host.getView().getId(), plans).commitNow();
        // The plans dialog is shown under tag "dialog"; picking a plan must dismiss it, as checked
        // at the end.
        new OperatorPlansDialogFragment().show(main.getSupportFragmentManager(), "dialog");
        main.getSupportFragmentManager().executePendingTransactions();

        RecyclerView list = (RecyclerView) plans.getView().findViewById(R.id.rvUserProfile);
        // Rows bind only after layout, so the test waits for two children before clicking the
        // second, the 399 plan.
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        assertEquals("399", host.picked.getStringExtra("AMOUNT"));
        // The dismissal is a pending transaction; executing it lets findFragmentByTag return null.
        main.getSupportFragmentManager().executePendingTransactions();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
