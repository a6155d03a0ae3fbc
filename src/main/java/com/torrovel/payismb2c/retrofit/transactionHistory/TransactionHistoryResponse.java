/*
 * A reply with a status code and an array of the package's Data, returned as it is held.
 */
package com.torrovel.payismb2c.retrofit.transactionHistory;

public class TransactionHistoryResponse {
    private int statuscode;

    private Data[] data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data[] getData() {
        return data;
    }
}
