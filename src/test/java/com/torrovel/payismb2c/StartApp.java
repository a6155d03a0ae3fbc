/*
 * Walks the app's screens as one Robolectric test. It starts the backend server and builds the
 * splash screen, then loops: run the looper, show the screen, follow the next intent. The loop
 * ends when a screen starts no other activity. Native graphics mode lets draw() produce real
 * pixels for the PNGs.
 */
package com.torrovel.payismb2c;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovel.payismb2c.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its launcher does, in Robolectric, with the backend stand-in running: it opens
 * SplashScreenActivity and follows each screen the app opens, printing what the screen shows and drawing it
 * to target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // n numbers the screens from 1 for the log and the file names, so the splash is saved
            // as 1-SplashScreenActivity.png.
            for (int n = 1; screen != null; n++) {
                // Three seconds of main-looper time let posted and delayed work run before the
                // screen is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                show(n, screen);
                // Only the first started activity is followed, and null ends the walk.
                Intent next = shadowOf(screen).getNextStartedActivity();
                // Loads the class named in the intent and builds it with that same intent, so the
                // intent's extras reach it.
                screen = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            // The server is stopped even when a screen throws.
            server.stop();
        }
    }

    private static void show(int n, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Screen " + n + ": " + screen.getClass().getSimpleName() + text);
        // Uses the decor view's laid-out size; createBitmap throws if either dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  drawn to " + file.getPath());
    }

    private static void collectText(View view, StringBuilder text) {
        // A view that is not visible skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // When the text is empty, the hint is shown in parentheses, e.g. (Password); with
            // neither, nothing is appended.
            String shown = textView.getText().length() > 0 ? textView.getText().toString()
                    : textView.getHint() == null ? "" : "(" + textView.getHint() + ")";
            if (!shown.isEmpty()) {
                text.append("\n  ").append(shown);
            }
        }
        // Children are walked in index order, so the printed lines follow the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
