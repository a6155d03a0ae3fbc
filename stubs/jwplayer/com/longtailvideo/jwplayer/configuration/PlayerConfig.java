package com.longtailvideo.jwplayer.configuration;

/**
 * Stand-in for the JW Player Android SDK's PlayerConfig: the file and the autostart flag a
 * JWPlayerView is built with. The file may be null when the item is loaded later.
 */
public class PlayerConfig {

    private final String file;
    private final boolean autostart;

    private PlayerConfig(Builder builder) {
        this.file = builder.file;
        this.autostart = builder.autostart;
    }

    public boolean getAutostart() {
        return autostart;
    }

    public static class Builder {
        private String file;
        private boolean autostart;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder autostart(boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
