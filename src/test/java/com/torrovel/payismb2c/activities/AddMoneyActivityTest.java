/*
 * Tests the add-money screen against the test backend. It covers a wallet top-up that returns the
 * new total, the amount checks made before any checkout, offline start-up and the wallet-update
 * broadcast. Assertions read both the screen and the server's store, so a test passes only if
 * money really reached the wallet or really stayed out of it.
 */
package com.torrovel.payismb2c.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.fragments.WalletFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMoneyActivityTest extends ServerTest {

    /**
     * Returns only once the wallet label holds text, so tests never act before the screen has
     * filled it.
     */
    private static AddMoneyActivity open(Intent intent) {
        AddMoneyActivity screen = Robolectric.buildActivity(AddMoneyActivity.class, intent).setup().get();
        TextView label = (TextView) screen.findViewById(R.id.txt_walletlabel);
        waitFor(() -> label.getText().length() > 0);
        return screen;
    }

    private static AlertDialog tryAmount(AddMoneyActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.edit_addamount)).setText(amount);
        screen.findViewById(R.id.btn_addmoney).performClick();
        // An always-true condition makes waitFor idle the main looper exactly once, running
        // whatever the click posted.
        waitFor(() -> true);
        // This can be a dialog from an earlier try when this tap raised only a toast.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void addMoneyFromTheWalletCreditsItAfterTheCheckoutIsPaid() {
        MainActivity main = WalletFragmentTest.openWallet(USER);
        main.findViewById(R.id.rel_addamount).performClick();
        // The same request is handed back below to deliver the result to the wallet.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        AddMoneyActivity screen = open(request);
        // The seed wallet's 50 free cash plus 450 own cash.
        assertEquals("500.00", ((TextView) screen.findViewById(R.id.txt_walletlabel)).getText().toString());

        // The checkout answers unpaid: the user is asked whether to cancel. A paid checkout answers
        // onPaymentSuccess, which is called here as it would.
        AlertDialog cancel = tryAmount(screen, "250");
        assertEquals("Cancel Transaction", shadowOf(cancel).getTitle().toString());
        // Calls the success callback as a paid checkout would, with receipt id pay_T1.
        screen.onPaymentSuccess("pay_T1");
        waitFor(screen::isFinishing);

        // The screen returns result code 20 and the new total as a float string: 500 + 250 gives
        // 750.0.
        assertEquals(20, shadowOf(screen).getResultCode());
        assertEquals("750.0", shadowOf(screen).getResultIntent().getStringExtra("AMOUNT"));
        // Only own cash grows, 450 + 250 = 700, while the 50 free cash stays.
        assertEquals(700, server.store.walletOf(USER).mycash, 0.001);
        // The first listed transaction keeps the payment id as its receipt.
        assertEquals("pay_T1", server.store.transactionsOf(USER).get(0).get("transactionreceipt").getAsString());

        // The wallet reads the result and shows the new balance.
        shadowOf(main).receiveResult(request, 20, shadowOf(screen).getResultIntent());
        TextView total = (TextView) main.findViewById(R.id.txt_wallet_total);
        // Once it has handled the result, the wallet shows the new total with two decimals.
        waitFor(() -> total.getText().toString().equals("750.00"));
    }

    @Test
    public void amountsAreCheckedBeforeTheCheckout() {
        signIn(USER);
        AddMoneyActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), AddMoneyActivity.class));
        // Snapshot for the final check that no try changed the wallet.
        double before = server.store.walletOf(USER).total();

        // An empty field is refused with a toast.
        screen.findViewById(R.id.btn_addmoney).performClick();
        assertEquals("Please enter a valid amount", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion cannot pass on this same toast.
        ShadowToast.reset();
        tryAmount(screen, ".");
        assertEquals("Please enter a valid amount", ShadowToast.getTextOfLatestToast());
        // Over the limit, the refusal comes as a dialog, not a toast.
        assertEquals("You can add upto ₹ 5000 per day into your wallet.", message(tryAmount(screen, "5000.5")));
        assertEquals("Please enter a valid amount", message(tryAmount(screen, "0.5")));
        // 5000 is within the limit: the checkout opens (and answers unpaid).
        assertEquals("Cancel Transaction", shadowOf(tryAmount(screen, "5000")).getTitle().toString());
        // No try was paid, so the total must be unchanged.
        assertEquals(before, server.store.walletOf(USER).total(), 0.001);
    }

    @Test
    public void offlineTheScreenSaysSoAndIsNotLeftBlocked() {
        signIn(USER);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Utils.isConnected returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(AddMoneyActivity.class).setup();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // The latest dialog, the progress one, must already be dismissed.
        assertFalse("the progress dialog is gone", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWalletUpdateBroadcastShowsOnTheLabel() {
        signIn(USER);
        AddMoneyActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), AddMoneyActivity.class));
        // As the player sends it after a video credit: the balances as floats.
        Intent update = new Intent("com.torrovel.payismb2c.jwplayer.WALLET_AMOUNT_UPDATE");
        // setPackage limits delivery to this app's own receivers.
        update.setPackage(screen.getPackageName());
        update.putExtra("WALLET_FREE_CASH", 60.5f);
        // The label shows the total with two decimals, so 510.5f appears as 510.50.
        update.putExtra("WALLET_TOTAL_CASH", 510.5f);
        screen.sendBroadcast(update);
        // Idles once so the broadcast reaches the screen's receiver.
        waitFor(() -> true);
        assertEquals("510.50", ((TextView) screen.findViewById(R.id.txt_walletlabel)).getText().toString());
    }
}
