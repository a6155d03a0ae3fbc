package com.longtailvideo.jwplayer.events;

/**
 * Stand-in for the JW Player Android SDK's RelatedCloseEvent: the related-videos overlay closed.
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class RelatedCloseEvent {

    public final String method;

    public RelatedCloseEvent(String method) {
        this.method = method;
    }
}
