/*
 * Wraps one int result code from a PIN-validation call.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.WalletB2b;

public class validatePinResponse {
    /**
     * Being a primitive int, the result reads as 0 when it was never set, so an unset value cannot
     * be told apart from a real 0.
     */
    int Response;

    public int getResponse() {
        return Response;
    }

    public void setResponse(int response) {
        Response = response;
    }
}
