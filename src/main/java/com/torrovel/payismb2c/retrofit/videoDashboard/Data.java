package com.torrovel.payismb2c.retrofit.videoDashboard;

public class Data {
    private com.torrovel.payismb2c.retrofit.videolisting.Data[] videolist;

    public com.torrovel.payismb2c.retrofit.videolisting.Data[] getVideolist() {
        return videolist;
    }

    public void setVideolist(com.torrovel.payismb2c.retrofit.videolisting.Data[] videolist) {
        this.videolist = videolist;
    }
}
