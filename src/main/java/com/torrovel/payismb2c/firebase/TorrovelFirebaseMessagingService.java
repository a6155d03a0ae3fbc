package com.torrovel.payismb2c.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.SplashScreenActivity;
import com.torrovel.payismb2c.utils.LogUtil;
import com.torrovel.payismb2c.utils.PreferenceConstants;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import java.util.Map;

/**
 * Shows each push message that FcmBroadCastReceiver hands over as a notification, and keeps the
 * registration token it is given under FCM_REG_TOKEN, which the dashboard sends to the server.
 */
public class TorrovelFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "torrovel_messages";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        // The message has been shown: the wake lock FcmBroadCastReceiver took can go.
        if (intent != null) {
            FcmBroadCastReceiver.completeWakefulIntent(intent);
        }
        return result;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        LogUtil.debug("push", "from " + remoteMessage.getFrom() + ": " + data);
        String title = data.get("title");
        String body = data.get("body");
        if (title == null && body == null) {
            return;
        }
        showNotification(title != null ? title : getString(R.string.app_name), body);
    }

    @Override
    public void onNewToken(String token) {
        PreferenceHelper.getInstance(this).writePreference(PreferenceConstants.FCM_REG_TOKEN, token);
    }

    /**
     * A tap on the notification opens the app at its start, which routes by the stored token.
     */
    private void showNotification(String title, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int pendingFlags = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingFlags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Each message gets its own id, so a new one does not replace the last.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
