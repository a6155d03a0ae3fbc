package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

/**
 * Stand-in for the JW Player Android SDK's RelatedPlayEvent: a related video was chosen to play.
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class RelatedPlayEvent {

    public final PlaylistItem item;
    public final boolean clicked;

    public RelatedPlayEvent(PlaylistItem item, boolean clicked) {
        this.item = item;
        this.clicked = clicked;
    }
}
