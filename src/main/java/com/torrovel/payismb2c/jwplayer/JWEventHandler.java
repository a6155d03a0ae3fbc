/*
 * Turns four player events (play, pause, complete and fullscreen) into a debug log entry and one
 * line of visible text. The constructor registers the handler with the player, so creating an
 * instance is the only setup needed. Every callback goes through updateOutput. The only state is
 * the TextView.
 */
package com.torrovel.payismb2c.jwplayer;

import android.widget.TextView;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.torrovel.payismb2c.utils.LogUtil;

/**
 * Self-reporting event log: listens to the player and appends the name of each event it
 * receives to the output TextView, one per line.
 */
public class JWEventHandler implements VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnCompleteListener,
        VideoPlayerEvents.OnFullscreenListener {

    private final TextView mOutput;

    public JWEventHandler(JWPlayerView jwPlayerView, TextView output) {
        mOutput = output;
        // The class has no method that removes these listeners, so the handler keeps reporting for
        // as long as the player holds it.
        jwPlayerView.addOnPlayListener(this);
        jwPlayerView.addOnPauseListener(this);
        jwPlayerView.addOnCompleteListener(this);
        jwPlayerView.addOnFullscreenListener(this);
    }

    private void updateOutput(String event) {
        LogUtil.debug("JWEventHandler", event);
        // append keeps the earlier lines, so the view grows into a running history in event order.
        mOutput.append(event + "\n");
    }

    @Override
    public void onPlay(PlayerState oldState) {
        updateOutput("onPlay");
    }

    @Override
    public void onPause(PlayerState oldState) {
        updateOutput("onPause");
    }

    @Override
    public void onComplete() {
        updateOutput("onComplete");
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        // The fullscreen flag is not written, so entering and leaving fullscreen produce the same
        // line.
        updateOutput("onFullscreen");
    }
}
