/*
 * Wraps a single ticket number string, sent as a request body to fetch ticket details.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails;

public class TicketNoPost {

    /**
     * The field has package access, so classes in this package can set it without going through
     * the setter.
     */
    String ticketno;

    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }
}
