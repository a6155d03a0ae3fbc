/*
 * Holds one boarding point's name, time and id as strings, set by the constructor and replaceable
 * one at a time through setters.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices;

public class BoardingPoints {
    String boardingName;
    String boardingTime;
    String boardingPointId;
    /**
     * Arguments go name, time, id, unlike DroppingPoints, which takes id first; since all three
     * are Strings, a swapped order still compiles.
     */
    public BoardingPoints(String boardingName,String boardingTime,String boardingPointId){


        this.boardingName=boardingName;
        this.boardingTime=boardingTime;
        this.boardingPointId=boardingPointId;
}

    public String getBoardingPointId() {
        return boardingPointId;
    }

    public void setBoardingPointId(String boardingPointId) {
        this.boardingPointId = boardingPointId;
    }

    public String getBoardingTime() {
        return boardingTime;
    }

    public void setBoardingTime(String boardingTime) {
        this.boardingTime = boardingTime;
    }

    public String getBoardingName() {
        return boardingName;
    }

    public void setBoardingName(String boardingName) {
        this.boardingName = boardingName;
    }
}
