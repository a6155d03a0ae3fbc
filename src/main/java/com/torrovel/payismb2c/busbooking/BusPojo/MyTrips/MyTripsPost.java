/*
 * Holds just a username, read and written through a single accessor pair.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.MyTrips;

public class MyTripsPost {
    String username ;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
