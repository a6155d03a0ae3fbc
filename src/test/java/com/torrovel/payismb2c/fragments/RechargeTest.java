package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.activities.BillPaymentActivity;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.activities.OperatorListActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recharge and bill screens as a user reaches them: signed in, MainActivity, a dashboard tile.
 */
public abstract class RechargeTest extends ServerTest {

    protected MainActivity main;

    /** Signs the number in, opens MainActivity and taps the dashboard tile; the screen it opened. */
    protected Fragment openTile(String number, int tile) {
        signIn(number);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tile).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Taps the operator field, picks the row from the server's list in OperatorListActivity and hands
     * its result back to the screen; the operator's code (OPERATOR_NAME).
     */
    protected String pickOperator(View field, int row, int resultCode) {
        field.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        OperatorListActivity picker = Robolectric.buildActivity(OperatorListActivity.class, started.intent).setup().get();
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.listOperatorList);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > row);
        list.getChildAt(row).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(resultCode, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(main).receiveResult(started.intent, resultCode, result);
        assertEquals(result.getStringExtra("OPERATOR_ID"), ((EditText) field).getText().toString());
        return result.getStringExtra("OPERATOR_NAME");
    }

    /** The BillPaymentActivity the screen started with the fetched bill, opened. */
    protected BillPaymentActivity billScreen() {
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, BillPaymentActivity.class);
    }

    protected void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    protected void tap(int id) {
        main.findViewById(id).performClick();
    }

    /**
     * Taps the button and leaves the screen, back to the dashboard, while the call runs: the
     * server holds the call's answer meanwhile, or with call null is down. Then runs the main looper
     * until the answer's callback has run, and checks the left screen showed nothing after its spinner.
     */
    protected void tapAndLeave(int button, final String call) throws IOException {
        if (call == null) {
            server.stop();
        } else {
            server.hold(call);
        }
        try {
            tap(button);
            if (call != null) {
                waitFor(() -> server.waiting(call) > 0);
            }
            assertTrue(main.getSupportFragmentManager().popBackStackImmediate());
            if (call != null) {
                int answered = server.answered(call);
                server.release(call);
                waitFor(() -> server.answered(call) > answered);
            }
            // Retrofit hands an answer (or a failure) to the main looper a moment after it comes.
            final long end = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > end);
            // With the server down the dashboard, shown again, reports it itself.
            if (call != null) {
                assertTrue(call, ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
            }
        } finally {
            if (call == null) {
                server = BackendServer.start();
            }
        }
    }

    /** Whether a spinner (ProgressDialog) still shows. */
    protected static boolean spinnerShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Waits for an alert (not the spinner) other than the one given, and gives it. */
    protected static AlertDialog awaitDialog(final AlertDialog previous) {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d != previous && !(d instanceof ProgressDialog) && d.isShowing();
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the dialog's positive button; its listener runs from the main looper. */
    protected static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The class of the next activity the main screen started. */
    protected String nextStarted() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    protected static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    protected static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    /** Whether a view under root shows the text (a snackbar's, for one). */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static double wallet(String number) {
        return server.store.walletOf(number).total();
    }

    /** The number's newest transaction on the server. */
    protected static JsonObject lastTransaction(String number) {
        return server.store.transactionsOf(number).get(0);
    }
}
