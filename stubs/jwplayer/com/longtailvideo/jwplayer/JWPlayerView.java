package com.longtailvideo.jwplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JW Player Android SDK's JWPlayerView. It renders no video: it is a black
 * view that "plays" the item it is given.
 * - load() with an autostart config plays the item at once (play listeners, with the state the
 *   player was in before), and the item completes PLAY_TIME_MS later (complete listeners),
 *   posted on the main looper. Without autostart the item is only loaded.
 * - onPause() pauses a playing item (pause listeners) and onResume() plays it on for the time
 *   it had left; onDestroy() cancels it.
 * - setFullscreen() tells the fullscreen listeners when the mode changes.
 * There is no real media, seeking, audio track, mute, quality, display click or ad here, so the
 * listeners for those events are taken and never called.
 */
public class JWPlayerView extends FrameLayout {

    /** How long every item plays, in milliseconds. */
    public static final long PLAY_TIME_MS = 3000;

    private final boolean autostart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.IDLE;
    private boolean fullscreen;
    private boolean pausedByActivity;
    private long remainingMs;
    private long playingSince;

    private final List<VideoPlayerEvents.OnFullscreenListener> fullscreenListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnPlayListener> playListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnPauseListener> pauseListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnCompleteListener> completeListeners = new ArrayList<>();

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            state = PlayerState.COMPLETE;
            for (VideoPlayerEvents.OnCompleteListener listener : new ArrayList<>(completeListeners)) {
                listener.onComplete();
            }
        }
    };

    public JWPlayerView(Context context, PlayerConfig config) {
        super(context);
        autostart = config.getAutostart();
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Replaces whatever was loaded before, and plays the item when the config says autostart.
     */
    public void load(PlaylistItem item) {
        handler.removeCallbacks(completion);
        state = PlayerState.IDLE;
        pausedByActivity = false;
        remainingMs = PLAY_TIME_MS;
        if (autostart) {
            play();
        }
    }

    private void play() {
        PlayerState oldState = state;
        state = PlayerState.PLAYING;
        playingSince = SystemClock.uptimeMillis();
        handler.postDelayed(completion, remainingMs);
        for (VideoPlayerEvents.OnPlayListener listener : new ArrayList<>(playListeners)) {
            listener.onPlay(oldState);
        }
    }

    public void setControls(boolean controls) {
        // No controls are drawn, so there is nothing to show or hide.
    }

    /**
     * Tells the fullscreen listeners when the mode changes; allowRotation is not used here.
     */
    public void setFullscreen(boolean state, boolean allowRotation) {
        if (fullscreen != state) {
            fullscreen = state;
            for (VideoPlayerEvents.OnFullscreenListener listener : new ArrayList<>(fullscreenListeners)) {
                listener.onFullscreen(state);
            }
        }
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    /** Plays on an item that onPause() paused. */
    public void onResume() {
        if (pausedByActivity && state == PlayerState.PAUSED) {
            pausedByActivity = false;
            play();
        }
    }

    /** Pauses a playing item, keeping the time it has left. */
    public void onPause() {
        if (state == PlayerState.PLAYING) {
            handler.removeCallbacks(completion);
            remainingMs -= SystemClock.uptimeMillis() - playingSince;
            state = PlayerState.PAUSED;
            pausedByActivity = true;
            for (VideoPlayerEvents.OnPauseListener listener : new ArrayList<>(pauseListeners)) {
                listener.onPause(PlayerState.PLAYING);
            }
        }
    }

    /** Cancels a pending completion, so no listener is called after the screen is gone. */
    public void onDestroy() {
        handler.removeCallbacks(completion);
        state = PlayerState.IDLE;
    }

    public void addOnFullscreenListener(VideoPlayerEvents.OnFullscreenListener listener) {
        fullscreenListeners.add(listener);
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        playListeners.add(listener);
    }

    public void addOnPauseListener(VideoPlayerEvents.OnPauseListener listener) {
        pauseListeners.add(listener);
    }

    public void addOnCompleteListener(VideoPlayerEvents.OnCompleteListener listener) {
        completeListeners.add(listener);
    }

    // The events below never happen here (see the class comment): their listeners are not kept.

    public void removeOnSeekListener(VideoPlayerEvents.OnSeekListener listener) {
    }

    public void addOnAudioTrackChangedListener(VideoPlayerEvents.OnAudioTrackChangedListener listener) {
    }

    public void addOnDisplayClickListener(VideoPlayerEvents.OnDisplayClickListener listener) {
    }

    public void addOnMetaListener(VideoPlayerEvents.OnMetaListener listener) {
    }

    public void addOnMuteListener(VideoPlayerEvents.OnMuteListener listener) {
    }

    public void addOnVisualQualityListener(VideoPlayerEvents.OnVisualQualityListener listener) {
    }

    public void addOnQualityLevelsListener(VideoPlayerEvents.OnQualityLevelsListener listener) {
    }

    public void addOnAdClickListener(AdvertisingEvents.OnAdClickListener listener) {
    }

    public void addOnAdImpressionListener(AdvertisingEvents.OnAdImpressionListener listener) {
    }

    public void addOnAdSkippedListener(AdvertisingEvents.OnAdSkippedListener listener) {
    }

    public void addOnAdStartedListener(AdvertisingEvents.OnAdStartedListener listener) {
    }

    public void addOnAdTimeListener(AdvertisingEvents.OnAdTimeListener listener) {
    }
}
