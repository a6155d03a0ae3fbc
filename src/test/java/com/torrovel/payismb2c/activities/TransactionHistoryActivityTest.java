/*
 * Checks the transaction history screen against transactions written straight into the server's
 * store. Rows must appear newest first with signed amounts, an account with no transactions must
 * show the empty view, and turning the screen while the request is held must leave no loading
 * dialog showing. openHistory reaches the screen as a user would, through MainActivity's drawer,
 * and next() returns the activity that was started.
 */
package com.torrovel.payismb2c.activities;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryActivityTest extends ServerTest {

    /** Opens the app as the number and picks "Transaction History" in the drawer. */
    private static TransactionHistoryActivity openHistory(String number) {
        signIn(number);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.nav_transaction_history, 0);
        return next(main, TransactionHistoryActivity.class);
    }

    @Test
    public void historyListsTheUsersTransactionsNewestFirst() {
        server.store.credit(USER, 250, false, "addmoney", "Money added to wallet", "razorpay");
        // The debit is added after the credit, so it is the newest and must be row 0.
        server.store.debit(USER, 120, "sendmoney", "Sent to 9000000002", "9000000002");
        TransactionHistoryActivity screen = openHistory(USER);
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.rvTransactionHistory);
        waitFor(() -> rows.getChildCount() == 2);

        assertEquals("Sent to 9000000002", text(rows.getChildAt(0), R.id.txtTransactionDetail));
        // Debits show a minus and credits a plus, with the amount printed as a double to one
        // decimal.
        assertEquals("- ₹ 120.0", text(rows.getChildAt(0), R.id.txtTransactionAmount));
        assertEquals("success", text(rows.getChildAt(0), R.id.txtTransactionStatus));
        assertEquals("Money added to wallet", text(rows.getChildAt(1), R.id.txtTransactionDetail));
        assertEquals("+ ₹ 250.0", text(rows.getChildAt(1), R.id.txtTransactionAmount));
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void turningTheScreenWhileTheHistoryLoadsLeavesNoDialogBehind() {
        server.store.credit(USER, 250, false, "addmoney", "Money added to wallet", "razorpay");
        // Counted after the credit, so the count includes whatever the user already had; the final
        // wait compares the rows against it.
        int count = server.store.transactionsOf(USER).size();
        signIn(USER);
        ActivityController<TransactionHistoryActivity> history;
        // The stand-in holds the history's answers: the screen turns first.
        server.hold("GET /transactionHistory/" + USER);
        history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is already showing when setup() returns, while the request is still
        // held.
        assertTrue(loading.isShowing());
        history.recreate();
        assertFalse("the turned screen's dialog went with it", loading.isShowing());
        // Two requests are held, one from the first activity and one from the recreated activity,
        // and both are released together.
        waitFor(() -> server.waiting("GET /transactionHistory/" + USER) == 2);
        server.release("GET /transactionHistory/" + USER);
        RecyclerView rows = (RecyclerView) history.get().findViewById(R.id.rvTransactionHistory);
        waitFor(() -> rows.getChildCount() == count);
        // The latest dialog belongs to the recreated screen and must close once its request is
        // answered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void historyWithoutTransactionsShowsTheEmptyView() {
        TransactionHistoryActivity screen = openHistory("9123456780");
        // With no transactions, the empty view becomes visible and the list has no rows.
        waitFor(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvTransactionHistory)).getChildCount());
    }
}
