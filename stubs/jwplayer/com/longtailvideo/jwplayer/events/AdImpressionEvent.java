/*
 * The constructor stores its ten arguments unchecked in final public fields, by position, so
 * callers must pass them in the declared order.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;
import com.longtailvideo.jwplayer.media.playlists.MediaFile;

/**
 * Stand-in for the JW Player Android SDK's AdImpressionEvent: an ad was shown.
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class AdImpressionEvent {

    public final AdPosition adPosition;
    public final String adSystem;
    public final String adTitle;
    public final AdSource adSource;
    public final String creativeType;
    public final String linear;
    public final MediaFile mediaFile;
    public final String tag;
    public final String vastVersion;
    public final String wrapper;

    public AdImpressionEvent(AdPosition adPosition, String adSystem, String adTitle, AdSource adSource, String creativeType, String linear, MediaFile mediaFile, String tag, String vastVersion, String wrapper) {
        this.adPosition = adPosition;
        this.adSystem = adSystem;
        this.adTitle = adTitle;
        this.adSource = adSource;
        this.creativeType = creativeType;
        this.linear = linear;
        this.mediaFile = mediaFile;
        this.tag = tag;
        this.vastVersion = vastVersion;
        this.wrapper = wrapper;
    }
}
