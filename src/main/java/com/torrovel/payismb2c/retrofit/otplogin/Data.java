/*
 * A username holder filled by Gson; it has no setter.
 */
package com.torrovel.payismb2c.retrofit.otplogin;

public class Data {
    private String username;

    public String getUsername() {
        return username;
    }
}
