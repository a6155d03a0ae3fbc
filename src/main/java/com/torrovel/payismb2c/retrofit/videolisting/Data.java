/*
 * One video entry: URLs for the video, thumbnail and category, plus title, description, brand,
 * category, upload time, amount, share and view counts, a watched flag, _id and __v. Every field
 * has a getter and none has a setter. The amount and upload time are strings, so any arithmetic or
 * date logic must parse them first.
 */
package com.torrovel.payismb2c.retrofit.videolisting;

public class Data {
    private String videoUrl;

    private String uploadedDateTime;

    private String __v;

    /**
     * This is a primitive, so a value that is never set reads as false.
     */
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUploadedDateTime() {
        return uploadedDateTime;
    }

    public String get__v() {
        return __v;
    }

    public boolean isWatched() {
        return watched;
    }

    public int getShares() {
        return shares;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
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

    public String getBrand() {
        return brand;
    }
}
