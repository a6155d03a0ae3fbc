package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.media.adaptive.QualityLevel;
import com.longtailvideo.jwplayer.media.adaptive.VisualQuality;
import com.longtailvideo.jwplayer.media.meta.Metadata;

import java.util.List;

/**
 * Stand-in for the JW Player Android SDK's VideoPlayerEvents: the playback listeners a
 * JWPlayerView takes, one method each.
 */
public interface VideoPlayerEvents {

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface OnSeekListener {
        void onSeek(int position, int offset);
    }

    /** oldState is the state the player was in before it started playing. */
    interface OnPlayListener {
        void onPlay(PlayerState oldState);
    }

    /** oldState is the state the player was in before it paused. */
    interface OnPauseListener {
        void onPause(PlayerState oldState);
    }

    interface OnAudioTrackChangedListener {
        void onAudioTrackChanged(int audioTrack);
    }

    interface OnDisplayClickListener {
        void onDisplayClick();
    }

    interface OnMetaListener {
        void onMeta(Metadata metadata);
    }

    interface OnMuteListener {
        void onMute(boolean mute);
    }

    interface OnVisualQualityListener {
        void onVisualQuality(VisualQuality visualQuality);
    }

    interface OnQualityLevelsListener {
        void onQualityLevels(List<QualityLevel> levels);
    }

    interface OnCompleteListener {
        void onComplete();
    }
}
