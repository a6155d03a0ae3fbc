/*
 * Stand-in for the Razorpay checkout SDK (billing; not served): the callback an activity implements
 * to hear how a checkout ended. Only what the app uses.
 */
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
