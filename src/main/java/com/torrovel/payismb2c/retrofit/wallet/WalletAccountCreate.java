/*
 * Carries one mobilenumber string through a getter and setter; the value is never checked and
 * stays null until set.
 */
package com.torrovel.payismb2c.retrofit.wallet;

public class WalletAccountCreate {
    String mobilenumber;

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }
}
