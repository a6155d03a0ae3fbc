/*
 * Turns JSON message strings into typed player event objects, with one static method for each kind
 * of event. Each method parses the whole message into a JSONObject and reads two kinds of field.
 * Optional fields use opt* calls, which give an empty string or a stated default when a key is
 * absent. Required fields use get* calls, which throw JSONException when a key is absent. Nested
 * data is handed to JsonHelper, MediaFile and PlaylistItem. On a JSONException the trace is
 * printed and the method returns null, so callers must handle a null event; the methods share no
 * state and can be called in any order.
 */
package com.longtailvideo.jwplayer.events.parsing;

import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.utils.JsonHelper;
import com.longtailvideo.jwplayer.events.AdClickEvent;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdImpressionEvent;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdRequestEvent;
import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.events.AdTimeEvent;
import com.longtailvideo.jwplayer.events.BufferChangeEvent;
import com.longtailvideo.jwplayer.events.ControlsEvent;
import com.longtailvideo.jwplayer.events.RelatedCloseEvent;
import com.longtailvideo.jwplayer.events.RelatedOpenEvent;
import com.longtailvideo.jwplayer.events.RelatedPlayEvent;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;
import com.longtailvideo.jwplayer.media.playlists.MediaFile;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for events that require deserialization of JSON metadata
 */
