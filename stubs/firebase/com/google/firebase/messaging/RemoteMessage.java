/*
 * Stand-in for Firebase Cloud Messaging (a push service; not served): one received message, its
 * data and its sender. Only what the app uses.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    /** The sender of the message. */
    public String getFrom() {
        return from;
    }

    /** The message's key/value payload. */
    public Map<String, String> getData() {
        return data;
    }
}
