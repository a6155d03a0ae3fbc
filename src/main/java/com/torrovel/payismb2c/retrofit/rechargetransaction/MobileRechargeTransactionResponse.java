/*
 * A reply with a status code and the package's Data, through getters only.
 */
package com.torrovel.payismb2c.retrofit.rechargetransaction;

public class MobileRechargeTransactionResponse {
    private int statuscode;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }
}
