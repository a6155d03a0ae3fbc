/*
 * Reply wrapper: data holds the profile and is null when the reply lacks it.
 */
package com.torrovel.payismb2c.retrofit.FetchUserData;

public class PostUserCreateResponse {
    private Data data;

    public Data getData() {
        return data;
    }
}
