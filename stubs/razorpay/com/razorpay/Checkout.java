/*
 * Stand-in for the Razorpay checkout SDK (billing; not served): no payment page can be shown here,
 * so open() always answers "not paid" through the activity's PaymentResultListener.onPaymentError,
 * later on the main looper as a real checkout does. Only what the app uses.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    public Checkout() {
    }

    /** Nothing is charged here, so the key is not used. */
    public void setPublicKey(String publicKey) {
    }

    /** Answers the activity, if it listens, on the main looper: not paid. */
    public void open(final Activity activity, JSONObject options) throws Exception {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPaymentError(0, "Payment not completed: checkout is not available");
            }
        });
    }
}
