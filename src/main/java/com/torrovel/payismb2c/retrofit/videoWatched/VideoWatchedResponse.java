/*
 * Reply with a status code and the videoWatched Data, which carries an _id.
 */
package com.torrovel.payismb2c.retrofit.videoWatched;

public class VideoWatchedResponse {
    private int statuscode;

    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public Data getData() {
        return data;
    }
}
