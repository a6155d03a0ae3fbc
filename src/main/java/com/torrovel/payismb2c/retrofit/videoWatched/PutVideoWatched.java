package com.torrovel.payismb2c.retrofit.videoWatched;

public class PutVideoWatched {
    private String userid;

    private String videoid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
