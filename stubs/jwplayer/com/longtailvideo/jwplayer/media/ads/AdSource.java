package com.longtailvideo.jwplayer.media.ads;

/**
 * Stand-in for the JW Player Android SDK's AdSource: the ad client that served an ad.
 */
public enum AdSource {
    VAST,
    IMA
}
