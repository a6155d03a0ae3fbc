/*
 * Records one seat the user picked: its number, type id, type, fare, service tax and male or
 * female marker, all as Strings. The constructor sets all six, and the setters replace single
 * values later.
 */
package com.torrovel.payismb2c.busbooking.Model;

public class BusSeatSelectionModel {

    String seatNo;
    String seatTypeId;
    String seatType;
    /**
     * Fare and tax are Strings, so parse them before totalling: "400" and "20" give 420 once
     * parsed.
     */
    String seatFare;
    String seatServiceTax;
    String seatMaleFemale;

    /**
     * All six parameters are Strings, so keep the declared order; passing seatType in place of
     * seatTypeId compiles unnoticed.
     */
    public BusSeatSelectionModel(String seatNo, String seatTypeId, String seatType, String seatFare, String seatServiceTax, String seatMaleFemale) {
        this.seatNo = seatNo;
        this.seatTypeId = seatTypeId;
        this.seatType = seatType;
        this.seatFare = seatFare;
        this.seatServiceTax = seatServiceTax;
        this.seatMaleFemale = seatMaleFemale;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatTypeId() {
        return seatTypeId;
    }

    public void setSeatTypeId(String seatTypeId) {
        this.seatTypeId = seatTypeId;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getSeatFare() {
        return seatFare;
    }

    public void setSeatFare(String seatFare) {
        this.seatFare = seatFare;
    }

    public String getSeatServiceTax() {
        return seatServiceTax;
    }

    public void setSeatServiceTax(String seatServiceTax) {
        this.seatServiceTax = seatServiceTax;
    }

    public String getSeatMaleFemale() {
        return seatMaleFemale;
    }

    public void setSeatMaleFemale(String seatMaleFemale) {
        this.seatMaleFemale = seatMaleFemale;
    }
}
