package com.torrovel.payismb2c.retrofit.videolisting;

public class VideoListing {
    private Data[] data;

    public Data[] getData() {
        return data;
    }

    public void setData(Data[] data) {
        this.data = data;
    }
}
