/*
 * Stand-in for Firebase Cloud Messaging's service base class (a push service; not served): a plain
 * Service. Each intent it is started with is handed to the app: an intent with the action
 * NEW_TOKEN and the extra "token" as onNewToken, any other as onMessageReceived with a
 * RemoteMessage made from the intent's extras ("from" is the sender, the other string extras the
 * data, as a push message arrives). Only what the app uses.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else {
                onMessageReceived(toMessage(intent));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private static RemoteMessage toMessage(Intent intent) {
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        String from = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (key.equals("from")) {
                    from = String.valueOf(value);
                } else if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                    data.put(key, (String) value);
                }
            }
        }
        return new RemoteMessage(from, data);
    }

    /** Called for each message received. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the app is given a new registration token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
