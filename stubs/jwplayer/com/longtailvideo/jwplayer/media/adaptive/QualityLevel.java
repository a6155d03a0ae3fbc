package com.longtailvideo.jwplayer.media.adaptive;

/**
 * Stand-in for the JW Player Android SDK's QualityLevel, an entry of the list the quality
 * levels listeners receive. The stand-in player has no renditions, so it never reports any.
 */
public class QualityLevel {
}
