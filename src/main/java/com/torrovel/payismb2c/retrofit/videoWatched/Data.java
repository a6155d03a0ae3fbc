/*
 * Holds a single _id string, which get_id returns.
 */
package com.torrovel.payismb2c.retrofit.videoWatched;

public class Data {
    private String _id;

    public String get_id() {
        return _id;
    }
}
