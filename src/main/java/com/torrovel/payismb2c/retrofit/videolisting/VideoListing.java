/*
 * Reply holding an array of videolisting Data entries.
 */
package com.torrovel.payismb2c.retrofit.videolisting;

public class VideoListing {
    private Data[] data;

    public Data[] getData() {
        return data;
    }
}
