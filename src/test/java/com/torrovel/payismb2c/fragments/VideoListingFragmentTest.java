/*
 * Tests the video section reached from MainActivity's navigation drawer. openVideos builds the
 * activity and runs the Videos item. openTab waits for the category tabs, selects one and finds
 * the shown page among the Dashboard fragment's children, and openCategory chains both and waits
 * for the list to fill. Each test signs in first, since openVideos does not. Setup calls made
 * directly through ApiService set a one-element boolean array from their callback, and waitFor
 * polls it until the server has stored the change.
 */
package com.torrovel.payismb2c.fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.fragments.dialogs.ShareDialogFragment;
import com.torrovel.payismb2c.jwplayer.JWPlayerViewExample;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.videocategory.VideoCategories;
import com.torrovel.payismb2c.retrofit.videoWatched.PutVideoWatched;
import com.torrovel.payismb2c.retrofit.videoWatched.VideoWatchedResponse;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static com.torrovel.payismb2c.fragments.DashboardVideosTest.row;
import static com.torrovel.payismb2c.fragments.DashboardVideosTest.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListingFragmentTest extends ServerTest {

    /**
     * Rebuilt by openVideos; the tab helpers read it.
     */
    private MainActivity main;

    /** Opens the drawer's Videos, which asks for the categories. */
    private void openVideos() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.nav_videos, 0);
        // The screen change the menu action commits stays pending until executed here.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** Waits for the category tabs and selects one; returns the page it shows. */
    private Fragment openTab(int tab, String category) {
        // The tab layout exists only once the categories have answered, so the null check comes
        // before the count, which must exceed the index to select.
        waitFor(() -> main.findViewById(R.id.sliding_tabs) != null && ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabCount() > tab);
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(tab).select();
        // Idling the main looper lets the pager finish the switch, so the selected page becomes
        // the one with a visible menu.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager may keep several category pages. The URL match includes the trailing "&" so a
        // category name that prefixes another, such as "sports" inside "sportsnews", cannot match,
        // and isMenuVisible keeps only the page on screen.
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("Dashboard").getChildFragmentManager().getFragments()) {
            if (page.getArguments().getString("URL").contains("category=" + category + "&") && page.isMenuVisible()) {
                return page;
            }
        }
        throw new AssertionError("no shown page for " + category);
    }

    /** Opens the drawer's Videos and the category's tab; answers the tab's list once it has loaded. */
    private RecyclerView openCategory(int tab, String category) {
        openVideos();
        RecyclerView list = (RecyclerView) openTab(tab, category).getView().findViewById(R.id.rvUserProfile);
        // Waits only for the first item, not for the whole list.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void drawerVideosShowsATabPerCategoryWithItsVideos() {
        signIn(USER);
        RecyclerView sports = openCategory(1, "sports");
        TabLayout tabs = (TabLayout) main.findViewById(R.id.sliding_tabs);
        // The tab order Movies, Sports, Music is why the tests use index 1 for sports and 2 for
        // music.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Movies Sports Music", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertEquals(2, sports.getAdapter().getItemCount());
        assertEquals("Cricket Highlights", shownText(row(sports, 0), R.id.ivPhoto));
        assertEquals("Football Skills", shownText(row(sports, 1), R.id.ivPhoto));

        row(sports, 1).findViewById(R.id.card_view).performClick();
        // The card starts the player for a result. Robolectric does not launch it, so the started
        // intent is used to build JWPlayerViewExample.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        JWPlayerViewExample player = Robolectric.buildActivity(JWPlayerViewExample.class, started).setup().get();
        RecyclerView page = (RecyclerView) player.findViewById(R.id.rvUserProfile);
        // The player's first row carries the clicked video's description.
        assertEquals("Five tricks from the academy coaches.", shownText(row(page, 0), R.id.txt_branddescription));
    }

    @Test
    public void watchedVideosShareButtonSharesItsLink() {
        String user = "9123456780";
        signIn(user);
        // Marks v301 as watched for this user before the music list is fetched, so its card can
        // read "Watched".
        PutVideoWatched watched = new PutVideoWatched();
        watched.setUserid(user);
        watched.setVideoid("v301");
        final boolean[] answered = {false};
        String token = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).readPreference("ACCESS_TOKEN");
        ApiService.getService().videoWatched(token, watched, new Callback<VideoWatchedResponse>() {
            @Override
            public void success(VideoWatchedResponse videoWatchedResponse, Response response) {
                answered[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw error;
            }
        });
        // The watched flag must be stored before the music tab loads, or the card would show the
        // unwatched state.
        waitFor(() -> answered[0]);

        // The first music row is the watched video, whose share link ends in v301.
        View card = row(openCategory(2, "music"), 0);
        assertEquals("Watched", shownText(card, R.id.btn_watched));
        card.findViewById(R.id.btn_share).performClick();
        // Idling commits the share dialog's transaction so it can be found by the tag "dialog".
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((ShareDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals("(hidden)", shownText(dialog, R.id.txt_earned));
        assertEquals("http://share.video.example/v301", shownText(dialog, R.id.txt_link));
        dialog.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser, and the link sits in the wrapped send intent's
        // EXTRA_TEXT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://share.video.example/v301", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusedVideoListShowsTheFailure() {
        signIn(USER);
        openVideos();
        // The token expires once the categories have been asked for.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).writePreference("ACCESS_TOKEN", "expired-token");
        // The movies page requests its list with the replaced token. The refusal hides the
        // progress and shows the toast.
        View progress = openTab(0, "movies").getView().findViewById(R.id.lb_progress);
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.server_refused), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backBeforeTheCategoriesAnswerShowsTheDashboard() {
        signIn(USER);
        // Counting answers first lets the wait below see exactly the one this open triggers.
        int asked = server.answered("GET /listCategories");
        openVideos();
        // Back is pressed while the categories call is still pending.
        main.onBackPressed();
        waitFor(() -> server.answered("GET /listCategories") == asked + 1);
        // A call asked for after that answer is answered after it.
        final boolean[] answered = {false};
        String token = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).readPreference("ACCESS_TOKEN");
        // Serves as a marker: once its success runs, the check below comes after the late
        // categories answer was delivered.
        ApiService.getService().getCatergoriesHomeApi("listCategories", token, new Callback<VideoCategories>() {
            @Override
            public void success(VideoCategories videoCategories, Response response) {
                answered[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw error;
            }
        });
        waitFor(() -> answered[0]);
        // The late answer must not replace the dashboard that back returned to.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment);
    }
}
