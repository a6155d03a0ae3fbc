/*
 * A reply with a status code and the recharges package's Data, through getters only.
 */
package com.torrovel.payismb2c.retrofit.recharges;

public class ElectricityBillPaymentResponse {
    private int statuscode;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }
}
