package com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket;

public class RefundAmountPost {
    private String transactionid;

    private String amount;

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
