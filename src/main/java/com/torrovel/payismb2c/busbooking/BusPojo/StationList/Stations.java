/*
 * Holds one station record as four string fields, a source and a destination, each with an ID and
 * a name, read and written through plain accessors.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.StationList;

public class Stations {
    private String Destination_ID;

    private String Destination_Name;

    private String Source_ID;

    private String Station_Name;



    public String getDestination_Name() {
        return Destination_Name;
    }

    public void setDestination_Name(String destination_Name) {
        Destination_Name = destination_Name;
    }

    public String getDestination_ID() {
        return Destination_ID;
    }

    public void setDestination_ID(String destination_ID) {
        Destination_ID = destination_ID;
    }

    public String getSource_ID() {
        return Source_ID;
    }

    public void setSource_ID(String Source_ID) {
        this.Source_ID = Source_ID;
    }

    public String getStation_Name() {
        return Station_Name;
    }

    public void setStation_Name(String Station_Name) {
        this.Station_Name = Station_Name;
    }

    @Override
    public String toString() {
        // The text shows only Source_ID and Station_Name, so the two destination fields never
        // appear in log or debug output.
        return "ClassPojo [Source_ID = " + Source_ID + ", Station_Name = " + Station_Name + "]";
    }
}
