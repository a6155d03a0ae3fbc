/*
 * Ticket-details reply: a numeric status code and a Data body with status, message and ticket
 * info.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails;

public class TicketDetailsResponse {
    private int statuscode;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }
}
