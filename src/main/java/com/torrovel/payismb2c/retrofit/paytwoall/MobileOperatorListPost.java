/*
 * Holds a number and an api_token as two strings that the setters store and the getters return
 * unchanged, with no checks, and both start null.
 */
package com.torrovel.payismb2c.retrofit.paytwoall;

public class MobileOperatorListPost {

    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly as well as through the accessors.
     */
    String number;
    String api_token;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
