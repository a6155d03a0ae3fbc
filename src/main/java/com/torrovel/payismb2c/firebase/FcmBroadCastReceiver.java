/*
 * Hands each incoming broadcast to TorrovelFirebaseMessagingService in this app's package by
 * retargeting the intent. It holds a wake lock while the service starts and then reports RESULT_OK
 * back to the broadcast.
 */
package com.torrovel.payismb2c.firebase;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class FcmBroadCastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(),
                TorrovelFirebaseMessagingService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }
}
