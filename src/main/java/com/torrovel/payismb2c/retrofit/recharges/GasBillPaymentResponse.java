/*
 * Same shape as the electricity reply: a status code plus the recharges Data, read-only.
 */
package com.torrovel.payismb2c.retrofit.recharges;

public class GasBillPaymentResponse {
    private int statuscode;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }
}
