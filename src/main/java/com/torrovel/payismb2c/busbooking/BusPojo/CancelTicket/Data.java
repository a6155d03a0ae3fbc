/*
 * Body of a cancellation reply; the refund amount, status and message are all Strings, so any
 * arithmetic needs parsing first.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket;

public class Data {
    private String return_amount;

    private String status;

    private String message;

    public String getReturn_amount() {
        return return_amount;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
