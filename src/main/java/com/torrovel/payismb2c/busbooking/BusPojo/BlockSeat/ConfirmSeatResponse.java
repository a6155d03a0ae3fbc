/*
 * Seat-confirmation reply: a numeric status code plus a ConfirmSeatData body that holds the ticket
 * number.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat;

public class ConfirmSeatResponse {
    private int statuscode;

    private ConfirmSeatData data;

    public int getStatuscode() {
        return statuscode;
    }

    public ConfirmSeatData getData() {
        return data;
    }
}
