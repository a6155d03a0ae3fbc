/*
 * Plays one video chosen by the launching intent and lists the other videos of a category below
 * it. onCreate reads the video details from the intent extras, starts the category listing
 * request, builds a JWPlayerView with autostart and hidden controls, and attaches event listeners.
 * The listeners log player and advert events, and some also record analytics. When playback
 * completes, the user's wallet is credited and the video is marked watched, but only if neither
 * was done before. The videoIsWatched and videoViewed flags are shared between the completion
 * listener, the watched-request callback and onBackPressed. Tapping another listed video restarts
 * this activity with that video's extras and finishes the current one.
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
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
import com.torrovel.payismb2c.adapters.VideoPlayingPageAdapter;
import com.torrovel.payismb2c.customviews.RevealBackgroundView;
import com.torrovel.payismb2c.fragments.dialogs.ShareDialogFragment;
import com.torrovel.payismb2c.models.VideoListingCard;
import com.torrovel.payismb2c.retrofit.ApiService;
import com.torrovel.payismb2c.retrofit.videoWatched.PutVideoWatched;
import com.torrovel.payismb2c.retrofit.videoWatched.VideoWatchedResponse;
import com.torrovel.payismb2c.retrofit.videolisting.VideoListing;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalancePost;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.utils.LogUtil;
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
 * This class is an example implementation of an Android Activity using the
 * JWPlayerView to play video.
 */
