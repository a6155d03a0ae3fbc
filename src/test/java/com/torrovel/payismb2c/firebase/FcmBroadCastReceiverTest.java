/*
 * Drives the app's push handling end to end under Robolectric. One test broadcasts a
 * cloud-messaging receive intent and follows it through the receiver, the wakeful start of the
 * messaging service and the notification the service posts. The other hands the service a new
 * registration token, checks that it is saved to preferences, and checks that it reaches the test
 * server once the signed-in main screen opens. The server, user and polling helpers are inherited
 * from ServerTest.
 */
package com.torrovel.payismb2c.firebase;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message reaches the messaging service and shows; a new token is kept and sent. */
@RunWith(RobolectricTestRunner.class)
public class FcmBroadCastReceiverTest extends ServerTest {

    /**
     * Shared Robolectric application, used to send broadcasts, read started services and reach the
     * notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the service with the intent it was started with, as the system does. */
    private void runService(Intent started) {
        // create runs first, then startCommand with flags 0 and start id 1, so the intent is
        // delivered through onStartCommand as on a first start.
        Robolectric.buildService(TorrovelFirebaseMessagingService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void pushMessageIsShownAsANotification() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // The category carries the app's package name so the broadcast is aimed at this app's
        // receiver.
        push.addCategory(app.getPackageName());
        push.putExtra("from", "1234567890");
        push.putExtra("title", "Cashback");
        push.putExtra("body", "Watch today's videos and earn more.");
        app.sendBroadcast(push);
        // Idling the main looper delivers the broadcast; without it no service would have been
        // started yet.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TorrovelFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
        // The receiver holds a wake lock while the service starts, and finishing the service must
        // release it, as the assertion after runService checks.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        runService(started);
        assertFalse("the wakeful intent is completed", ShadowPowerManager.getLatestWakeLock().isHeld());

        // Exactly one notification is expected, with its title and text copied from the push
        // extras.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Cashback", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Watch today's videos and earn more.", shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void newTokenIsStoredAndTheDashboardSendsIt() {
        Intent token = new Intent(FirebaseMessagingService.NEW_TOKEN);
        token.putExtra("token", "reg-token-42");
        // The token intent goes straight to the service, with no broadcast in between.
        runService(token);
        assertEquals("reg-token-42", PreferenceHelper.getInstance(app).readPreference("FCM_REG_TOKEN"));

        signIn(USER);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The token is sent asynchronously, so the test polls until the server's record for USER
        // holds it.
        waitFor(() -> "reg-token-42".equals(server.store.clientIdOf(USER)));
    }
}
