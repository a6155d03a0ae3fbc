package com.longtailvideo.jwplayer.events;

/**
 * Stand-in for the JW Player Android SDK's BufferChangeEvent: the buffered share changed (times in milliseconds).
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class BufferChangeEvent {

    public final int bufferPercent;
    public final long position;
    public final long duration;

    public BufferChangeEvent(int bufferPercent, long position, long duration) {
        this.bufferPercent = bufferPercent;
        this.position = position;
        this.duration = duration;
    }
}
