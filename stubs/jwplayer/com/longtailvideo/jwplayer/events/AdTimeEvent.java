package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdSource;

/**
 * Stand-in for the JW Player Android SDK's AdTimeEvent: an ad's playback moved on (times in milliseconds).
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class AdTimeEvent {

    public final AdSource adSource;
    public final String creativeType;
    public final long duration;
    public final long position;
    public final int sequence;
    public final String tag;

    public AdTimeEvent(AdSource adSource, String creativeType, long duration, long position, int sequence, String tag) {
        this.adSource = adSource;
        this.creativeType = creativeType;
        this.duration = duration;
        this.position = position;
        this.sequence = sequence;
        this.tag = tag;
    }
}
