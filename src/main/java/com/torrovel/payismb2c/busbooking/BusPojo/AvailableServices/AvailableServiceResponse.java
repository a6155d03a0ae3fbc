/*
 * Response holder with a status code and a Data payload, read through getters only.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices;

public class AvailableServiceResponse {
    private int statuscode;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }
}
