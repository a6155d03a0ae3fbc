package com.torrovel.payismb2c.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Network state receiver. MainActivity only declares a field of this type and never registers it,
 * so nothing is delivered here.
 */
public class TorrovelNetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
