package com.torrovel.payismb2c;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that drive the app's screens against the backend stand-in, one server per class.
 */
public abstract class ServerTest {

    /** A registered user of the seed data, with a profile and a wallet of 50 free and 450 own cash. */
    protected static final String USER = "9876543210";

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A new Glide for each test. Glide keeps its engine across tests, and a load whose answer was still
     * queued on the main looper when a test ended (Robolectric drops it) would hold every later load
     * of the same image.
     */
    @Before
    public void newGlide() throws ReflectiveOperationException {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field applicationManager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        applicationManager.setAccessible(true);
        applicationManager.set(RequestManagerRetriever.get(), null);
    }

    /** Signs the number in the way OtpFragment leaves it: a server token and the user name stored. */
    protected static void signIn(String number) {
        PreferenceHelper preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        preferences.writePreference("ACCESS_TOKEN", server.store.newToken(number));
        preferences.writePreference("USER_NAME", number);
    }

    /** The screen the activity started, opened with the intent it was given. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper until the condition holds: Retrofit answers on a background thread and posts
     * its callbacks to the main looper.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
