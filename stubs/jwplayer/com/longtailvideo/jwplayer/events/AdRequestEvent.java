package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;

/**
 * Stand-in for the JW Player Android SDK's AdRequestEvent: an ad was requested.
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class AdRequestEvent {

    public final AdPosition adPosition;
    public final AdSource adSource;
    public final String offset;
    public final String tag;

    public AdRequestEvent(AdPosition adPosition, AdSource adSource, String offset, String tag) {
        this.adPosition = adPosition;
        this.adSource = adSource;
        this.offset = offset;
        this.tag = tag;
    }
}
