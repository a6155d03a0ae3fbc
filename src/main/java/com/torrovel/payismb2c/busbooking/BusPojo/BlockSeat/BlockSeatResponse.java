/*
 * Block-seat reply: a numeric status code plus a Data body that carries the reference number.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat;

public class BlockSeatResponse {
    private int statuscode;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }
}
