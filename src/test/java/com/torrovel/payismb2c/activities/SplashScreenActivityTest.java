/*
 * Checks that the splash screen waits 2.5 s of main-looper time and then finishes itself. It opens
 * sign-in when no one is signed in, and MainActivity once signIn has stored a user.
 */
package com.torrovel.payismb2c.activities;

import android.content.Intent;
import android.os.Looper;

import com.torrovel.payismb2c.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends ServerTest {

    private Intent routeFromSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The clock is advanced in two steps, so only a delay above 2.0 s and at most 2.5 s passes
        // both checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull("the splash waits 2.5 s", shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutTokenSplashOpensSignIn() {
        assertEquals(SigninActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void withTokenSplashOpensMain() {
        signIn(USER);
        assertEquals(MainActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }
}
