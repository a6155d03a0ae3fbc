/*
 * Fetches a video URL from the backend with the stored access token and plays it in an embedded JW
 * Player view whose built-in controls are turned off. onCreate starts the request, then builds the
 * player, attaches it to the layout and registers listeners. Most player and ad events are only
 * logged. Play, pause and fullscreen events are also sent to the analytics helper with a formatted
 * time. The lifecycle overrides pass calls on to the player, landscape orientation turns
 * fullscreen on, and leaving the screen opens MainActivity.
 */
package com.torrovel.payismb2c.jwplayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.cast.CastManager;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.adaptive.QualityLevel;
import com.longtailvideo.jwplayer.media.adaptive.VisualQuality;
import com.longtailvideo.jwplayer.media.meta.Metadata;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.adapters.VideoPlayingPageAdapter;
import com.torrovel.payismb2c.customviews.RevealBackgroundView;
import com.torrovel.payismb2c.models.VideoListingCard;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.primevideos.PrimeVideosResponse;
import com.torrovel.payismb2c.utils.PreferenceHelper;
import com.torrovel.payismb2c.utils.ToastUtil;
import com.torrovel.payismb2c.utils.Utils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the fullscreen listener so that the activity itself can be registered on the player
 * to show or hide the action bar.
 */
public class PrimeVideosActivity extends AppCompatActivity implements VideoPlayerEvents.OnFullscreenListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    private CoordinatorLayout mCoordinatorLayout;
    /**
     * Created in onCreate and used by every lifecycle and key override below, so those overrides
     * depend on onCreate having run first.
     */
    private JWPlayerView mPlayerView;
    private List<String> itemsList = new ArrayList<String>();
    private List<String> images = new ArrayList<String>();
    private List<String> nameList = new ArrayList<String>();
    private List<Integer> listofImageIds = new ArrayList<Integer>();
    private List<VideoListingCard> videoListingCards;
    private String videoUrl;
    private JWEventHandler mEventHandler;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Set only in the success callback, so it is still unset when the PlayerConfig in onCreate is
     * built; the fetched video reaches the player through load() instead.
     */
    private String url1;
    private PlayerConfig playerConfig;
    private CastManager mCastManager;
    private VideoPlayingPageAdapter mAdapter;
    int width;
    private RecyclerView mRecyclerView;
    RevealBackgroundView vRevealBackground;
    /**
     * Receives an event label and a formatted local time for the fullscreen, play and pause
     * events.
     */
    JWPlayerAnalytics analytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_videos);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inthome = new Intent(PrimeVideosActivity.this, MainActivity.class);
                startActivity(inthome);
            }
        });

        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        final TextView outputTextView = (TextView) findViewById(R.id.output);

       analytics = new JWPlayerAnalytics(getApplicationContext());
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.activity_jwplayerview);

        // When offline, only a toast is shown; the player is still created with no file, and the
        // please-wait text stays visible because neither failure nor onPlay runs.
        if (Utils.isConnected(PrimeVideosActivity.this)) {
            // The token is passed to the request exactly as read, with no check that a value was
            // stored under that key.
            String accesstoken = PreferenceHelper.getInstance(this).readPreference("ACCESS_TOKEN");
            // The callback calls load() on mPlayerView, which is assigned further down this
            // method, so it depends on the response being delivered after onCreate has finished.
            ApiService.getService().primeVideo(accesstoken, new Callback<PrimeVideosResponse>() {
                @Override
                public void success(PrimeVideosResponse primeVideosResponse, Response response) {

                    // The video URL arrives asynchronously, so it is loaded into the existing player here
                    url1 = primeVideosResponse.getData().getVideoUrl();
                    // The item carries only the fetched file; its title and description are left
                    // empty.
                    PlaylistItem pi = new PlaylistItem.Builder()
                            .file(url1)
                            .title("")
                            .description("")
                            .build();
                    mPlayerView.load(pi);
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the wait text is hidden here; after success it is hidden only
                    // once playback starts, in onPlay.
                    findViewById(R.id.txtplzwait).setVisibility(View.GONE);
                    ToastUtil.showToastCenter(PrimeVideosActivity.this, getString(R.string.server_refused), Toast.LENGTH_SHORT);
                }
            });
        } else {
            ToastUtil.showToastCenter(PrimeVideosActivity.this, "No Internet Connection", Toast.LENGTH_SHORT);
        }
        // Autostart is requested, but url1 has no value yet at this point.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .file(url1)
                .autostart(true)

                .build();

        mPlayerView = new JWPlayerView(this, playerConfig);
        // This is the first of two fullscreen listeners; the anonymous one added below also fires
        // on each change, so the action bar toggle and the analytics call both run.
        mPlayerView.addOnFullscreenListener(this);
        new KeepScreenOnHandler(mPlayerView, this.getWindow());

        // Receives outputTextView, the view found at the top of onCreate.
        mEventHandler = new JWEventHandler(mPlayerView, outputTextView);


        //add the player view to the layout
        ViewGroup jwPlayerViewContainer = (ViewGroup) findViewById(R.id.jwplayer);
        jwPlayerViewContainer.addView(mPlayerView);
        // Controls stay hidden; onConfigurationChanged sets this again after each fullscreen
        // switch.
        mPlayerView.setControls(false);

        mPlayerView.addOnFullscreenListener(new VideoPlayerEvents.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean fullscreen) {
                Log.i("JWPlayerVideoEvent", "FullScreen " + fullscreen);
                // The time is a locale-dependent date-time string from the default formatter, not
                // a numeric timestamp.
                String time = DateFormat.getDateTimeInstance().format(new Date());
                analytics.PlayerAnalytics("FullScreen", time);
            }
        });

        mPlayerView.addOnPlayListener(new VideoPlayerEvents.OnPlayListener() {
            @Override
            public void onPlay(PlayerState oldState) {
                Log.i("JWPlayerVideoEvent", "Play " + oldState.toString());
                TextView txt = (TextView) findViewById(R.id.txtplzwait);
                txt.setVisibility(View.GONE);

                String time = DateFormat.getDateTimeInstance().format(new Date());
                // The label sent to analytics is the name of the state before playback began, not
                // a fixed "Play" label.
                analytics.PlayerAnalytics(oldState.name(), time);

            }
        });

        mPlayerView.addOnPauseListener(new VideoPlayerEvents.OnPauseListener() {
            @Override
            public void onPause(PlayerState reason) {
                Log.i("JWPlayerVideoEvent", "Pause " + reason);
                String time = DateFormat.getDateTimeInstance().format(new Date());
                analytics.PlayerAnalytics("Pause", time);
            }
        });

        mPlayerView.addOnAudioTrackChangedListener(new VideoPlayerEvents.OnAudioTrackChangedListener() {
            @Override
            public void onAudioTrackChanged(int track) {
                Log.i("JWPlayerVideoEvent", "AudioTrack " + track);
            }
        });

        mPlayerView.addOnDisplayClickListener(new VideoPlayerEvents.OnDisplayClickListener() {
            @Override
            public void onDisplayClick() {
                Log.i("JWPlayerVideoEvent", "Display Click");
            }
        });

        mPlayerView.addOnMetaListener(new VideoPlayerEvents.OnMetaListener() {
            @Override
            public void onMeta(Metadata meta) {
                Log.i("JWPlayerVideoEvent", "Metadata " + meta.toString());
            }
        });

        mPlayerView.addOnMuteListener(new VideoPlayerEvents.OnMuteListener() {
            @Override
            public void onMute(boolean mute) {
                Log.i("JWPlayerVideoEvent", "Mute " + mute);
            }
        });

        mPlayerView.addOnVisualQualityListener(new VideoPlayerEvents.OnVisualQualityListener() {
            @Override
            public void onVisualQuality(VisualQuality level) {
                Log.i("JWPlayerVideoEvent", "VisualLayout " + level.toString());
            }

        });

        mPlayerView.addOnQualityLevelsListener(new VideoPlayerEvents.OnQualityLevelsListener() {
            @Override
            public void onQualityLevels(List<QualityLevel> levels) {
                Log.i("JWPlayerVideoEvent", "QualityLevel " + levels.toString());
            }
        });

        // Completion is ignored; nothing is logged or recorded when the video ends.
        mPlayerView.addOnCompleteListener(
                new VideoPlayerEvents.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                    }
                }
        );

        ///////////////////////////////////////////// Advertising Event Listner////////////////////////////////////////////
        mPlayerView.addOnAdClickListener(new AdvertisingEvents.OnAdClickListener() {
            @Override
            public void onAdClick(String adClickThruUrl) {
                Log.i("JWPlayerVideoEvent", "AdClick " + adClickThruUrl);
            }
        });

        mPlayerView.addOnAdImpressionListener(new AdvertisingEvents.OnAdImpressionListener() {
            @Override
            public void onAdImpression(String adImpressionUrl, String creativeType, String adId) {
                Log.i("JWPlayerVideoEvent", "AdImpression " + adImpressionUrl + " " + creativeType + " " + adId);
            }
        });

        mPlayerView.addOnAdSkippedListener(new AdvertisingEvents.OnAdSkippedListener() {
            @Override
            public void onAdSkipped(String tag) {
                Log.i("JWPlayerVideoEvent", "AdSkip " + tag);
            }
        });

        mPlayerView.addOnAdStartedListener(new AdvertisingEvents.OnAdStartedListener() {
            @Override
            public void onAdStarted(String adMediaId, String adTitle) {
                Log.i("JWPlayerVideoEvent", "AdStarted " + adMediaId + " " + adTitle);
            }
        });

        mPlayerView.addOnAdTimeListener(new AdvertisingEvents.OnAdTimeListener() {
            @Override
            public void onAdTime(String adTag, long position, long duration, int adPosition) {
                Log.i("JWPlayerVideoEvent", "AdTime " + adTag + " " + position + " " + duration + " " + adPosition);
            }
        });

    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape counts as fullscreen; portrait and any other orientation value turn
        // fullscreen off.
        boolean isFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mPlayerView.setFullscreen(isFullScreen, true);
        // Called after setFullscreen so that the built-in controls stay hidden in both modes.
        mPlayerView.setControls(false);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        // The player is resumed before the activity's own onResume; onPause and onDestroy likewise
        // forward to the player before calling super.
        mPlayerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {

        mPlayerView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPlayerView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fullscreen, back only leaves fullscreen. Because super.onKeyDown is skipped, the
        // press never reaches the default back handling, so onBackPressed does not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayerView.getFullscreen()) {
            mPlayerView.setFullscreen(false, true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Hides the action bar while the player is fullscreen
    @Override
    public void onFullscreen(boolean fullscreen) {
        // If the theme provides no support action bar, only the window-fitting flag below changes.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (fullscreen) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        // When fullscreen, the layout stops reserving room for the system bars, so the player can
        // use the whole screen; leaving fullscreen restores the insets.
        mCoordinatorLayout.setFitsSystemWindows(!fullscreen);
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first and closes this screen, then MainActivity is started. A
        // toolbar tap also opens MainActivity, but it leaves this activity open.
        super.onBackPressed();
        Intent intent = new Intent(PrimeVideosActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