public final class EventParser {
	/**
	 * tag and creativetype are optional and become empty strings when absent; only the ad source
	 * is left to JsonHelper.
	 */
	public static AdClickEvent parseAdClick(String message) {
		AdClickEvent adClickEvent = null;
		try {
			JSONObject obj = new JSONObject(message);
			adClickEvent = new AdClickEvent(obj.optString("tag"), JsonHelper.parseAdSource(obj), obj.optString("creativetype"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adClickEvent;
	}

	public static AdCompleteEvent parseAdComplete(String message) {
		AdCompleteEvent adCompleteEvent = null;
		try {
			JSONObject obj = new JSONObject(message);
			// The argument order here is source, creativetype, tag, while AdClickEvent takes tag
			// first; two of these are strings, so swapping them would still compile.
			adCompleteEvent = new AdCompleteEvent(JsonHelper.parseAdSource(obj), obj.optString("creativetype"), obj.optString("tag"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adCompleteEvent;
	}

	/**
	 * Every string field here is optional, so a message of just {} still yields an event whose
	 * strings are all empty, with position, source and media left to the helpers.
	 */
	public static AdImpressionEvent parseAdImpression(String message) {
		AdImpressionEvent impressionEvent = null;

		try {
			JSONObject adImpression = new JSONObject(message);
			AdPosition adposition = JsonHelper.parseAdPosition(adImpression);
			String adsystem = adImpression.optString("adsystem");
			String adtitle = adImpression.optString("adtitle");
			AdSource adSource = JsonHelper.parseAdSource(adImpression);
			String creativetype = adImpression.optString("creativetype");
			String linear = adImpression.optString("linear");
			// optJSONObject gives null when the key is absent or not an object, and that value
			// goes to MediaFile.fromJson unchanged.
			JSONObject mediafile = adImpression.optJSONObject("mediafile");
			MediaFile media = MediaFile.fromJson(mediafile);
			String tag = adImpression.optString("tag");
			String vastversion = adImpression.optString("vastversion");
			String wrapper = adImpression.optString("wrapper");
			impressionEvent = new AdImpressionEvent(adposition, adsystem, adtitle, adSource, creativetype, linear, media, tag, vastversion, wrapper);
			// This early return gives the same result as the one below; that final return is only
			// reached after an exception, with impressionEvent still null.
			return impressionEvent;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return impressionEvent;
	}

	public static ControlsEvent parseControls(String message) {
		ControlsEvent controlsEvent = null;
		try {
			JSONObject obj = new JSONObject(message);
			// getBoolean makes controls required: a missing key, or a value that is neither a
			// boolean nor the string true or false, throws, and the method returns null.
			boolean controls = obj.getBoolean("controls");
			controlsEvent = new ControlsEvent(controls);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return controlsEvent;
	}

	public static AdTimeEvent parseAdTime(String message) {
		AdTimeEvent adTimeEvent = null;
		try {
			JSONObject obj = new JSONObject(message);
			AdSource adSource = JsonHelper.parseAdSource(obj);
			String creativetype = obj.optString("creativetype");
			// duration and position are required and read as strings before JsonHelper.parseTime
			// turns them into a long; a missing key throws and nulls the whole event.
			long duration = JsonHelper.parseTime(obj.getString("duration"));
			long position = JsonHelper.parseTime(obj.getString("position"));
			// sequence falls back to -1 when absent or not numeric, so {"sequence":"x"} gives -1.
			int sequence = obj.optInt("sequence", -1);
			String tag = obj.optString("tag");
			adTimeEvent = new AdTimeEvent(adSource, creativetype, duration, position, sequence, tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adTimeEvent;
	}

	public static BufferChangeEvent parseBufferChange(String message) {
		BufferChangeEvent bufferEvent = null;
		try {
			JSONObject obj = new JSONObject(message);
			// bufferPercent is required; getInt also accepts a numeric string such as "40".
			int bufferPercent = obj.getInt("bufferPercent");
			long position = JsonHelper.parseTime(obj.getString("position"));
			long duration = JsonHelper.parseTime(obj.getString("duration"));
			bufferEvent = new BufferChangeEvent(bufferPercent, position, duration);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bufferEvent;
	}

	public static AdSkippedEvent parseAdSkipped(String message) {
		AdSkippedEvent skipEvent = null;
		try {
			JSONObject obj = new JSONObject(message);
			AdSource adSource = JsonHelper.parseAdSource(obj);
			String creativetype = obj.optString("creativetype");
			String tag = obj.optString("tag");
			skipEvent = new AdSkippedEvent(adSource, creativetype, tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return skipEvent;
	}

	public static AdRequestEvent parseAdRequest(String message) {
		AdRequestEvent requestEvent = null;
		try {
			JSONObject obj = new JSONObject(message);
			AdPosition adPosition = JsonHelper.parseAdPosition(obj);
			AdSource adSource = JsonHelper.parseAdSource(obj);
			// offset is passed on as its raw string, with no time parsing, unlike position and
			// duration in parseAdTime.
			String offset = obj.optString("offset");
			String tag = obj.optString("tag");
			requestEvent = new AdRequestEvent(adPosition, adSource, offset, tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestEvent;
	}

	public static AdPlayEvent parseAdPlay(String message) {
		AdPlayEvent playEvent = null;
		try {
			JSONObject obj = new JSONObject(message);
			String creativetype = obj.optString("creativetype");
			// State names are upper-cased before PlayerState.valueOf, so "paused" and "PAUSED"
			// resolve alike; Locale.US keeps the conversion from changing with the device locale,
			// since some locales upper-case i to a dotted capital.
			PlayerState newstate = PlayerState.valueOf(obj.getString("newstate").toUpperCase(Locale.US));
			PlayerState oldstate = PlayerState.valueOf(obj.getString("oldstate").toUpperCase(Locale.US));
			String tag = obj.optString("tag");
			playEvent = new AdPlayEvent(creativetype, newstate, oldstate, tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return playEvent;
	}

	public static AdPauseEvent parseAdPause(String message) {
		AdPauseEvent pauseEvent = null;
		try {
			JSONObject obj = new JSONObject(message);
			String creativetype = obj.optString("creativetype");
			PlayerState newstate = PlayerState.valueOf(obj.getString("newstate").toUpperCase(Locale.US));
			PlayerState oldstate = PlayerState.valueOf(obj.getString("oldstate").toUpperCase(Locale.US));
			String tag = obj.optString("tag");
			pauseEvent = new AdPauseEvent(creativetype, newstate, oldstate, tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pauseEvent;
	}

	public static RelatedOpenEvent parseRelatedOpen(String message) {
		RelatedOpenEvent openEvent = null;
		try {
			JSONObject obj = new JSONObject(message);
			// items, method and relatedFile are all required; a missing key at any of the three
			// gives null.
			List<PlaylistItem> items = PlaylistItem.listFromJson(obj.getJSONArray("items"));
			String method = obj.getString("method");
			String relatedFile = obj.getString("relatedFile");
			openEvent = new RelatedOpenEvent(method, relatedFile, items);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return openEvent;
	}

	public static RelatedCloseEvent parseRelatedClose(String message) {
		RelatedCloseEvent closeEvent = null;
		try {
			JSONObject json = new JSONObject(message);
			// method is the only field read, and it is required.
			String method = json.getString("method");
			closeEvent = new RelatedCloseEvent(method);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return closeEvent;
	}

	public static RelatedPlayEvent parseRelatedPlay(String message) {
		RelatedPlayEvent playEvent = null;
		try {
			JSONObject json = new JSONObject(message);
			// item must be a JSON object; a missing or non-object value throws, and the method
			// returns null.
			PlaylistItem item = PlaylistItem.parseJson(json.getJSONObject("item"));
			// anything other than a manual selection counts as automatic
			boolean clicked = json.getString("method").equals("manual");
			playEvent = new RelatedPlayEvent(item, clicked);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return playEvent;
	}
}
