package com.longtailvideo.jwplayer.media.ads;

/**
 * Stand-in for the JW Player Android SDK's AdPosition: where an ad break plays.
 */
public enum AdPosition {
    PRE,
    MID,
    POST
}
