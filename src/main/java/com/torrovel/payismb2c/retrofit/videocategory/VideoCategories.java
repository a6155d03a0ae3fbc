/*
 * Reply holding an array of videocategory Data entries.
 */
package com.torrovel.payismb2c.retrofit.videocategory;

public class VideoCategories {
    private Data[] data;

    public Data[] getData() {
        return data;
    }
}
