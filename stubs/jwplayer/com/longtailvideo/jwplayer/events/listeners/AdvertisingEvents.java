package com.longtailvideo.jwplayer.events.listeners;

/**
 * Stand-in for the JW Player Android SDK's AdvertisingEvents: the ad listeners a JWPlayerView
 * takes, one method each. The stand-in player plays no ads, so none of them is ever called.
 */
public interface AdvertisingEvents {

    interface OnAdClickListener {
        void onAdClick(String tag);
    }

    interface OnAdImpressionListener {
        void onAdImpression(String tag, String creativeType, String adSource);
    }

    interface OnAdSkippedListener {
        void onAdSkipped(String tag);
    }

    interface OnAdStartedListener {
        void onAdStarted(String tag, String creativeType);
    }

    interface OnAdTimeListener {
        void onAdTime(String tag, long position, long duration, int sequence);
    }
}
