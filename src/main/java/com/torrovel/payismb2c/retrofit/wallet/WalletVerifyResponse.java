/*
 * Reply carrying only a status code, with no Data.
 */
package com.torrovel.payismb2c.retrofit.wallet;

public class WalletVerifyResponse {
    private int statuscode;

    public int getStatuscode() {
        return statuscode;
    }
}
