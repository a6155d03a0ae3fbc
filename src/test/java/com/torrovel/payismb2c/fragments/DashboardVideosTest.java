/*
 * Tests the dashboard's video card feed and the player screens it opens, against the test server.
 * The feed loads recommendations into the main screen's list. Tapping a card opens the player
 * screen for a result; its simulated playback credits the wallet, broadcasts the new amounts and
 * opens a share dialog, and its result marks the card watched on the feed. The header row opens
 * the prime video screen, whose play and pause post analytics to the server. A refused access
 * token makes both the feed and that screen report a failure toast.
 */
package com.torrovel.payismb2c.fragments;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.fragments.dialogs.ShareDialogFragment;
import com.torrovel.payismb2c.jwplayer.JWPlayerViewExample;
import com.torrovel.payismb2c.jwplayer.PrimeVideosActivity;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardVideosTest extends ServerTest {

    /** The dashboard's card list, once the recommendations have come. */
    static RecyclerView openFeed(MainActivity main) {
        // The list is looked up on the activity directly and holds the dashboard's cards.
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.rvUserProfile);
        // A count above one means items have arrived beyond row 0, the row whose video area
        // headerBannerPlaysThePrimeVideo taps.
        waitFor(() -> feed.getAdapter().getItemCount() > 1);
        return feed;
    }

    /** The list's row at the adapter position, laid out. */
    public static View row(RecyclerView list, int position) {
        // Scrolling and then idling binds the row. Without it, findViewHolderForAdapterPosition
        // returns null for a position not laid out, and reading itemView would throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text a row's view shows, or "(hidden)". */
    public static String shownText(View row, int id) {
        View view = row.findViewById(id);
        // Only visible views are cast to TextView. A hidden view of any type yields the marker,
        // while a visible view that is not a TextView would throw ClassCastException.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "(hidden)";
    }

    @Test
    public void feedShowsTheRecommendedCards() {
        signIn(USER);
        RecyclerView feed = openFeed(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Seven counts every adapter item, row 0 included.
        assertEquals(7, feed.getAdapter().getItemCount());
        View card = row(feed, 2);
        // The card's title is read from the view with id ivPhoto. An unwatched card hides its
        // watched and share buttons.
        assertEquals("City Lights", shownText(card, R.id.ivPhoto));
        assertEquals("One night in the old city, street by street.", shownText(card, R.id.txt_videodesc));
        assertEquals("\u20B9 10", shownText(card, R.id.txt_rumoney));
        assertEquals("(hidden)", shownText(card, R.id.btn_watched));
        assertEquals("(hidden)", shownText(card, R.id.btn_share));
        ImageView thumbnail = (ImageView) card.findViewById(R.id.iv_image);
        // The image the server served replaces the placeholder (with a fade unless Glide had it cached).
        waitFor(() -> (thumbnail.getDrawable() instanceof TransitionDrawable
                ? ((TransitionDrawable) thumbnail.getDrawable()).getDrawable(1) : thumbnail.getDrawable()) instanceof GlideBitmapDrawable);
    }

    @Test
    public void watchingACardCreditsTheWalletAndMarksItWatched() {
        signIn(USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = openFeed(main);
        // A card tap starts the player for a result. The request is read back so the player can be
        // built from the same intent and its result returned against it later.
        row(feed, 1).findViewById(R.id.card_view).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(JWPlayerViewExample.class.getName(), started.intent.getComponent().getClassName());

        // Built from the started intent, so it loads the page for the tapped card, whose
        // description row 0 shows.
        JWPlayerViewExample player = Robolectric.buildActivity(JWPlayerViewExample.class, started.intent).setup().get();
        RecyclerView page = (RecyclerView) player.findViewById(R.id.rvUserProfile);
        waitFor(() -> page.getAdapter().getItemCount() > 1);
        assertEquals("A walk up the western ghats at sunrise.", shownText(row(page, 0), R.id.txt_branddescription));
        // The observer is registered only after the page has loaded, so the flag marks a later
        // whole-list change made after playback.
        final boolean[] watchedAnswered = {false};
        page.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                watchedAnswered[0] = true;
            }
        });
        // Advancing the main looper by the player's play time lets playback finish. The reports
        // that follow go over the network, so the test then polls for both the list change and a
        // broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JWPlayerView.PLAY_TIME_MS));
        waitFor(() -> watchedAnswered[0] && !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(JWPlayerViewExample.WALLET_AMOUNT_UPDATE, update.getAction());
        // The broadcast carries the wallet after the 5 earned: free cash 55 and a total of 505.
        // The server's store must agree on the free cash.
        assertEquals(55f, update.getFloatExtra("WALLET_FREE_CASH", 0), 0);
        assertEquals(505f, update.getFloatExtra("WALLET_TOTAL_CASH", 0), 0);
        assertEquals(55, server.store.walletOf(USER).freecash, 0);
        // The share dialog is found by its tag and must state the amount earned.
        View dialog = ((ShareDialogFragment) player.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals("You earned \u20B9 5", shownText(dialog, R.id.txt_earned));

        // Back on the player ends it with result code 5. That result and its intent are handed to
        // main by receiveResult, and idling lets main apply them, after which row 1 shows Watched.
        player.onBackPressed();
        assertEquals(5, shadowOf(player).getResultCode());
        shadowOf(main).receiveResult(started.intent, 5, shadowOf(player).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Watched", shownText(row(feed, 1), R.id.btn_watched));
    }

    @Test
    public void headerBannerPlaysThePrimeVideo() {
        signIn(USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header row's video area opens the prime video screen with a plain start.
        row(openFeed(main), 0).findViewById(R.id.video_layout).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PrimeVideosActivity.class.getName(), started.getComponent().getClassName());

        // The analytics count is taken before the prime screen opens, so the entries added after
        // it can be counted.
        int before = server.videos.analytics().size();
        ActivityController<PrimeVideosActivity> prime = Robolectric.buildActivity(PrimeVideosActivity.class, started).setup();
        // The wait notice hides once the video is loaded, and by then the output log must record
        // onPlay.
        waitFor(() -> prime.get().findViewById(R.id.txtplzwait).getVisibility() == View.GONE);
        assertTrue(((TextView) prime.get().findViewById(R.id.output)).getText().toString().contains("onPlay"));
        // Playing adds one analytics entry, and pausing the screen adds a second one whose text
        // begins with Pause=.
        waitFor(() -> server.videos.analytics().size() == before + 1);
        prime.pause();
        waitFor(() -> server.videos.analytics().size() == before + 2);
        assertTrue(server.videos.analytics().get(before + 1).startsWith("Pause="));
    }

    @Test
    public void refusedFeedAndPrimeVideoShowTheFailure() {
        PreferenceHelper preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // An expired token and the user name are written straight into preferences instead of
        // calling signIn, so the screens call the server with a token it refuses.
        preferences.writePreference("ACCESS_TOKEN", "expired-token");
        preferences.writePreference("USER_NAME", USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The progress bar going away marks the end of the failed feed call.
        waitFor(() -> main.findViewById(R.id.lb_progress).getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.server_refused), ShadowToast.getTextOfLatestToast());

        // Built with no intent. Its own call is refused too, which gives the second toast with the
        // same text and leaves the playback output empty.
        PrimeVideosActivity prime = Robolectric.buildActivity(PrimeVideosActivity.class).setup().get();
        waitFor(() -> prime.findViewById(R.id.txtplzwait).getVisibility() == View.GONE);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.server_refused), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) prime.findViewById(R.id.output)).getText().toString());
    }
}
