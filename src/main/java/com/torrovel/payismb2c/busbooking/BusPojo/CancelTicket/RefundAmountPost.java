/*
 * Refund request body with setters only: a transaction id and an amount, both Strings, so the
 * caller formats the amount itself.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket;

public class RefundAmountPost {
    private String transactionid;

    private String amount;

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
