/*
 * Body of a station-list reply, wrapping the array of Stations entries.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.StationList;

public class Data {
    private Stations[] stations;

    public Stations[] getStations() {
        return stations;
    }
}
