/*
 * Holds the list of boarding point wrappers; it stays null until setBoarding is called.
 */
package com.torrovel.payismb2c.busbooking.Model;

import java.util.List;

public class ServiceModel {
    List<Boardding> boarding;

    public List<Boardding> getBoarding() {
        return boarding;
    }

    public void setBoarding(List<Boardding> boarding) {
        this.boarding = boarding;
    }
}
