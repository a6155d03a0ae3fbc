/*
 * Describes a station entry with source id and name and destination id and name. It is annotated
 * for the Parceler library so it can be wrapped into an Android Parcelable and passed between
 * screens. StationsParcelor keeps a shared list of these entries.
 */
package com.torrovel.payismb2c.busbooking.Model;

import org.parceler.Parcel;

/**
 * Parceler generates the Parcelable wrapper for this class; its fields are package-private, not
 * private, so the generated code can read and write them.
 */
@Parcel
public class StationListModel {

    String Source_ID;
    String Station_Name;
    String  Destination_ID;
    String  Destination_Name;

    /**
     * The public no-argument constructor lets Parceler create an empty instance and fill its
     * fields while unwrapping.
     */
    public StationListModel() {
    }

    public String getSource_ID() {
        return Source_ID;
    }

    public void setSource_ID(String source_ID) {
        Source_ID = source_ID;
    }


    public String getStation_Name() {
        return Station_Name;
    }

    public void setStation_Name(String station_Name) {
        Station_Name = station_Name;
    }

    public String getDestination_ID() {
        return Destination_ID;
    }

    public void setDestination_ID(String destination_ID) {
        Destination_ID = destination_ID;
    }

    public String getDestination_Name() {
        return Destination_Name;
    }

    public void setDestination_Name(String destination_Name) {
        Destination_Name = destination_Name;
    }

    /**
     * The Destinaion_ID parameter fills Destination_ID; all four arguments are Strings, so keep
     * their order.
     */
    public StationListModel(String Source_ID, String Station_Name, String Destinaion_ID, String Destination_Name) {
        this.Source_ID = Source_ID;
        this.Station_Name = Station_Name;
        this.Destination_ID = Destinaion_ID;
        this.Destination_Name = Destination_Name;
    }
}
