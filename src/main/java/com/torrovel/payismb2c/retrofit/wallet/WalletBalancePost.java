/*
 * Request with a mobile number, an amount and a video id, all strings set through setters; nothing
 * in this class reads them back.
 */
package com.torrovel.payismb2c.retrofit.wallet;

public class WalletBalancePost {
    private String mobilenumber;

    private String amount;

    private String videoid;

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
