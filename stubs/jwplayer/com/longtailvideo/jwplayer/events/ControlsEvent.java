package com.longtailvideo.jwplayer.events;

/**
 * Stand-in for the JW Player Android SDK's ControlsEvent: the player's controls were shown or hidden.
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class ControlsEvent {

    public final boolean controls;

    public ControlsEvent(boolean controls) {
        this.controls = controls;
    }
}
