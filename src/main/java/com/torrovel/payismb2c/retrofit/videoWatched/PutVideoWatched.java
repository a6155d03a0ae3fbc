/*
 * Request pairing a user id with a video id, both set through setters; it has no getters.
 */
package com.torrovel.payismb2c.retrofit.videoWatched;

public class PutVideoWatched {
    private String userid;

    private String videoid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
