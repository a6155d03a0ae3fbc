package com.longtailvideo.jwplayer.cast;

/**
 * Stand-in for the JW Player Android SDK's CastManager. The project only declares a field of
 * this type and never casts, so the stand-in has no members.
 */
public class CastManager {
}
