/*
 * Plays a shared video that was opened through a link. onCreate reads the link from the intent
 * data, appends the stored user name, strips the share-host prefix and asks the share service for
 * the playable file URL. The asynchronous success callback then loads that URL into the
 * JWPlayerView, which is built later in the same onCreate. Listeners on the player log events,
 * hide the waiting text once playback starts, and send play, pause and fullscreen events with a
 * timestamp through JWPlayerAnalytics. Lifecycle calls and fullscreen changes are passed to the
 * player and action bar, and leaving through back opens MainActivity.
 */
package com.torrovel.payismb2c.jwplayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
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
import com.torrovel.payismb2c.retrofit.SharePost.ShareGetResponse;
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

public class JWPlayerShareActivity extends AppCompatActivity implements VideoPlayerEvents.OnFullscreenListener {

    private JWPlayerView mPlayerView;
    private VideoPlayingPageAdapter mAdapter;
    private CoordinatorLayout mCoordinatorLayout;
    private JWEventHandler mEventHandler;
    private String videoUrl;
    private PlayerConfig playerConfig;
    public final static String ARG_PAGE = "ARG_PAGE";
    private String url,url1;
    private int mPage;
    private CastManager mCastManager;
    private List<String> itemsList = new ArrayList<>();
    private List<String> images = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private List<Integer> listofImageIds = new ArrayList<>();
    private List<VideoListingCard> videoListingCards;
    private RecyclerView mRecyclerView;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;


    int width;

