package com.torrovel.payismb2c.retrofit.videoDashboard;

public class VideoRecommendedPost {
    private String username;

    private String clientid;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }
}
