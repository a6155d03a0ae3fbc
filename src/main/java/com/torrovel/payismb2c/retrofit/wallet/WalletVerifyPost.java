/*
 * Request holding a username and a password as plain strings, set through setters only.
 */
package com.torrovel.payismb2c.retrofit.wallet;

public class WalletVerifyPost {
    private String username;

    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
