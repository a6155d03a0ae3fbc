/*
 * Body of a block-seat reply, holding the reference number that the server returns.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat;

public class Data {
    private String referenceNo;

    public String getReferenceNo() {
        return referenceNo;
    }
}
