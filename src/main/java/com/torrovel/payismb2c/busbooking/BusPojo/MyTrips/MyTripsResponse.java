/*
 * Trips reply: a numeric status code and an array of Data entries.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.MyTrips;

public class MyTripsResponse {
    private int statuscode;

    private Data[] data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data[] getData() {
        return data;
    }
}
