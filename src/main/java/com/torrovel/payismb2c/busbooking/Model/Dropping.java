/*
 * Wraps a single dropping point as one text string; ServiceModelDroppingPoint keeps a list of
 * these wrappers.
 */
package com.torrovel.payismb2c.busbooking.Model;

public class Dropping {


    String droppingString;



    public Dropping(String droppingString) {
        this.droppingString = droppingString;
    }

    public String getDroppingString() {
        return droppingString;
    }

    public void setDroppingString(String droppingString) {
        this.droppingString = droppingString;
    }
}
