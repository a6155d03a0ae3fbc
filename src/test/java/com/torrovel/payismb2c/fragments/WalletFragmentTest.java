/*
 * Tests the wallet screen opened from MainActivity's toolbar icon. openWallet signs in, taps the
 * icon and waits for the total to be filled. startedForResult20 checks which activity a shortcut
 * started, its request code and the WALLET_TOTAL extra. One test reads the three balances and
 * follows each shortcut. The other holds the balance calls while the user leaves and uses refusals
 * to count "server refused" alerts, showing that only a screen still on view reports the refusal.
 */
package com.torrovel.payismb2c.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.activities.SendMoneyActivity;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest extends ServerTest {

    /** Signs the user in, opens the app and taps the toolbar's wallet icon; waits for the balances. */
    public static MainActivity openWallet(String number) {
        signIn(number);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wallet).performClick();
        waitFor(() -> {
            TextView total = (TextView) main.findViewById(R.id.txt_wallet_total);
            // The text view exists once the wallet fragment is added; the wait ends only when the
            // balance has been written into it.
            return total != null && total.getText().length() > 0;
        });
        return main;
    }

    /** The activity a shortcut started for result 20, with the wallet total it carries. */
    public static Intent startedForResult20(MainActivity main, Class<?> screen, double walletTotal) {
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Masks the request code to its low 16 bits because the support library packs the starting
        // fragment's index into the upper bits. For example, (1 << 16) + 20 = 65556 masks back to
        // 20.
        assertEquals(20, started.requestCode & 0xffff);
        // The default of -1 makes a missing extra fail the comparison instead of passing as zero.
        assertEquals(walletTotal, started.intent.getDoubleExtra("WALLET_TOTAL", -1), 0.001);
        return started.intent;
    }

    @Test
    public void walletShowsTheBalancesAndItsShortcutsOpenTheirScreens() {
        MainActivity main = openWallet(USER);
        // USER's 50.00 and 450.00 add up to the 500.00 total shown below, which both shortcuts
        // also pass on.
        assertEquals("50.00", ((TextView) main.findViewById(R.id.text_my_cash)).getText().toString());
        assertEquals("450.00", ((TextView) main.findViewById(R.id.txt_mycash)).getText().toString());
        assertEquals("500.00", ((TextView) main.findViewById(R.id.txt_wallet_total)).getText().toString());

        main.findViewById(R.id.rel_addamount).performClick();
        startedForResult20(main, AddMoneyActivity.class, 500);
        main.findViewById(R.id.rel_send_money).performClick();
        startedForResult20(main, SendMoneyActivity.class, 500);

        main.findViewById(R.id.rel_rechargemobile).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MobileFragment);
        // Returns from the mobile screen before tapping the DTH shortcut.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.findViewById(R.id.rel_rechargedth).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DthFragment);
    }

    /** How many "server refused" dialogs have been shown. */
    private static int refusals(MainActivity main) {
        // Counts every shown AlertDialog whose message equals the refusal text. String.valueOf
        // turns a null message into "null", so such a dialog is skipped without throwing.
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && main.getString(R.string.server_refused)
                    .equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aBalanceRefusedAfterTheUserLeftTheWalletIsDropped() {
        signIn(USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server no longer knows the token: each balance asked for from now on is refused.
        PreferenceHelper.getInstance(main).writePreference("ACCESS_TOKEN", "stale-token");
        String call = "GET /walletBalance/" + USER;
        // Counting answers from here lets the waits below check exact totals.
        int before = server.answered(call);
        // The stand-in holds the balance answers: the user leaves the wallet first.
        server.hold(call);
        main.findViewById(R.id.wallet).performClick();
        // Running the tap sends the wallet's balance request before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        // Waits until both requests are held before releasing them together.
        waitFor(() -> server.waiting(call) == 2);
        server.release(call);
        // The wallet's and the dashboard's; the dashboard, still shown, says the server refused.
        waitFor(() -> server.answered(call) == before + 2 && refusals(main) == 1);

        main.findViewById(R.id.wallet).performClick();
        // Reopening the wallet sends a third request. Its refusal is reported while the wallet
        // shows, raising the count to two.
        waitFor(() -> server.answered(call) == before + 3 && refusals(main) == 2);
    }
}
