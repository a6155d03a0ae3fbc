package com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat;

public class ConfirmSeatPost {
    private String journeydate;

    private String operatorid;

    private String referenceno;

    private String username;

    private String passengernumber;

    private String transactionid;

    private String clientapp;

    public String getJourneydate() {
        return journeydate;
    }

    public void setJourneydate(String journeydate) {
        this.journeydate = journeydate;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public void setReferenceno(String referenceno) {
        this.referenceno = referenceno;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassengernumber() {
        return passengernumber;
    }

    public void setPassengernumber(String passengernumber) {
        this.passengernumber = passengernumber;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    public String getClientapp() {
        return clientapp;
    }

    public void setClientapp(String clientapp) {
        this.clientapp = clientapp;
    }
}
