/*
 * Body of otpLogin: the user's credentials plus details of the device making the login. It has
 * setters only, so the app writes it and Gson serializes each field under its own name. A field
 * left unset stays null, and Gson's default settings omit it from the JSON. The request then goes
 * without that key instead of sending an empty value.
 */
package com.torrovel.payismb2c.retrofit.otplogin;

public class OtpLoginPost {
    private String username;

    private String password;

    private String deviceid;

    private String deviceos;

    private String mbrand;

    private String modelno;

    private String osversion;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDeviceos(String deviceos) {
        this.deviceos = deviceos;
    }

    public void setMbrand(String mbrand) {
        this.mbrand = mbrand;
    }

    public void setModelno(String modelno) {
        this.modelno = modelno;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }
}
