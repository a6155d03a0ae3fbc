package com.torrovel.payismb2c.jwplayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.videoWatched.PutVideoWatched;
import com.torrovel.payismb2c.retrofit.videoWatched.VideoWatchedResponse;
import com.torrovel.payismb2c.retrofit.videolisting.Data;
import com.torrovel.payismb2c.retrofit.videolisting.VideoListing;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalancePost;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static com.torrovel.payismb2c.fragments.DashboardVideosTest.row;
import static com.torrovel.payismb2c.fragments.DashboardVideosTest.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JWPlayerViewExampleTest extends ServerTest {

    private static final String OTHER_USER = "9123456780";

    /** The player as the dashboard opens it for the first movie. */
    private ActivityController<JWPlayerViewExample> playFirstMovie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JWPlayerViewExample.class);
        intent.putExtra("VIDEO_ID", "v101");
        intent.putExtra("VIDEO_TITLE", "Mountain Trail");
        intent.putExtra("VIDEO_URL", "http://share.video.example/v101");
        intent.putExtra("AMOUNT", "5");
        return Robolectric.buildActivity(JWPlayerViewExample.class, intent).setup();
    }

    @Test
    public void relatedVideoOpensInThePlayer() {
        signIn(USER);
        JWPlayerViewExample player = playFirstMovie().get();
        RecyclerView related = (RecyclerView) player.findViewById(R.id.rvUserProfile);
        waitFor(() -> related.getAdapter().getItemCount() == 3);
        assertEquals("City Lights", shownText(row(related, 1), R.id.ivPhoto));
        row(related, 2).findViewById(R.id.card_view).performClick();

        Intent next = shadowOf(player).getNextStartedActivity();
        assertTrue(player.isFinishing());
        JWPlayerViewExample nextPlayer = Robolectric.buildActivity(JWPlayerViewExample.class, next).setup().get();
        View header = row((RecyclerView) nextPlayer.findViewById(R.id.rvUserProfile), 0);
        assertEquals("Harbour Story", shownText(header, R.id.txt_brandtitle));
        assertEquals("Fishing boats coming home before the monsoon.", shownText(header, R.id.txt_branddescription));
    }

    @Test
    public void playerEventsArePostedToTheServer() {
        signIn(USER);
        int before = server.videos.analytics().size();
        ActivityController<JWPlayerViewExample> player = playFirstMovie();
        Configuration landscape = new Configuration(player.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        player.configurationChange(landscape);
        player.pause();
        waitFor(() -> server.videos.analytics().size() == before + 3);
        List<String> keys = new ArrayList<>();
        for (String event : server.videos.analytics().subList(before, before + 3)) {
            keys.add(event.substring(0, event.indexOf('=')));
        }
        assertEquals("[IDLE, FullScreen, Pause]", keys.toString());
    }

    private static RetrofitError error;

    /** Runs a call of the app's services: answers its response, or null with the error kept. */
    private static <T> T answer(Consumer<Callback<T>> call) {
        final List<T> answer = new ArrayList<>();
        error = null;
        call.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                answer.add(t);
            }

            @Override
            public void failure(RetrofitError e) {
                error = e;
            }
        });
        waitFor(() -> !answer.isEmpty() || error != null);
        return error == null ? answer.get(0) : null;
    }

    private static String token() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).readPreference("ACCESS_TOKEN");
    }

    @Test
    public void aVideoCreditsItsOwnAmountOncePerUser() {
        signIn(OTHER_USER);
        WalletBalancePost post = new WalletBalancePost();
        post.setMobilenumber(OTHER_USER);
        post.setAmount("500");
        post.setVideoid("v202");
        WalletBalanceResponse credited = answer(c -> ApiService.getWalletService().walletTransaction(token(), post, c));
        assertEquals(4f, credited.getData().getFreecash(), 0);
        assertEquals(104f, credited.getData().getTotal(), 0);

        WalletBalanceResponse again = answer(c -> ApiService.getWalletService().walletTransaction(token(), post, c));
        assertNull(again);
        assertEquals(409, error.getResponse().getStatus());
        assertEquals(4, server.store.walletOf(OTHER_USER).freecash, 0);

        signIn(USER);
        WalletBalanceResponse otherUser = answer(c -> ApiService.getWalletService().walletTransaction(token(), post, c));
        assertEquals(54f, otherUser.getData().getFreecash(), 0);
    }

    @Test
    public void watchedFlagsArePerUser() {
        signIn(OTHER_USER);
        PutVideoWatched watched = new PutVideoWatched();
        watched.setUserid(OTHER_USER);
        watched.setVideoid("v103");
        VideoWatchedResponse marked = answer(c -> ApiService.getService().videoWatched(token(), watched, c));
        assertEquals(200, marked.getStatuscode());
        assertEquals("[false, false, true]", watchedFlags(OTHER_USER));
        signIn(USER);
        assertEquals("[false, false, false]", watchedFlags(USER));
    }

    private static String watchedFlags(String user) {
        String url = "getCategoryVideos?category=movies&userid=" + user;
        VideoListing movies = answer(c -> ApiService.getService().getVideoListing(url, token(), c));
        List<Boolean> flags = new ArrayList<>();
        for (Data video : movies.getData()) {
            flags.add(video.isWatched());
        }
        return flags.toString();
    }
}
