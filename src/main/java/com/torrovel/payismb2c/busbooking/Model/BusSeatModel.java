/*
 * Describes one seat in a bus layout: its number, row and column, type, availability, gender,
 * fare, type id and service tax. Every value is kept as a String exactly as passed, so callers
 * parse numbers themselves.
 */
package com.torrovel.payismb2c.busbooking.Model;

public class BusSeatModel {

    String seatNo;
    /**
     * Row and column positions are text; convert them to integers before using them to place a
     * seat in a grid.
     */
    String rowNo;
    String coloumNo;
    String seatType;
    String availablity;
    String gender;
    /**
     * Fare and tax are text, so adding them as Strings joins them: "500" plus "25" gives "50025",
     * while parsing first gives 525.
     */
    String seatFare;
    String seatTypeId;
    String serviceTax;

    /**
     * Argument order matters: seatTypeId comes before serviceTax, and all nine are Strings, so a
     * swap compiles without error.
     */
    public BusSeatModel(String seatNo, String rowNo, String coloumNo, String seatType, String availablity, String gender, String seatFare, String seatTypeId, String serviceTax) {
        this.seatNo = seatNo;
        this.rowNo = rowNo;
        this.coloumNo = coloumNo;
        this.seatType = seatType;
        this.availablity = availablity;
        this.gender = gender;
        this.seatFare = seatFare;
        this.seatTypeId = seatTypeId;
        this.serviceTax = serviceTax;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getRowNo() {
        return rowNo;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public String getColoumNo() {
        return coloumNo;
    }

    public void setColoumNo(String coloumNo) {
        this.coloumNo = coloumNo;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getAvailablity() {
        return availablity;
    }

    public void setAvailablity(String availablity) {
        this.availablity = availablity;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSeatFare() {
        return seatFare;
    }

    public void setSeatFare(String seatFare) {
        this.seatFare = seatFare;
    }

    public String getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getSeatTypeId() {
        return seatTypeId;
    }

    public void setSeatTypeId(String seatTypeId) {
        this.seatTypeId = seatTypeId;
    }
}
