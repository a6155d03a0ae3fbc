/*
 * Wraps a status string and one SeatLayout behind plain accessors; toString nests the layout's own
 * toString output inside its own.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.ServiceSeating;

public class Data {
    private String status;

    private SeatLayout seatlayout;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SeatLayout getSeatlayout() {
        return seatlayout;
    }

    public void setSeatlayout(SeatLayout seatlayout) {
        this.seatlayout = seatlayout;
    }

    @Override
    public String toString() {
        return "ClassPojo [status = " + status + ", seatlayout = " + seatlayout + "]";
    }
}
