/*
 * One category entry, with its _id and category name, both read-only.
 */
package com.torrovel.payismb2c.retrofit.videocategory;

public class Data {
    private String _id;

    private String category;

    public String get_id() {
        return _id;
    }

    public String getCategory() {
        return category;
    }
}
