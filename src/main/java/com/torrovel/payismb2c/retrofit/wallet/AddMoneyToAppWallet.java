/*
 * Request with an id and an amount, both set through setters; the amount is kept as text.
 */
package com.torrovel.payismb2c.retrofit.wallet;

public class AddMoneyToAppWallet {
    private String id;

    private String amount;

    public void setId(String id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
