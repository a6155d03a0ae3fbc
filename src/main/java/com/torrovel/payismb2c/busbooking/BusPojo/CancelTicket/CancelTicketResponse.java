/*
 * Ticket-cancellation reply: a numeric status code and a Data body with the refund amount, status
 * and message.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket;

public class CancelTicketResponse {
    private int statuscode;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }
}
