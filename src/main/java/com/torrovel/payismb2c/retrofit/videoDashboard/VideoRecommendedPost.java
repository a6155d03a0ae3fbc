/*
 * Request naming a user and a client id, set through setters; it has no getters.
 */
package com.torrovel.payismb2c.retrofit.videoDashboard;

public class VideoRecommendedPost {
    private String username;

    private String clientid;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }
}