    RevealBackgroundView vRevealBackground;
    /**
     * Created in onCreate before any player listener is registered; each call on it starts its own
     * background POST.
     */
    JWPlayerAnalytics analytics;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);


        Intent intent = getIntent();
        String action = intent.getAction();
        // The link that opened this activity; the share lookup below is built from its string
        // form.
        Uri data = intent.getData();



        if(data!=null){
            Log.d("kkkkkkk", data.toString());

        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Tapping anywhere on the toolbar starts MainActivity without finishing this activity, so
        // this screen remains on the back stack.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent inthome=new Intent(JWPlayerShareActivity.this,MainActivity.class);
                startActivity(inthome);
            }
        });

        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        // The navigation icon goes through onBackPressed, which also opens MainActivity and
        // finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                onBackPressed();


            }
        });
        final TextView outputTextView = (TextView) findViewById(R.id.output);
        analytics=new JWPlayerAnalytics(getApplicationContext());


        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.activity_jwplayerview);


        // Without a connection no lookup is made, so the player view is still created below but
        // never receives a file.
        if (Utils.isConnected(JWPlayerShareActivity.this)) {

            final String username = PreferenceHelper.getInstance(JWPlayerShareActivity.this).readPreference("USER_NAME");
            url=data.toString()+"/"+username;

            // Example: if the link is the share-host prefix followed by v/42 and the stored user
            // name is 9876, url ends in v/42/9876, and removing the prefix leaves sharePath as
            // v/42/9876.
            String sharePath=url.replace("http://share.video.example/","");


            // Retrofit delivers this callback asynchronously after onCreate has returned, so
            // mPlayerView, assigned further down, is already set when success runs.
            ApiService.getShareService().getShareLink(sharePath, new Callback<ShareGetResponse>() {
                @Override
                public void success(ShareGetResponse shareGetResponse, Response response) {
                    // The returned link becomes the played file; title and description are left
                    // empty.
                    url1=shareGetResponse.getLink();
                    PlaylistItem pi = new PlaylistItem.Builder()
                            .file(url1)
                            .title("")
                            .description("")
                            .build();
                    mPlayerView.load(pi);
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the waiting text is hidden so the screen no longer shows a load
                    // in progress, and a server-error toast appears instead.
                    findViewById(R.id.txtplzwait).setVisibility(View.GONE);
                    ToastUtil.showToastCenter(JWPlayerShareActivity.this, getString(R.string.server_refused), Toast.LENGTH_SHORT);
                }
            });


        }
        else{
            ToastUtil.showToastCenter(JWPlayerShareActivity.this, "No Internet Connection", Toast.LENGTH_SHORT);
        }




        // This config is built before the share callback can run, so the file actually played
        // comes from the load() call in success.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .file(url1)
                .autostart(true)
                .build();

        mPlayerView = new JWPlayerView(this, playerConfig);
        // The activity itself is one of two fullscreen listeners: it handles the action bar and
        // layout, while the second one, added below, only records analytics.
        mPlayerView.addOnFullscreenListener(this);

        new KeepScreenOnHandler(mPlayerView, getWindow());

        mEventHandler = new JWEventHandler(mPlayerView, outputTextView);

        ViewGroup jwPlayerViewContainer = (ViewGroup) findViewById(R.id.jwplayer);
        jwPlayerViewContainer.addView(mPlayerView);
        // Built-in controls are turned off here and turned off again after every configuration
        // change.
        mPlayerView.setControls(false);

        mPlayerView.addOnFullscreenListener(new VideoPlayerEvents.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean fullscreen) {
                Log.i("JWPlayerVideoEvent", "FullScreen "+fullscreen);
                // The event value is the current date and time in the default locale's format, so
                // the server receives the key FullScreen with that formatted timestamp.
                String date = DateFormat.getDateTimeInstance().format(new Date());

                analytics.PlayerAnalytics("FullScreen",date);
            }
        });

        mPlayerView.addOnPlayListener(new VideoPlayerEvents.OnPlayListener() {
            @Override
            public void onPlay(PlayerState playerState) {
                Log.i("JWPlayerVideoEvent", "Play "+playerState.toString());
                String date = DateFormat.getDateTimeInstance().format(new Date());
                // The waiting text is looked up and hidden on every play event, not only the
                // first.
                TextView plswait=(TextView) findViewById(R.id.txtplzwait);
                plswait.setVisibility(View.GONE);
               // The key is the PlayerState enum name rather than a fixed word, unlike the pause
               // and fullscreen events.
               analytics.PlayerAnalytics(playerState.name(),date);
            }
        });

        mPlayerView.addOnPauseListener(new VideoPlayerEvents.OnPauseListener() {
            @Override
            public void onPause(PlayerState playerState) {
                Log.i("JWPlayerVideoEvent", "Pause "+playerState);
                String date = DateFormat.getDateTimeInstance().format(new Date());
                analytics.PlayerAnalytics("Pause",date);
            }
        });

        // The listeners from here down only write to the log and send nothing to analytics; the
        // completion listener does nothing at all.
        mPlayerView.addOnAudioTrackChangedListener(new VideoPlayerEvents.OnAudioTrackChangedListener() {
            @Override
            public void onAudioTrackChanged(int audioTrack) {
                Log.i("JWPlayerVideoEvent", "AudioTrack "+audioTrack);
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
            public void onMeta(Metadata metadata) {
                Log.i("JWPlayerVideoEvent", "Metadata "+metadata.toString());
            }
        });

        mPlayerView.addOnMuteListener(new VideoPlayerEvents.OnMuteListener() {
            @Override
            public void onMute(boolean mute) {
                Log.i("JWPlayerVideoEvent", "Mute "+mute);
            }
        });

        mPlayerView.addOnVisualQualityListener(new VideoPlayerEvents.OnVisualQualityListener() {
            @Override
            public void onVisualQuality(VisualQuality visualQuality) {
                Log.i("JWPlayerVideoEvent", "VisualLayout "+visualQuality.toString());
            }
        });

        mPlayerView.addOnQualityLevelsListener(new VideoPlayerEvents.OnQualityLevelsListener() {
            @Override
            public void onQualityLevels(List<QualityLevel> list) {
                Log.i("JWPlayerVideoEvent", "QualityLevel "+list.toString());
            }
        });

        mPlayerView.addOnAdClickListener(new AdvertisingEvents.OnAdClickListener() {
            @Override
            public void onAdClick(String s) {
                Log.i("JWPlayerVideoEvent", "AdClick "+s);
            }
        });

        mPlayerView.addOnAdImpressionListener(new AdvertisingEvents.OnAdImpressionListener() {
            @Override
            public void onAdImpression(String s, String s1, String s2) {
                Log.i("JWPlayerVideoEvent", "AdImpression "+s+" "+s1+" "+s2);
            }
        });


        mPlayerView.addOnAdSkippedListener(new AdvertisingEvents.OnAdSkippedListener() {
            @Override
            public void onAdSkipped(String s) {
                Log.i("JWPlayerVideoEvent", "AdSkip "+s);
            }
        });

        mPlayerView.addOnAdStartedListener(new AdvertisingEvents.OnAdStartedListener() {
            @Override
            public void onAdStarted(String s, String s1) {
                Log.i("JWPlayerVideoEvent", "AdStarted "+s+" "+s1);
            }
        });

        mPlayerView.addOnAdTimeListener(new AdvertisingEvents.OnAdTimeListener() {
            @Override
            public void onAdTime(String s, long l, long l1, int i) {
                Log.i("JWPlayerVideoEvent", "AdTime "+s+" "+l+" "+l1+" "+i);
            }
        });

        mPlayerView.addOnCompleteListener(new VideoPlayerEvents.OnCompleteListener() {
            @Override
            public void onComplete() {



            }
        });


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape turns fullscreen on and any other orientation turns it off.
        mPlayerView.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true);

        mPlayerView.setControls(false);


        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback is passed to the player view first, so the player's state
        // follows the activity's.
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
        boolean result;
        // Back while fullscreen only leaves fullscreen and returns false without calling super.
        // Otherwise the default handling runs, which leads to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayerView.getFullscreen()) {
            mPlayerView.setFullscreen(false, true);
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        // getSupportActionBar() can return null when the theme supplies no action bar, hence the
        // check.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (fullscreen) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        // Turning off fitsSystemWindows in fullscreen lets the layout extend under the system
        // bars; it is turned back on when fullscreen ends.
        mCoordinatorLayout.setFitsSystemWindows(!fullscreen);
    }

    @Override
    public void onBackPressed() {
        // Each back press that reaches here starts MainActivity, whatever launched this activity,
        // and ends this screen.
        super.onBackPressed();
        Intent inthome=new Intent(JWPlayerShareActivity.this, MainActivity.class);
        startActivity(inthome);
        finish();
    }



}
