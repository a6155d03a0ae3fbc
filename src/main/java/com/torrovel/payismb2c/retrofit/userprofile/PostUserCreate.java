/*
 * Stores one string in a field named username but exposes it only through getMobilenumber and
 * setMobilenumber.
 */
package com.torrovel.payismb2c.retrofit.userprofile;

public class PostUserCreate {
    String username;

    public String getMobilenumber() {
        return username;
    }

    public void setMobilenumber(String username) {
        this.username = username;
    }
}
