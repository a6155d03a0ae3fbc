/*
 * Wraps a single boarding point as one text string; ServiceModel keeps a list of these wrappers.
 */
package com.torrovel.payismb2c.busbooking.Model;

public class Boardding {


    String boardingString;

    public Boardding(String boardingString) {
        this.boardingString = boardingString;
    }

    public String getBoardingString() {
        return boardingString;
    }

    public void setBoardingString(String boardingString) {
        this.boardingString = boardingString;
    }
}
