package com.longtailvideo.jwplayer.media.playlists;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JW Player Android SDK's PlaylistItem: one video to load, with its file,
 * title and description. Built with the Builder, or read from the player's JSON.
 */
public class PlaylistItem {

    private final String file;
    private final String title;
    private final String description;

    private PlaylistItem(Builder builder) {
        this.file = builder.file;
        this.title = builder.title;
        this.description = builder.description;
    }

    /**
     * Reads an item such as {"file": "...", "title": "...", "description": "..."}; a key that is
     * absent is left null.
     */
    public static PlaylistItem parseJson(JSONObject json) {
        return new Builder()
                .file(json.optString("file", null))
                .title(json.optString("title", null))
                .description(json.optString("description", null))
                .build();
    }

    /**
     * Reads every entry of the array with parseJson; an entry that is not an object throws.
     */
    public static List<PlaylistItem> listFromJson(JSONArray json) throws JSONException {
        List<PlaylistItem> items = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            items.add(parseJson(json.getJSONObject(i)));
        }
        return items;
    }

    public static class Builder {
        private String file;
        private String title;
        private String description;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
