package com.longtailvideo.jwplayer.media.meta;

/**
 * Stand-in for the JW Player Android SDK's Metadata, the value the meta listeners receive.
 * The stand-in player plays no real media, so it never has metadata to report.
 */
public class Metadata {
}
