/*
 * Body of a seat-confirmation reply; it carries only the issued ticket number.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat;

public class ConfirmSeatData {
    private String ticketNo;

    public String getTicketNo() {
        return ticketNo;
    }
}
