package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdSource;

/**
 * Stand-in for the JW Player Android SDK's AdSkippedEvent: an ad was skipped.
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class AdSkippedEvent {

    public final AdSource adSource;
    public final String creativeType;
    public final String tag;

    public AdSkippedEvent(AdSource adSource, String creativeType, String tag) {
        this.adSource = adSource;
        this.creativeType = creativeType;
        this.tag = tag;
    }
}
