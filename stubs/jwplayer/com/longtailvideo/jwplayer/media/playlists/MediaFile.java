package com.longtailvideo.jwplayer.media.playlists;

import org.json.JSONObject;

/**
 * Stand-in for the JW Player Android SDK's MediaFile: the file of an ad's media, as the
 * player's JSON gives it.
 */
public class MediaFile {

    private final String file;

    public MediaFile(String file) {
        this.file = file;
    }

    /**
     * Reads {"file": "..."}; null in (an event without a mediafile) gives null out.
     */
    public static MediaFile fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new MediaFile(json.optString("file", null));
    }
}
