/*
 * Reply with a status code and the wallet package's Data, through getters only.
 */
package com.torrovel.payismb2c.retrofit.wallet;

public class WalletBalanceResponse {
    private int statuscode;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }
}
