package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdSource;

/**
 * Stand-in for the JW Player Android SDK's AdClickEvent: an ad was clicked.
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class AdClickEvent {

    public final String tag;
    public final AdSource adSource;
    public final String creativeType;

    public AdClickEvent(String tag, AdSource adSource, String creativeType) {
        this.tag = tag;
        this.adSource = adSource;
        this.creativeType = creativeType;
    }
}
