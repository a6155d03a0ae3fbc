/*
 * Stand-in for the Razorpay checkout SDK (billing; not served): no payment page can be shown here,
 * so open() answers "not paid" through the activity's PaymentResultListener.onPaymentError, later
 * on the main looper as a real checkout does. Only a test may make the next open() answer paid
 * (answerNextOpenPaid). Only what the app uses.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    /** The payment id the next open() answers paid with; null answers unpaid. Set by tests only. */
    private static String nextPaymentId;

    private String publicKey;

    public Checkout() {
    }

    /**
     * For tests only: the next open() answers paid, with this payment id. No app code calls it.
     */
    public static void answerNextOpenPaid(String paymentId) {
        nextPaymentId = paymentId;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Checks the options a checkout needs (an amount), then answers the activity, if it listens,
     * on the main looper.
     */
    public void open(final Activity activity, JSONObject options) throws Exception {
        if (publicKey == null || publicKey.isEmpty()) {
            throw new IllegalStateException("No key set for checkout");
        }
        if (!options.has("amount")) {
            throw new IllegalArgumentException("Checkout needs an amount");
        }
        final String paymentId = nextPaymentId;
        nextPaymentId = null;
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(0, "Payment not completed: checkout is not available");
                }
            }
        });
    }
}
