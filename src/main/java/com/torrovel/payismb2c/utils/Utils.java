package com.torrovel.payismb2c.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DecimalFormat;

public class Utils {

    /**
     * True when the device has a connected network; every server call is made behind it.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * A wallet amount with two decimals, e.g. 1250.5 as "1250.50".
     */
    public static String getDecimalFormatted(float amount) {
        return new DecimalFormat("0.00").format(amount);
    }
}
