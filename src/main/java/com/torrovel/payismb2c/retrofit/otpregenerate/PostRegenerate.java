/*
 * Holds a username set by app code; it has no getter.
 */
package com.torrovel.payismb2c.retrofit.otpregenerate;

public class PostRegenerate {
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