public class JWPlayerViewExample extends
        AppCompatActivity implements VideoPlayerEvents.OnFullscreenListener, RevealBackgroundView.OnStateChangeListener {

    /**
     * Created once in onCreate; every lifecycle override and the fullscreen and back handling call
     * it, so it must be set before they run.
     */
    private JWPlayerView mPlayerView;

    private JWEventHandler mEventHandler; // Just logs events

    /**
     * Action of the broadcast sent after a successful wallet credit; it carries the new free and
     * total cash amounts.
     */
    public static final String WALLET_AMOUNT_UPDATE = "com.torrovel.payismb2c.jwplayer.WALLET_AMOUNT_UPDATE";

    private RecyclerView mRecyclerView;
    private VideoPlayingPageAdapter mAdapter;
    private CoordinatorLayout mCoordinatorLayout;
    /**
     * Handed to both adapters; the second adapter's click listener inserts "clicked" entries into
     * it.
     */
    private List<String> itemsList = new ArrayList<>();
    public static final String ARG_PAGE = "ARG_PAGE";
    int width;
    private int mPage;
    RevealBackgroundView vRevealBackground;
    private List<String> images = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private List<Integer> listofImageIds = new ArrayList<>();
    private String videoUrl;
    private ProgressBar progresslayout;
    private List<VideoListingCard> videoListingCards;
    private String videoTitle;
    private String videoDescription;
    private String amount;
    private int position;
    private int views;
    private int shares;
    private String url;
    private String videoId;
    private String shareAmount;
    /**
     * Set only by a successful watched request; it blocks a second reward in this session and
     * makes onBackPressed return a result.
     */
    private boolean videoViewed = false;
    /**
     * Passed to the adapter at construction, so at that point it always holds its default false.
     */
    private boolean videoWatched;
    private CastManager mCastManager;
    /**
     * Starts from the VIDEO_WATCHED extra and is also set when the watched request succeeds; when
     * true, completion neither pays nor offers an amount to share.
     */
    private boolean videoIsWatched = false;

    private String categoryUrl;
    private String thumbnail;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    JWPlayerAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jwplayerview);


        //Extracting video details from the launching intent
        Bundle bundle = getIntent().getExtras();
        // Every video field comes from the extras; videoId must be present, because the listing
        // callback calls equals on it.
        videoUrl = bundle.getString("VIDEO_URL");
        videoTitle = bundle.getString("VIDEO_TITLE");
        videoId = bundle.getString("VIDEO_ID");
        shares = bundle.getInt("SHARES");
        Log.i("shring", "" + shares);
        views = bundle.getInt("VIEWS");
        videoDescription = bundle.getString("VIDEO_DESCRIPTION");
        categoryUrl = bundle.getString("CATEGORY_URL");
        amount = bundle.getString("AMOUNT");
        position = bundle.getInt("POSITION");
        videoIsWatched = bundle.getBoolean("VIDEO_WATCHED", false);

        // Runs before the player is built, so the listing request is already in flight while the
        // player loads.
        initViewsRecyleview();

        TextView outputTextView = (TextView) findViewById(R.id.output);

        //Player analytics

        analytics = new JWPlayerAnalytics(getApplicationContext());


        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.activity_jwplayerview);
        // Load a media source
        PlaylistItem playlistItem = new PlaylistItem.Builder()
                .file(videoUrl)
                .title("")
                .description("")
                .build();


        // Initialize JW Player
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .file(videoUrl)
                .autostart(true)
                .build();

        // The view is built with the URL and autostart, so playback begins after
        // load(playlistItem) at the end of onCreate without a tap.
        mPlayerView = new JWPlayerView(this, playerConfig);
        // The activity itself receives fullscreen changes to hide or show the action bar; a second
        // fullscreen listener is added below for analytics, and both are called.
        mPlayerView.addOnFullscreenListener(this);
        // Keeps the screen on during media playback
        KeepScreenOnHandler keepScreenOnHandler = new KeepScreenOnHandler(
                mPlayerView, getWindow());

        // Setup self-reporting event logging
        mEventHandler = new JWEventHandler(mPlayerView, outputTextView);

        // Attach the player view to its container and hide the player controls
        ViewGroup viewHolder = (ViewGroup) findViewById(R.id.jwplayer);
        // Controls are turned off right after attaching; onConfigurationChanged turns them off
        // again after each fullscreen change.
        viewHolder.addView(mPlayerView);
        mPlayerView.setControls(false);

        // onFullScreen
        mPlayerView.addOnFullscreenListener(new VideoPlayerEvents.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean b) {
                // Records each fullscreen change with the device's current date-time string,
                // formatted in the default locale.
                Log.i("JWPlayerVideoEvent", "FullScreen " + b);

                String currentTime = DateFormat.getDateTimeInstance().format(new java.util.Date());
                analytics.PlayerAnalytics("FullScreen", currentTime);
            }
        });

        // Remove the listener
        mPlayerView.removeOnSeekListener(new VideoPlayerEvents.OnSeekListener() {
            @Override
            public void onSeek(int i, int i1) {

            }
        });

        mPlayerView.addOnPlayListener(new VideoPlayerEvents.OnPlayListener() {
            @Override
            public void onPlay(PlayerState playerState) {
                // Hides the "please wait" text on each play event and records the state's enum
                // name, not a fixed label, as the analytics event.
                Log.i("JWPlayerVideoEvent", "Play " + playerState.toString());
                TextView textView = (TextView) findViewById(R.id.txtplzwait);
                textView.setVisibility(View.GONE);
                String currentTime = DateFormat.getDateTimeInstance().format(new java.util.Date());
                analytics.PlayerAnalytics(playerState.name(), currentTime);
            }
        });

        mPlayerView.addOnPauseListener(new VideoPlayerEvents.OnPauseListener() {
            @Override
            public void onPause(PlayerState playerState) {

                // Pause is recorded under the fixed label "Pause", unlike play, which uses the
                // state name.
                Log.i("JWPlayerVideoEvent", "Pause " + playerState);
                String currentTime = DateFormat.getDateTimeInstance().format(new java.util.Date());
                analytics.PlayerAnalytics("Pause", currentTime);
            }
        });

        // The listeners from here through the advert events only write to the log; none of them
        // change state.
        mPlayerView.addOnAudioTrackChangedListener(new VideoPlayerEvents.OnAudioTrackChangedListener() {
            @Override
            public void onAudioTrackChanged(int i) {
                Log.i("JWPlayerVideoEvent", "AudioTrack " + i);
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
                Log.i("JWPlayerVideoEvent", "Metadata " + metadata.toString());
            }
        });

        mPlayerView.addOnMuteListener(new VideoPlayerEvents.OnMuteListener() {
            @Override
            public void onMute(boolean b) {

                Log.i("JWPlayerVideoEvent", "Mute " + b);
            }
        });

        mPlayerView.addOnVisualQualityListener(new VideoPlayerEvents.OnVisualQualityListener() {
            @Override
            public void onVisualQuality(VisualQuality visualQuality) {
                Log.i("JWPlayerVideoEvent", "VisualLayout " + visualQuality.toString());
            }
        });

        mPlayerView.addOnQualityLevelsListener(new VideoPlayerEvents.OnQualityLevelsListener() {
            @Override
            public void onQualityLevels(List<QualityLevel> list) {
                Log.i("JWPlayerVideoEvent", "QualityLevel " + list.toString());
            }
        });


            //Advertising Events


        //onAdClick

        mPlayerView.addOnAdClickListener(new AdvertisingEvents.OnAdClickListener() {
            @Override
            public void onAdClick(String s) {
                Log.i("JWPlayerVideoEvent", "AdClick " + s);
            }
        });

        //onAdImpression


        mPlayerView.addOnAdImpressionListener(new AdvertisingEvents.OnAdImpressionListener() {
            @Override
            public void onAdImpression(String s, String s1, String s2) {
                // Logs the three impression strings joined by single spaces.
                Log.i("JWPlayerVideoEvent", "AdImpression " + s +" "+ s1 +" "+s2);
            }
        });

        // onAdSkipped

        mPlayerView.addOnAdSkippedListener(new AdvertisingEvents.OnAdSkippedListener() {
            @Override
            public void onAdSkipped(String s) {

                Log.i("JWPlayerVideoEvent", "AdSkip " + s);
            }
        });


        //onAdStarted

        mPlayerView.addOnAdStartedListener(new AdvertisingEvents.OnAdStartedListener() {
            @Override
            public void onAdStarted(String s, String s1) {

                Log.i("JWPlayerVideoEvent", "AdStarted " + s +" "+s1);

            }
        });

        //onAdTime

        mPlayerView.addOnAdTimeListener(new AdvertisingEvents.OnAdTimeListener() {
            @Override
            public void onAdTime(String s, long l, long l1, int i) {
                // Logs the advert time values in the order the callback delivers them.
                Log.i("JWPlayerVideoEvent", "AdTime " + s +" "+ l +" "+l1 + " "+i);
            }
        });


        //onComplete

        mPlayerView.addOnCompleteListener(new VideoPlayerEvents.OnCompleteListener() {
            @Override
            public void onComplete() {

                //if video is not watched and video complete
                final String username = PreferenceHelper.getInstance(JWPlayerViewExample.this).readPreference("USER_NAME");



                 // Pays only when the video was not already watched before launch and has not been
                 // marked watched in this session. Both requests are asynchronous, so on the first
                 // completion of an unwatched video this branch runs, and the check below still
                 // sees videoIsWatched false.
                 if(videoIsWatched == false && videoViewed == false) {
                     // The wallet credit and the watched request are sent independently, so either
                     // one can succeed while the other fails.
                     walletTransaction(username, amount);
                     callVideoWatchedApi();
                     Log.i("JWPlayerVideoEvent", "On Complete");
                 }

                // If VIDEO_WATCHED was true, shareAmount is null; otherwise it equals the video's
                // AMOUNT extra, including on the first completion, before the watched request
                // returns.
                if(videoIsWatched){
                    shareAmount = null;
                }else {
                    shareAmount = amount;
                }


                // A new fragment transaction is stored in the fields on each completion, so the
                // share dialog appears again every time the video completes.
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();

                final ShareDialogFragment shareDialogFragment = ShareDialogFragment.getInstance(shareAmount,videoUrl);
                shareDialogFragment.show(fragmentTransaction, "dialog");


            }
        });

        // Loading the item starts playback because of autostart; the title and description given
        // to the player are empty, and the real ones are passed to the adapter instead.
        mPlayerView.load(playlistItem);

    }

    /**
     * Sends the user id and video id with the stored access token. Only a status code of 200 in
     * the response body marks the video watched; any other code changes nothing, and a transport
     * failure shows a toast.
     */
    private void callVideoWatchedApi() {
        if (Utils.isConnected(this)) {
            // The token and user name are read again on each call, so changes made elsewhere to
            // these preferences take effect on the next request.
            String token = PreferenceHelper.getInstance(this).readPreference("ACCESS_TOKEN");
            final String username = PreferenceHelper.getInstance(this).readPreference("USER_NAME");
            PutVideoWatched putVideoWatched = new PutVideoWatched();
            putVideoWatched.setUserid(username);
            putVideoWatched.setVideoid(videoId);

            ApiService.getService().videoWatched(
                    token,
                    putVideoWatched,

                    new Callback<VideoWatchedResponse>() {


                        @Override
                        public void success(VideoWatchedResponse videoWatchedResponse, Response response) {


                            // Sets all three watched flags, so a later completion skips the reward
                            // and the share amount becomes null, and back navigation reports the
                            // position.
                            if (videoWatchedResponse.getStatuscode() == 200) {

                                videoViewed = true;
                                videoWatched = true;
                                videoIsWatched = true;
                                // Refreshes the list, although the adapter was built with the
                                // watched value that was current at that moment.
                                mAdapter.notifyDataSetChanged();
                                LogUtil.debug("kkkkWatched", videoWatchedResponse.getData().get_id());


                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            ToastUtil.showToastCenter(JWPlayerViewExample.this, getString(R.string.server_refused), Toast.LENGTH_SHORT);
                        }
                    });



        } else {
            ToastUtil.showToastCenter(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Credits the amount for this video to the account. The mobile number is read from the
     * USER_NAME preference rather than taken from the username argument. On success it broadcasts
     * the new balances; on failure or with no connection, the user only sees a toast.
     */
    public void walletTransaction(final String  username, String amount){

        LogUtil.debug("wallet_update",amount);

        if (Utils.isConnected(this)) {


            final String mobileNumber = PreferenceHelper.getInstance(this).readPreference("USER_NAME");
            WalletBalancePost walletBalancePost = new WalletBalancePost();
            walletBalancePost.setMobilenumber(mobileNumber);
            walletBalancePost.setAmount(amount);
            walletBalancePost.setVideoid(videoId);
            String token = PreferenceHelper.getInstance(this).readPreference("ACCESS_TOKEN");

            ApiService.getWalletService().walletTransaction(
                    token,
                    walletBalancePost,


                    new Callback<WalletBalanceResponse>() {
                        @Override
                        public void success(WalletBalanceResponse walletBalanceResponse, Response response) {

                            // Calling wallet broadcast receiver to update wallet
                            Intent walletBroadCastIntent = new Intent(JWPlayerViewExample.WALLET_AMOUNT_UPDATE);
                            // Limiting the intent to this app's package keeps the balance
                            // broadcast from reaching other apps' receivers.
                            walletBroadCastIntent.setPackage(getPackageName());
                            // Both extras come from the response data, so a success callback
                            // without data would fail here.
                            walletBroadCastIntent.putExtra("WALLET_FREE_CASH",walletBalanceResponse.getData().getFreecash());
                            walletBroadCastIntent.putExtra("WALLET_TOTAL_CASH",walletBalanceResponse.getData().getTotal());

                            sendBroadcast(walletBroadCastIntent);




                        }
                        @Override
                        public void failure(RetrofitError error) {
                            ToastUtil.showToastCenter(JWPlayerViewExample.this, getString(R.string.server_refused), Toast.LENGTH_SHORT);
                        }


                    });

        } else {
            ToastUtil.showToastCenter(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
        }
    }


    // adding onConfigurationChanged , onResume, onPause, onDestroy, onKeyDown to Activity Life Cycle Method
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape means fullscreen and portrait means not fullscreen; the player's fullscreen
        // listeners then update the action bar and record analytics.
        boolean isFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mPlayerView.setFullscreen(isFullscreen, true);
        mPlayerView.setControls(false);
        super.onConfigurationChanged(newConfig);



    }

    @Override
    protected void onResume() {
        // The player is resumed before, and paused before, the activity's own superclass calls.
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
        // Releases the player before the activity is destroyed; no listener is removed explicitly.
        mPlayerView.onDestroy();
        super.onDestroy();


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While fullscreen, Back only leaves fullscreen. Returning without calling super skips the
        // default handling for this key press, so the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mPlayerView.getFullscreen()) {
            mPlayerView.setFullscreen(false, true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // mark full screen
    @Override
    public void onFullscreen(boolean fullscreen) {
        // Fullscreen hides the action bar and turns off fitsSystemWindows, so the layout can
        // extend under the system bars; leaving fullscreen reverses both.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (fullscreen) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        mCoordinatorLayout.setFitsSystemWindows(!fullscreen);
    }


    // Initiate Recycleview Here

    private void initViewsRecyleview() {



        // The list is created empty before the adapter is built and is filled later by the listing
        // callback, so the adapter starts with no cards.
        videoListingCards = new ArrayList<>();

        final String username = PreferenceHelper.getInstance(this).readPreference("USER_NAME");
        // The category is fixed to "movies" whatever CATEGORY_URL holds; the user id is the
        // USER_NAME preference.
        url = "getCategoryVideos?category=" + "movies" + "&userid=" + username;
        String token = PreferenceHelper.getInstance(this).readPreference("ACCESS_TOKEN");
        if (Utils.isConnected(this)) {


            // The callbacks use progresslayout and mAdapter, which are only assigned further down
            // in this method, so they depend on the response arriving after this method has
            // returned.
            ApiService.getService().getVideoListing(url,token,
                    new Callback<VideoListing>() {
                        @Override
                        public void success(VideoListing videoListing, Response response) {

                            progresslayout.setVisibility(View.GONE);
                            // adding data to list from API

                            for(int i=0; i<videoListing.getData().length; i++) {
                                // Leaves out the video now playing; for example, five results
                                // including this videoId give four cards.
                                if (!videoId.equals(videoListing.getData()[i].get_id())) {
                                    videoListingCards.add(new VideoListingCard(
                                            videoListing.getData()[i].getVideoUrl(),
                                            videoListing.getData()[i].getUploadedDateTime(),
                                            (videoListing.getData()[i].get__v()),
                                            videoListing.getData()[i].isWatched(),
                                            videoListing.getData()[i].getShares(),
                                            videoListing.getData()[i].getAmount(),
                                            videoListing.getData()[i].getTitle(),
                                            videoListing.getData()[i].getCategory(),
                                            videoListing.getData()[i].get_id(),
                                            videoListing.getData()[i].getViews(),
                                            videoListing.getData()[i].getDescription(),
                                            videoListing.getData()[i].getThumbnailUrl(),
                                            videoListing.getData()[i].getCategoryUrl(),
                                            videoListing.getData()[i].getBrand()
                                    ));
                                }

                            }





                            // Cards are added to the same list instance given to the adapter, so
                            // one refresh after the loop shows them all.
                            mAdapter.notifyDataSetChanged();

                        }
                        @Override
                        public void failure(RetrofitError error) {
                            progresslayout.setVisibility(View.GONE);
                            ToastUtil.showToastCenter(JWPlayerViewExample.this, getString(R.string.server_refused), Toast.LENGTH_SHORT);
                        }
                    });
        }

        else {
            // With no connection, the list stays empty and the progress bar stays visible, because
            // only the callbacks hide it.
            ToastUtil.showToastCenter(this, "No Internet Connection", Toast.LENGTH_SHORT);
        }


        final Display display = getWindowManager().getDefaultDisplay();
        // The display width is read once and passed to each adapter as a constructor argument.
        width = display.getWidth();



        mRecyclerView = (RecyclerView) this.findViewById(R.id.rvUserProfile);
        progresslayout = (ProgressBar) this.findViewById(R.id.lb_progress);
        progresslayout.setVisibility(View.VISIBLE);
        // Built from values read in onCreate; onStateChange builds a second adapter from the same
        // arguments.
        mAdapter = new VideoPlayingPageAdapter(itemsList, width,this,videoListingCards,videoTitle,amount,videoDescription,shares,views,videoWatched);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListItemClickListener(new VideoPlayingPageAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {


                // nameList is cleared here but not filled anywhere else in this class.
                nameList.clear();


                Intent intent = new Intent(JWPlayerViewExample.this, JWPlayerViewExample.class);
                // Adapter positions are one higher than card indexes, so position 1 opens
                // videoListingCards.get(0); position 0 would throw.
                intent.putExtra("VIDEO_ID",videoListingCards.get(position-1).get_id());
                intent.putExtra("VIDEO_TITLE",videoListingCards.get(position-1).getTitle());
                intent.putExtra("VIDEO_URL",videoListingCards.get(position-1).getVideoUrl());
                intent.putExtra("SHARES",videoListingCards.get(position-1).getShares());
                intent.putExtra("VIDEO_DESCRIPTION",videoListingCards.get(position-1).getDescription());
                intent.putExtra("VIEWS",videoListingCards.get(position-1).getViews());
                intent.putExtra("AMOUNT",videoListingCards.get(position-1).getAmount());
                intent.putExtra("CATEGORY_URL",videoListingCards.get(position-1).getCategoryUrl());
                intent.putExtra("THUMBNAIL",videoListingCards.get(position-1).getThumbnailUrl());
                intent.putExtra("VIDEO_WATCHED", videoListingCards.get(position-1).isWatched());
                // The adapter position, not the card index, is passed on, and onBackPressed
                // returns it as the result.
                intent.putExtra("POSITION", position);

                startActivity(intent);
                // Finishing after starting the new instance replaces this screen, so Back from the
                // next video does not come back here.
                finish();
            }
        });

        vRevealBackground = (RevealBackgroundView) findViewById(R.id.vRevealBackground);

        // Runs after mRecyclerView has been found above, because it sets that view's layout
        // manager.
        setupUserProfileGrid();
    }

    private void setupUserProfileGrid() {
        // A staggered grid with one span arranges the cards as a single vertical column.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // assign layout manager to recycler view
        mRecyclerView.setLayoutManager(layoutManager);

        // Adding scroll listener to recycleview
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void onStateChange(int state) {
        // 2: the reveal animation has finished
        if(2 == state) {
            // Once the reveal finishes, the list becomes visible with a new adapter whose clicks
            // insert "clicked" into itemsList at the tapped position rather than opening a video.
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter = new VideoPlayingPageAdapter(itemsList, width,this,videoListingCards,videoTitle,amount,videoDescription,shares,views,videoWatched);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setListItemClickListener(new VideoPlayingPageAdapter.ListItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    itemsList.add(position, "clicked");
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Any state other than 2 hides the list, though it still takes up its space in the
            // layout.
            mRecyclerView.setVisibility(View.INVISIBLE);

        }
    }


    @Override
    public void onBackPressed() {

        // Only after a successful watched request does the activity return result code 5, with the
        // same intent extras and this screen's POSITION, so the caller can update that row.
        // Otherwise Back works as usual.
        if(videoViewed) {

                    Intent intent = getIntent();
                    intent.putExtra("POSITION", position);
                    setResult(5,intent);
                    finish();
                    super.onBackPressed();


               }

         else {
            super.onBackPressed();
        }
    }



}
