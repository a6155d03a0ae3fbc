/*
 * Tests the send-money screen against the in-process backend. One test starts the screen from the
 * dashboard's transfer shortcut and follows a transfer into both wallets; the others check the
 * screen's own input checks and a refusal by the server. open signs in and hands the screen a
 * wallet total directly. send fills both fields, clears earlier dialogs and toasts, and taps send,
 * and refusal then waits for whatever message follows, so each check reads only its own answer.
 */
package com.torrovel.payismb2c.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendMoneyActivityTest extends ServerTest {

    private static final String RECEIVER = "9123456780";

    /**
     * The screen checks amounts against the WALLET_TOTAL extra, so open(100) makes 100.5 too much
     * without touching the server's wallet.
     */
    private static SendMoneyActivity open(double walletTotal) {
        signIn(USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMoneyActivity.class);
        return Robolectric.buildActivity(SendMoneyActivity.class, intent.putExtra("WALLET_TOTAL", walletTotal)).setup().get();
    }

    private static void send(SendMoneyActivity screen, String receiver, String amount) {
        ((EditText) screen.findViewById(R.id.edit_receivermobile)).setText(receiver);
        ((EditText) screen.findViewById(R.id.edit_sendamount)).setText(amount);
        // Clearing both shadows first means refusal() sees only the message this click produces,
        // not one left from an earlier send.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        screen.findViewById(R.id.btn_sendmoney).performClick();
    }

    /**
     * Returns the text of the alert dialog if one appeared, otherwise the text of the latest
     * toast, because input checks and server errors can surface either way.
     */
    private static String refusal() {
        // Not the progress dialog of the server call, but what follows it.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && (ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getLatestToast() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null ? shadowOf(dialog).getMessage().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendMoneyFromTheDashboardMovesItToTheReceiversWallet() {
        signIn(USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dashboard sheet's shortcut carries the balance once the dashboard has fetched it.
        IntentForResult[] started = new IntentForResult[1];
        // The click is retried inside the wait. Until the dashboard has the balance, the shortcut
        // starts the screen with a total other than 500, and each of those starts is consumed
        // here.
        waitFor(() -> {
            main.findViewById(R.id.rel_transferbtn).performClick();
            started[0] = shadowOf(main).getNextStartedActivityForResult();
            return started[0].intent.getDoubleExtra("WALLET_TOTAL", 0) == 500;
        });
        assertEquals(SendMoneyActivity.class.getName(), started[0].intent.getComponent().getClassName());
        // Only the low 16 bits are compared: when a start goes through a support fragment, those
        // bits hold the caller's request code, here 20.
        assertEquals(20, started[0].requestCode & 0xffff);

        SendMoneyActivity screen = Robolectric.buildActivity(SendMoneyActivity.class, started[0].intent).setup().get();
        assertEquals("₹ 500.00", ((TextView) screen.findViewById(R.id.txt_walletlabel)).getText().toString());
        send(screen, RECEIVER, "120");
        waitFor(screen::isFinishing);

        assertEquals(20, shadowOf(screen).getResultCode());
        // The result carries the new balance as a string: 500 - 120 = 380.0.
        assertEquals("380.0", shadowOf(screen).getResultIntent().getStringExtra("AMOUNT"));
        assertEquals("Rs 120.0 sent to " + RECEIVER, ShadowToast.getTextOfLatestToast());
        assertEquals(380, server.store.walletOf(USER).total(), 0.001);
        // The receiver ends at 220 after receiving 120, so its wallet held 100 before the
        // transfer.
        assertEquals(220, server.store.walletOf(RECEIVER).total(), 0.001);
        assertEquals("receivemoney", server.store.transactionsOf(RECEIVER).get(0).get("type").getAsString());
    }

    @Test
    public void theScreenRefusesAMissingReceiverOrAmountAndAnAmountOutsideTheWallet() {
        SendMoneyActivity screen = open(100);
        send(screen, "", "10");
        assertEquals("Please enter a valid mobile number", refusal());
        send(screen, RECEIVER, "");
        assertEquals("Please enter a valid amount", refusal());
        // Zero gets the same message as an empty field. 100.5 exceeds the 100 passed to open, so
        // the limit message appears with the limit formatted to two decimals.
        send(screen, RECEIVER, "0");
        assertEquals("Please enter a valid amount", refusal());
        send(screen, RECEIVER, "100.5");
        assertEquals("You can send upto ₹ 100.00, the balance of your wallet.", refusal());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theServerRefusesAReceiverWithoutAWallet() {
        double before = server.store.walletOf(USER).total();
        SendMoneyActivity screen = open(before);
        // A number without a wallet passes the screen's checks, so the refusal comes from the
        // server, and the sender's balance must stay unchanged.
        send(screen, "9000000001", "10");
        assertEquals("No wallet is registered for 9000000001", refusal());
        assertFalse(screen.isFinishing());
        assertEquals(before, server.store.walletOf(USER).total(), 0.001);
    }
}
