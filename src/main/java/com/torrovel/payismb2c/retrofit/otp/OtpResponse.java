/*
 * Reply of registerPost: a status code, whether the number is already registered, and the username
 * the server returns.
 */
package com.torrovel.payismb2c.retrofit.otp;

public class OtpResponse {
    private int status_code;

    private boolean registered;

    private String username;

    public int getStatus_code() {
        return status_code;
    }

    public boolean isRegistered() {
        return registered;
    }

    public String getUsername() {
        return username;
    }
}
