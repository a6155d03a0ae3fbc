/*
 * Holds a video URL, which its only getter returns.
 */
package com.torrovel.payismb2c.retrofit.primevideos;

public class Data {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
