package com.torrovel.payismb2c.utils;

import android.util.Log;

public class LogUtil {

    // Logging is disabled; set to true to enable it
    private final static boolean printLog = false;
    /**
     * Prefixed to every tag, so tag "Main" would log as "Torrovel-B2C : Main".
     */
    private final static String APP_NAME = "Torrovel-B2C : ";

    /**
     * With printLog a constant false, each method skips Log entirely, whatever tag or message it
     * gets.
     */
    public static final void debug(String tag, String msg) {
        if (printLog) {
            Log.d(APP_NAME + tag, msg);
        }
    }

    public static final void info(String tag, String msg) {
        if (printLog) {
            Log.i(APP_NAME + tag, msg);
        }
    }

    public static final void warn(String tag, String msg) {
        if (printLog) {
            Log.w(APP_NAME + tag, msg);
        }
    }

    public static final void error(String tag, String msg) {
        if (printLog) {
            Log.e(APP_NAME + tag, msg);
        }
    }

    public static final void verbose(String tag, String msg) {
        if (printLog) {
            Log.v(APP_NAME + tag, msg);
        }
    }
}
