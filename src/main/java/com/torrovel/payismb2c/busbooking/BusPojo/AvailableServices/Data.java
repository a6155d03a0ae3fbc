/*
 * Wrapper that holds the array of available bus services read from a reply.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices;

public class Data {
    private Service[] services;

    public Service[] getServices() {
        return services;
    }
}
