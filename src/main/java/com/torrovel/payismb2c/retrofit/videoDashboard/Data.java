/*
 * Holds the videolisting Data array under videolist, named in full because this class is also
 * called Data.
 */
package com.torrovel.payismb2c.retrofit.videoDashboard;

public class Data {
    private com.torrovel.payismb2c.retrofit.videolisting.Data[] videolist;

    public com.torrovel.payismb2c.retrofit.videolisting.Data[] getVideolist() {
        return videolist;
    }
}
