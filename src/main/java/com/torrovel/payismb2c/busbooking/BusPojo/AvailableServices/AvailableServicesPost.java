/*
 * Holds the source station id, destination station id and journey date as plain strings for an
 * available-services request; there is no constructor or check, so unset fields stay null.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices;

public class AvailableServicesPost {

    String destinationstationid;
    String journeydate;
    String sourcestationid;

    public String getDestinationstationid() {
        return destinationstationid;
    }

    public void setDestinationstationid(String destinationstationid) {
        this.destinationstationid = destinationstationid;
    }

    public String getSourcestationid() {
        return sourcestationid;
    }

    public void setSourcestationid(String sourcestationid) {
        this.sourcestationid = sourcestationid;
    }

    public String getJourneydate() {
        return journeydate;
    }

    public void setJourneydate(String journeydate) {
        this.journeydate = journeydate;
    }
}
