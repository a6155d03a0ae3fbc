package com.longtailvideo.jwplayer.core;

/**
 * Stand-in for the JW Player Android SDK's PlayerState: the states the stand-in player
 * passes through (IDLE before anything plays, PLAYING, PAUSED, COMPLETE at the end).
 */
public enum PlayerState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE
}
