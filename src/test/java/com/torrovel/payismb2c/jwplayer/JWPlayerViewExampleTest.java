/*
 * Tests the video player screen as the dashboard starts it. playFirstMovie builds
 * JWPlayerViewExample with v101's extras and returns the controller, so a test can drive rotation
 * and pause or just take the activity. The tests cover the related list and opening one of its
 * videos, the player events the server records, parsing of a related-play event, and the refusal
 * toast when the list or the wallet credit is refused. Direct ApiService setup calls flip a
 * one-element flag that waitFor polls.
 */
package com.torrovel.payismb2c.jwplayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.parsing.EventParser;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalancePost;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static com.torrovel.payismb2c.fragments.DashboardVideosTest.row;
import static com.torrovel.payismb2c.fragments.DashboardVideosTest.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JWPlayerViewExampleTest extends ServerTest {

    /** The player as the dashboard opens it for the first movie. */
    private ActivityController<JWPlayerViewExample> playFirstMovie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JWPlayerViewExample.class);
        intent.putExtra("VIDEO_ID", "v101");
        intent.putExtra("VIDEO_TITLE", "Mountain Trail");
        intent.putExtra("VIDEO_URL", "http://share.video.example/v101");
        // The amount "5" matches the credit posted for v101 in creditRefusedShowsTheFailure.
        intent.putExtra("AMOUNT", "5");
        return Robolectric.buildActivity(JWPlayerViewExample.class, intent).setup();
    }

    @Test
    public void relatedVideoOpensInThePlayer() {
        signIn(USER);
        JWPlayerViewExample player = playFirstMovie().get();
        RecyclerView related = (RecyclerView) player.findViewById(R.id.rvUserProfile);
        // Waits for all three related items before reading them.
        waitFor(() -> related.getAdapter().getItemCount() == 3);
        assertEquals("City Lights", shownText(row(related, 1), R.id.ivPhoto));
        row(related, 2).findViewById(R.id.card_view).performClick();

        // Tapping a related video starts a new player and finishes this one. Robolectric does not
        // launch it, so the next player is built from the started intent.
        Intent next = shadowOf(player).getNextStartedActivity();
        assertTrue(player.isFinishing());
        JWPlayerViewExample nextPlayer = Robolectric.buildActivity(JWPlayerViewExample.class, next).setup().get();
        // Row 0 of the new player's list is the header for the picked video.
        View header = row((RecyclerView) nextPlayer.findViewById(R.id.rvUserProfile), 0);
        assertEquals("Harbour Story", shownText(header, R.id.txt_brandtitle));
        assertEquals("Fishing boats coming home before the monsoon.", shownText(header, R.id.txt_branddescription));
    }

    @Test
    public void playerEventsArePostedToTheServer() {
        signIn(USER);
        // The analytics list persists across calls, so the test counts only events added after
        // this size.
        int before = server.videos.analytics().size();
        ActivityController<JWPlayerViewExample> player = playFirstMovie();
        Configuration landscape = new Configuration(player.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The expected events are IDLE, then FullScreen after the rotation to landscape, then
        // Pause from pausing the activity.
        player.configurationChange(landscape);
        player.pause();
        waitFor(() -> server.videos.analytics().size() == before + 3);
        List<String> keys = new ArrayList<>();
        for (String event : server.videos.analytics().subList(before, before + 3)) {
            // Each event is recorded as "key=value"; only the part before the first '=' is kept,
            // so just the event order is compared.
            keys.add(event.substring(0, event.indexOf('=')));
        }
        assertEquals("[IDLE, FullScreen, Pause]", keys.toString());
    }

    @Test
    public void relatedPlayMarksAManualChoiceAsClicked() {
        String item = "\"item\": {\"file\": \"http://media.video.example/v103.mp4\", \"title\": \"Harbour Story\"}";
        // Only the method differs: "manual" sets clicked and "auto" leaves it false.
        assertTrue(EventParser.parseRelatedPlay("{\"method\": \"manual\", " + item + "}").clicked);
        assertFalse(EventParser.parseRelatedPlay("{\"method\": \"auto\", " + item + "}").clicked);
    }

    @Test
    public void relatedListRefusedShowsTheFailure() {
        signIn(USER);
        // Replaced before the player opens, so its related-list request is refused.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).writePreference("ACCESS_TOKEN", "expired-token");
        JWPlayerViewExample player = playFirstMovie().get();
        waitFor(() -> player.findViewById(R.id.lb_progress).getVisibility() == View.GONE);
        assertEquals(player.getString(R.string.server_refused), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creditRefusedShowsTheFailure() {
        // The video was credited before, but its watched flag was not kept.
        String user = "9123456780";
        signIn(user);
        // Posts the credit for v101 in advance, so the credit the player requests later is
        // refused.
        WalletBalancePost credit = new WalletBalancePost();
        credit.setMobilenumber(user);
        credit.setAmount("5");
        credit.setVideoid("v101");
        final boolean[] answered = {false};
        String token = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).readPreference("ACCESS_TOKEN");
        ApiService.getWalletService().walletTransaction(token, credit, new Callback<WalletBalanceResponse>() {
            @Override
            public void success(WalletBalanceResponse walletBalanceResponse, Response response) {
                answered[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw error;
            }
        });
        waitFor(() -> answered[0]);

        JWPlayerViewExample player = playFirstMovie().get();
        // Advances the main looper's clock by the play time, so the player's timed credit runs
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JWPlayerView.PLAY_TIME_MS));
        // The refusal arrives from the server callback, so the test waits for a toast before
        // comparing its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(player.getString(R.string.server_refused), ShadowToast.getTextOfLatestToast());
    }
}
