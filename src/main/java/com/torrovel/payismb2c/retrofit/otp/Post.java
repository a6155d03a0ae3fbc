/*
 * Body of registerPost, set through setters only. A field left unset stays null, and Gson's
 * default settings leave it out of the JSON.
 */
package com.torrovel.payismb2c.retrofit.otp;

public class Post {
    private String username;

    private String code;

    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
