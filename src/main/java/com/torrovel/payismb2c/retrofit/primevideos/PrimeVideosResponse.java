/*
 * Wraps a reply whose one field is the primevideos Data.
 */
package com.torrovel.payismb2c.retrofit.primevideos;

public class PrimeVideosResponse {
    private Data data;

    public Data getData() {
        return data;
    }
}
