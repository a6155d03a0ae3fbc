/*
 * Holds a reply's status code, token and the package's Data; it has getters but no setters.
 */
package com.torrovel.payismb2c.retrofit.otplogin;

public class OtpLoginResponse {
    private int statuscode;

    private String token;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getToken() {
        return token;
    }

    public Data getData() {
        return data;
    }
}
