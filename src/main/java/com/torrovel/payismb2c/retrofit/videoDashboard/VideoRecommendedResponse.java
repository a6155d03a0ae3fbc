/*
 * Reply wrapping the videoDashboard Data, whose videolist holds the video entries.
 */
package com.torrovel.payismb2c.retrofit.videoDashboard;

public class VideoRecommendedResponse {
    private Data data;

    public Data getData() {
        return data;
    }
}
