/*
 * Tests MainActivity's navigation for a signed-in user whose name, email and photo are stored
 * before each test. Drawer items are fired through the menu. The shown fragment is read from the
 * container only after the main looper idles, because fragment commits are posted. Started
 * activities come from Robolectric's queue, one per call. Web pages are checked by fetching, from
 * the test server, the URL the WebView was given.
 */
package com.torrovel.payismb2c.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.fragments.DashboardFragment;
import com.torrovel.payismb2c.fragments.VideoListingFragment;
import com.torrovel.payismb2c.fragments.WalletFragment;
import com.torrovel.payismb2c.fragments.WebViewFragment;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer, the toolbar shortcuts, the web pages and the feedback mail. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    /**
     * openMain rebuilds this before each test, so no drawer or fragment state carries across
     * tests.
     */
    private MainActivity main;

    @Before
    public void openMain() {
        // Everything is stored before the activity is built, because the header is checked right
        // after setup.
        signIn(USER);
        PreferenceHelper preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        preferences.writePreference("FIRST_NAME", "Asha");
        preferences.writePreference("LAST_NAME", "Rao");
        preferences.writePreference("EMAIL", "asha@mail.example");
        // The photo value comes from the server's seed profile for USER.
        preferences.writePreference("USER_PROFILE_IMAGE", server.store.profileOf(USER).get("photo").getAsString());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private NavigationView drawer() {
        return main.findViewById(R.id.navigation);
    }

    private Fragment tapItem(int id) {
        // Runs the item's action as a tap would; flag 0 asks for no special handling.
        drawer().getMenu().performIdentifierAction(id, 0);
        return shown();
    }

    private Fragment shown() {
        // Fragment commits are posted, so the looper must run before the container holds the new
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String startedActivity() {
        // Each call removes the intent it returns, so the next call sees the next start.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerItemsAndHeaderOpenTheirScreens() {
        View header = drawer().getHeaderView(0);
        assertEquals("Asha Rao", ((TextView) header.findViewById(R.id.username)).getText().toString());
        assertEquals("asha@mail.example", ((TextView) header.findViewById(R.id.email)).getText().toString());
        ImageView photo = header.findViewById(R.id.user_profile_image);
        // The photo counts as loaded once the image view holds a RoundedBitmapDrawable.
        waitFor(() -> photo.getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals("Version : 1.1.15", drawer().getMenu().findItem(R.id.item_version).getTitle().toString());
        // Tapping the header's profile area opens the profile screen.
        header.findViewById(R.id.layout_profile).performClick();
        assertEquals(UserProfileActivity.class.getName(), startedActivity());

        assertTrue(tapItem(R.id.nav_wallet) instanceof WalletFragment);
        assertTrue(tapItem(R.id.nav_home) instanceof DashboardFragment);
        tapItem(R.id.nav_transaction_history);
        assertEquals(TransactionHistoryActivity.class.getName(), startedActivity());
        // Last: the categories' answer must find the screen still shown.
        Fragment videos = tapItem(R.id.nav_videos);
        assertTrue(videos instanceof VideoListingFragment);
        // A hidden progress bar shows that the categories' answer has been handled.
        waitFor(() -> videos.getView().findViewById(R.id.lb_progress).getVisibility() == View.GONE);
    }

    /** The page the WebViewFragment shown now loads, which the server serves with the title. */
    private String pageShown(String title) throws Exception {
        Fragment fragment = shown();
        assertTrue(fragment instanceof WebViewFragment);
        WebView webView = fragment.getView().findViewById(R.id.webview);
        // This is the URL the WebView was last asked to load; Robolectric's WebView fetches
        // nothing itself.
        String url = shadowOf(webView).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole page as one token.
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("<title>" + title + "</title>"));
        }
        View progress = fragment.getView().findViewById(R.id.lb_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Called by hand because no real load ever finishes; the client must then hide the
        // progress bar.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, progress.getVisibility());
        return url;
    }

    @Test
    public void webPagesComeFromTheServer() throws Exception {
        // This local server is the app's base URL string, and it hides the inherited server field.
        String server = main.getString(R.string.server_url);
        tapItem(R.id.nav_about_us);
        assertEquals(server + "/legal/aboutus.html", pageShown("About Us"));
        tapItem(R.id.nav_terms);
        assertEquals(server + "/legal/termsnconditions.html", pageShown("Terms and Conditions"));
        tapItem(R.id.nav_privacy_policy);
        assertEquals(server + "/legal/privacypolicy.html", pageShown("Privacy Policy"));

        main.findViewById(R.id.soccer).performClick();
        String token = PreferenceHelper.getInstance(main).readPreference("ACCESS_TOKEN");
        // The contest page gets the stored number and token as query values after the # part.
        assertEquals(server + "/#/contest?mobilenumber=" + USER + "&token=" + token, pageShown("Contest"));
    }

    @Test
    public void toolbarLogoAndWalletShortcuts() {
        main.findViewById(R.id.toolbar_logo).performClick();
        // The logo starts MainActivity anew rather than swapping a fragment.
        assertEquals(MainActivity.class.getName(), startedActivity());
        main.findViewById(R.id.wallet).performClick();
        // The wallet icon swaps in the wallet fragment inside this same activity.
        assertTrue(shown() instanceof WalletFragment);
    }

    /** Lets the drawer's slide end: Robolectric draws no frames, whose drawing moves it on a device. */
    private static void slide(DrawerLayout drawerLayout) {
        // Lets one second of posted work run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moves the drawer's slide on, as drawing frames would on a device.
        drawerLayout.computeScroll();
        // Runs anything that step posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backClosesAnOpenDrawerBeforeItLeavesAScreen() {
        assertTrue(tapItem(R.id.nav_wallet) instanceof WalletFragment);
        DrawerLayout drawerLayout = main.findViewById(R.id.drawerlayout);
        drawerLayout.openDrawer(GravityCompat.START);
        slide(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));

        // The first back press only closes the drawer, and the wallet stays shown.
        main.onBackPressed();
        slide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(shown() instanceof WalletFragment);
        // With the drawer shut, back leaves the wallet for the dashboard.
        main.onBackPressed();
        assertTrue(shown() instanceof DashboardFragment);
    }

    @Test
    public void feedbackOpensAnEmailChooserOrSaysThereIsNoEmailApp() {
        tapItem(R.id.nav_feedback);
        // Feedback starts a chooser that wraps a mailto intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@vendor.example", email.getDataString());
        assertEquals("Android Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // From here on, a start with no matching activity throws, as on a device with no email
        // app; the app turns that into a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapItem(R.id.nav_feedback);
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
