/*
 * Service-seating reply: a numeric status code together with a single Data body.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.ServiceSeating;

public class ServiceSeatingResponse {
    private int statuscode;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }
}
