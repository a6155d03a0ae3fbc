/*
 * Holds the seat numbers of the upper and lower decks as String arrays. The setters keep the
 * caller's array and the getters return that same array, so edits made through either reference
 * are shared.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.ServiceSeating;

public class TotalSeatList {
    private String[] upperdeck_seat_nos;

    private String[] lowerdeck_seat_nos;

    public String[] getUpperdeck_seat_nos() {
        return upperdeck_seat_nos;
    }

    public void setUpperdeck_seat_nos(String[] upperdeck_seat_nos) {
        this.upperdeck_seat_nos = upperdeck_seat_nos;
    }

    public String[] getLowerdeck_seat_nos() {
        return lowerdeck_seat_nos;
    }

    public void setLowerdeck_seat_nos(String[] lowerdeck_seat_nos) {
        this.lowerdeck_seat_nos = lowerdeck_seat_nos;
    }

    @Override
    public String toString() {
        // Arrays joined into a string this way print their type and hash code, not their elements.
        return "ClassPojo [upperdeck_seat_nos = " + upperdeck_seat_nos + ", lowerdeck_seat_nos = " + lowerdeck_seat_nos + "]";
    }
}
