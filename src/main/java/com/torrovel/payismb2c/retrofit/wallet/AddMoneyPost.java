/*
 * Request carrying an email and a mobile number, set through setters; it has no getters.
 */
package com.torrovel.payismb2c.retrofit.wallet;

public class AddMoneyPost {
    private String email;

    private String mobilenumber;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }
}
