package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Stand-in for the JW Player Android SDK's RelatedOpenEvent: the related-videos overlay opened.
 * A plain value holder, built by EventParser from the player's JSON.
 */
public class RelatedOpenEvent {

    public final String method;
    public final String relatedFile;
    public final List<PlaylistItem> items;

    public RelatedOpenEvent(String method, String relatedFile, List<PlaylistItem> items) {
        this.method = method;
        this.relatedFile = relatedFile;
        this.items = items;
    }
}
