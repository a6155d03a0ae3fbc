/*
 * Station-list reply; unlike the other response classes here, it has no status code, only the Data
 * body.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.StationList;

public class StationListResponse {
    private Data data;

    public Data getData() {
        return data;
    }
}
