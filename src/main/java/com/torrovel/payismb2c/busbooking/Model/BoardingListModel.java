/*
 * Holds three lists for boarding names, point ids and times, each typed as a list of this same
 * class, so entries can nest further lists. All three stay null until their setters run.
 */
package com.torrovel.payismb2c.busbooking.Model;

import java.util.List;

public class BoardingListModel {
    /**
     * No initializer, so a getter called before its setter returns null.
     */
    List<BoardingListModel> boardingName;
    List<BoardingListModel> boardingPointId;
    List<BoardingListModel> boardingTime;

    public List<BoardingListModel> getBoardingTime() {
        return boardingTime;
    }

    public void setBoardingTime(List<BoardingListModel> boardingTime) {
        this.boardingTime = boardingTime;
    }

    public List<BoardingListModel> getBoardingPointId() {
        return boardingPointId;
    }

    public void setBoardingPointId(List<BoardingListModel> boardingPointId) {
        this.boardingPointId = boardingPointId;
    }

    public List<BoardingListModel> getBoardingName() {
        return boardingName;
    }

    public void setBoardingName(List<BoardingListModel> boardingName) {
        this.boardingName = boardingName;
    }
}
