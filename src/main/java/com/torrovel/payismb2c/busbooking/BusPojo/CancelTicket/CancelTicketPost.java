/*
 * Holds the inputs of a ticket cancellation: ticket number, operator, journey date, seats to
 * cancel, phone number and a partial-cancellation flag. Each is set and read through a plain
 * accessor pair with no checks, so an unset int field reads as 0 and an unset String reads as
 * null.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket;

public class CancelTicketPost {
    /**
     * Kept as an int, so the zero default cannot be told apart from an explicit 0 passed to the
     * setter.
     */
    private int partialcancellation;

    private String ticketno;

    private int operatorid;

    private String journeydate;

    private String cancelseats;

    private String phonenum;

    public int getPartialcancellation() {
        return partialcancellation;
    }

    public void setPartialcancellation(int partialcancellation) {
        this.partialcancellation = partialcancellation;
    }

    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }

    public int getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(int operatorid) {
        this.operatorid = operatorid;
    }

    public String getJourneydate() {
        return journeydate;
    }

    public void setJourneydate(String journeydate) {
        this.journeydate = journeydate;
    }

    public String getCancelseats() {
        return cancelseats;
    }

    public void setCancelseats(String cancelseats) {
        this.cancelseats = cancelseats;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    @Override
    public String toString() {
        // The output is labelled "ClassPojo" rather than with the class name, and it includes the
        // phone number exactly as stored.
        return "ClassPojo [partialcancellation = " + partialcancellation + ", ticketno = " + ticketno + ", operatorid = " + operatorid + ", journeydate = " + journeydate + ", cancelseats = " + cancelseats + ", phonenum = " + phonenum + "]";
    }
}
