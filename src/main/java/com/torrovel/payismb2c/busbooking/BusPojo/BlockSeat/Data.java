package com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat;

public class Data {
    private String referenceNo;

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }
}
