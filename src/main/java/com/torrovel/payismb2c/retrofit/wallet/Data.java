/*
 * Holds total, mycash and freecash as primitive floats, so an unset value reads 0.0 rather than
 * null. No rule ties total to the other two, and each setter stores its argument as given.
 */
package com.torrovel.payismb2c.retrofit.wallet;

public class Data {

    private float total;

    private float mycash;

    private float freecash;

    public float getFreecash() {
        return freecash;
    }

    public void setFreecash(float freecash) {
        this.freecash = freecash;
    }

    public float getMycash() {
        return mycash;
    }

    public void setMycash(float mycash) {
        this.mycash = mycash;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
