package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

/**
 * Stand-in for the JW Player Android SDK's AdPlayEvent: an ad started playing.
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class AdPlayEvent {

    public final String creativeType;
    public final PlayerState newState;
    public final PlayerState oldState;
    public final String tag;

    public AdPlayEvent(String creativeType, PlayerState newState, PlayerState oldState, String tag) {
        this.creativeType = creativeType;
        this.newState = newState;
        this.oldState = oldState;
        this.tag = tag;
    }
}
