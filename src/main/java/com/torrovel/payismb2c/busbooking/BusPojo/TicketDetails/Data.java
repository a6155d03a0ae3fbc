/*
 * Body of a ticket-details reply: status and message strings plus the TicketInfo record.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails;

public class Data {
    private String status;

    private String message;

    private TicketInfo ticketInfo;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TicketInfo getTicketInfo() {
        return ticketInfo;
    }
}
