/*
 * Gathers station ids, a journey date, operator, service and layout ids and a seat fare behind
 * plain accessor pairs.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.ServiceSeating;

public class ServiceSeatingPost {
    /**
     * The fields are package-private and boxed, so same-package code can assign them directly and
     * any field left unset stays null; unboxing such a field into an int throws
     * NullPointerException.
     */
    Integer sourcestationid ;

    Integer destinationstationid ;

    String journeydate ;

    Integer operatorid ;

    /**
     * The service and layout ids are Strings while the station and operator ids are Integers,
     * whereas SeatLayout stores all of these ids as Strings, so copying between the two classes
     * needs conversion.
     */
    String serviceid ;

    String layoutid ;

    Integer seatfare ;

    public Integer getDestinationstationid() {
        return destinationstationid;
    }

    public void setDestinationstationid(Integer destinationstationid) {
        this.destinationstationid = destinationstationid;
    }

    public Integer getSourcestationid() {
        return sourcestationid;
    }

    public void setSourcestationid(Integer sourcestationid) {
        this.sourcestationid = sourcestationid;
    }

    public String getJourneydate() {
        return journeydate;
    }

    public void setJourneydate(String journeydate) {
        this.journeydate = journeydate;
    }

    public Integer getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(Integer operatorid) {
        this.operatorid = operatorid;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getLayoutid() {
        return layoutid;
    }

    public void setLayoutid(String layoutid) {
        this.layoutid = layoutid;
    }

    public Integer getSeatfare() {
        return seatfare;
    }

    public void setSeatfare(Integer seatfare) {
        this.seatfare = seatfare;
    }
}
