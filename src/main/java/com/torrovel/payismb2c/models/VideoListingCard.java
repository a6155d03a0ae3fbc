/*
 * Holds one video as the server described it, filled once through the constructor. watched is the
 * only field with a setter, so a card can be marked watched in place. Any list holding the same
 * object sees the change. Share and view counts are ints, while amount stays a string as sent.
 */
package com.torrovel.payismb2c.models;

/**
 * One video card of the video lists, as the server describes it. watched is the only value
 * that changes: it is set when the player reports the video as watched.
 */
public class VideoListingCard {

    private String videoUrl;
    private String uploadedDateTime;
    private String __v;
    private boolean watched;
    private int shares;
    private String amount;
    private String title;
    private String category;
    private String _id;
    private int views;
    private String description;
    private String thumbnailUrl;
    private String categoryUrl;
    private String brand;

    /**
     * Fourteen positional arguments, most of them strings, so a swapped pair compiles silently.
     * The order here must match each caller's argument order.
     */
    public VideoListingCard(String videoUrl, String uploadedDateTime, String __v, boolean watched, int shares,
                            String amount, String title, String category, String _id, int views,
                            String description, String thumbnailUrl, String categoryUrl, String brand) {
        this.videoUrl = videoUrl;
        this.uploadedDateTime = uploadedDateTime;
        this.__v = __v;
        this.watched = watched;
        this.shares = shares;
        this.amount = amount;
        this.title = title;
        this.category = category;
        this._id = _id;
        this.views = views;
        this.description = description;
        this.thumbnailUrl = thumbnailUrl;
        this.categoryUrl = categoryUrl;
        this.brand = brand;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isWatched() {
        return watched;
    }

    /**
     * Changes this object only and notifies nobody; a view already showing the card needs its
     * owner to refresh it before the new state appears.
     */
    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * shares and views are the counts at the time the card was built; nothing in this class
     * updates them.
     */
    public int getShares() {
        return shares;
    }

    /**
     * A string exactly as sent, with no numeric conversion here.
     */
    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String get_id() {
        return _id;
    }

    public int getViews() {
        return views;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }
}
