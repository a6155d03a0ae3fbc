package com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat;

public class ConfirmSeatResponse {
    private int statuscode;

    private ConfirmSeatData data;

    public int getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(int statuscode) {
        this.statuscode = statuscode;
    }

    public ConfirmSeatData getData() {
        return data;
    }

    public void setData(ConfirmSeatData data) {
        this.data = data;
    }
}
