/*
 * Reply of getShareLink; link is null when the reply has none.
 */
package com.torrovel.payismb2c.retrofit.SharePost;

public class ShareGetResponse {
    private String link;

    public String getLink() {
        return link;
    }
}
