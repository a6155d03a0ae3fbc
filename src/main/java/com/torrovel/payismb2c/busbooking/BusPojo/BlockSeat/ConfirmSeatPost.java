/*
 * Request body for confirming a blocked seat. It is filled only through setters and has no
 * getters, so the shown code never reads the values back. Every field, including the passenger
 * number and the journey date, is a String, so callers format numbers and dates before setting
 * them.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat;

public class ConfirmSeatPost {
    private String journeydate;

    private String operatorid;

    private String referenceno;

    private String username;

    private String passengernumber;

    private String transactionid;

    private String clientapp;

    public void setJourneydate(String journeydate) {
        this.journeydate = journeydate;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public void setReferenceno(String referenceno) {
        this.referenceno = referenceno;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassengernumber(String passengernumber) {
        this.passengernumber = passengernumber;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    public void setClientapp(String clientapp) {
        this.clientapp = clientapp;
    }
}
