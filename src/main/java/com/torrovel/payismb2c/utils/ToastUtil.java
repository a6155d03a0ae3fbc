/*
 * Shows a toast centred on screen rather than at the default spot; duration goes straight to
 * Toast.
 */
package com.torrovel.payismb2c.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showToastCenter(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        // Zero offsets keep the toast exactly centred.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
