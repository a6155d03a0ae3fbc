/*
 * Wraps a single mobilenumber string in a package-private field with a getter and setter; the
 * value is never checked and stays null until set.
 */
package com.torrovel.payismb2c.retrofit.unityvideowatch;

public class UnityTransactionPost {

    String mobilenumber;

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }
}
