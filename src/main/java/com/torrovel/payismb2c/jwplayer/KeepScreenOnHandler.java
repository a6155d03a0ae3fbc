/*
 * Ties the window's FLAG_KEEP_SCREEN_ON to playback. The flag is set on play and cleared on pause
 * or completion. The constructor registers all three listeners, so building the handler is the
 * only setup. Only the given window is affected.
 */
package com.torrovel.payismb2c.jwplayer;

import android.view.Window;
import android.view.WindowManager;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Keeps the screen on while the player is playing, and lets it turn off again when playback
 * pauses or completes.
 */
public class KeepScreenOnHandler implements VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnCompleteListener {

    private final Window mWindow;

    public KeepScreenOnHandler(JWPlayerView jwPlayerView, Window window) {
        mWindow = window;
        jwPlayerView.addOnPlayListener(this);
        jwPlayerView.addOnPauseListener(this);
        jwPlayerView.addOnCompleteListener(this);
    }

    @Override
    public void onPlay(PlayerState oldState) {
        // Adding a flag that is already set changes nothing, so repeated play events are harmless.
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause(PlayerState oldState) {
        // Clearing a flag that is not set is a no-op, so a pause after completion does no harm.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onComplete() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
