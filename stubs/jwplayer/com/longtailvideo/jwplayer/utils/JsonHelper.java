package com.longtailvideo.jwplayer.utils;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Stand-in for the JW Player Android SDK's JsonHelper: the readers EventParser uses for the
 * ad source, the ad position and times in the player's JSON.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /**
     * "client": "vast" gives VAST and "googima" gives IMA; anything else gives null.
     */
    public static AdSource parseAdSource(JSONObject json) {
        String client = json.optString("client");
        if ("vast".equalsIgnoreCase(client)) {
            return AdSource.VAST;
        }
        if ("googima".equalsIgnoreCase(client)) {
            return AdSource.IMA;
        }
        return null;
    }

    /**
     * "adposition": "pre", "mid" or "post"; anything else gives null.
     */
    public static AdPosition parseAdPosition(JSONObject json) {
        String position = json.optString("adposition").toUpperCase(Locale.US);
        for (AdPosition adPosition : AdPosition.values()) {
            if (adPosition.name().equals(position)) {
                return adPosition;
            }
        }
        return null;
    }

    /**
     * Turns a time in seconds ("12.5") into milliseconds (12500); text that is not a number
     * gives -1.
     */
    public static long parseTime(String seconds) {
        try {
            return Math.round(Double.parseDouble(seconds) * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
