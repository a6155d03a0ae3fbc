package com.torrovel.payismb2c.models;

/**
 * A video category tab: its name (the tab title), its id and the url of its video list.
 */
public class VideoCategoryCard {

    private String name;
    private String id;
    private String url;

    public VideoCategoryCard(String name, String id, String url) {
        this.name = name;
        this.id = id;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
