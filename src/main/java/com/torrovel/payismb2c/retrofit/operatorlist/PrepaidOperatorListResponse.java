/*
 * Reply of every operator list call: a status code and an operator array, which Gson leaves null
 * if absent.
 */
package com.torrovel.payismb2c.retrofit.operatorlist;

public class PrepaidOperatorListResponse {
    private int statuscode;

    private Data[] data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data[] getData() {
        return data;
    }
}
