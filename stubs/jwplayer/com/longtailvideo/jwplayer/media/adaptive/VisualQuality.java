package com.longtailvideo.jwplayer.media.adaptive;

/**
 * Stand-in for the JW Player Android SDK's VisualQuality, the value the visual quality
 * listeners receive. The stand-in player has no renditions, so it never reports one.
 */
public class VisualQuality {
}
