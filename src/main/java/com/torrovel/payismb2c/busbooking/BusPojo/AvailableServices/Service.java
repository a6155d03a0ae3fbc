/*
 * Carries the data for one bus service: fare, timings, station and operator ids, seat count,
 * boarding and dropping details and descriptive text. Each field is private and reached through a
 * getter and setter that do no checking or conversion, and toString renders them all on one line.
 * Fare and the numeric ids are Integer objects, so an unset one is null, and unboxing it to int
 * throws.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices;

public class Service
{
    /**
     * Whole-number fare; null until set.
     */
    private Integer Fare;

    private String Service_Number;

    private Integer operatorId;

    /**
     * Boarding and dropping details are raw string arrays here, not BoardingPoints or
     * DroppingPoints objects; this class does no conversion between them.
     */
    private String[] dropping_info;

    private String Cancellationpolicy;

    private String Arr_Time;

    private String TravelTime;

    private Integer Destination_ID;

    private String Service_Name;

    private String[] boarding_info;

    /**
     * Seat count is a String, unlike the Integer fields, so it must be parsed before any
     * arithmetic.
     */
    private String available_seats;

    private Integer Source_ID;

    private String Amenities;

    private String jdate;

    private String layout_id;

    private Integer Service_key;

    private String BUS_START_DATE;

    private String Bus_Type_Name;

    private String Start_time;

    private String Traveler_Agent_Name;

    public Integer getFare ()
    {
        return Fare;
    }

    public void setFare (Integer Fare)
    {
        this.Fare = Fare;
    }

    public String getService_Number ()
    {
        return Service_Number;
    }

    public void setService_Number (String Service_Number)
    {
        this.Service_Number = Service_Number;
    }

    public Integer getOperatorId ()
    {
        return operatorId;
    }

    public void setOperatorId (Integer operatorId)
    {
        this.operatorId = operatorId;
    }

    public String[] getDropping_info ()
    {
        return dropping_info;
    }

    /**
     * Stores the array reference as given; later changes to the caller's array show through
     * getDropping_info, which returns that same array.
     */
    public void setDropping_info (String[] dropping_info)
    {
        this.dropping_info = dropping_info;
    }

    public String getCancellationpolicy ()
    {
        return Cancellationpolicy;
    }

    public void setCancellationpolicy (String Cancellationpolicy)
    {
        this.Cancellationpolicy = Cancellationpolicy;
    }

    public String getArr_Time ()
    {
        return Arr_Time;
    }

    public void setArr_Time (String Arr_Time)
    {
        this.Arr_Time = Arr_Time;
    }

    public String getTravelTime ()
    {
        return TravelTime;
    }

    public void setTravelTime (String TravelTime)
    {
        this.TravelTime = TravelTime;
    }

    /**
     * Station ids are Integer here but Strings in AvailableServicesPost, so moving a value between
     * the two needs a conversion.
     */
    public Integer getDestination_ID ()
    {
        return Destination_ID;
    }

    public void setDestination_ID (Integer Destination_ID)
    {
        this.Destination_ID = Destination_ID;
    }

    public String getService_Name ()
    {
        return Service_Name;
    }

    public void setService_Name (String Service_Name)
    {
        this.Service_Name = Service_Name;
    }

    public String[] getBoarding_info ()
    {
        return boarding_info;
    }

    /**
     * Same sharing as the dropping array: no copy is made.
     */
    public void setBoarding_info (String[] boarding_info)
    {
        this.boarding_info = boarding_info;
    }

    public String getAvailable_seats ()
    {
        return available_seats;
    }

    /**
     * Any string is accepted; nothing checks that it is numeric.
     */
    public void setAvailable_seats (String available_seats)
    {
        this.available_seats = available_seats;
    }

    public Integer getSource_ID ()
    {
        return Source_ID;
    }

    public void setSource_ID (Integer Source_ID)
    {
        this.Source_ID = Source_ID;
    }

    public String getAmenities ()
    {
        return Amenities;
    }

    public void setAmenities (String Amenities)
    {
        this.Amenities = Amenities;
    }

    public String getJdate ()
    {
        return jdate;
    }

    public void setJdate (String jdate)
    {
        this.jdate = jdate;
    }

    public String getLayout_id ()
    {
        return layout_id;
    }

    public void setLayout_id (String layout_id)
    {
        this.layout_id = layout_id;
    }

    public Integer getService_key ()
    {
        return Service_key;
    }

    public void setService_key (Integer Service_key)
    {
        this.Service_key = Service_key;
    }

    public String getBUS_START_DATE ()
    {
        return BUS_START_DATE;
    }

    public void setBUS_START_DATE (String BUS_START_DATE)
    {
        this.BUS_START_DATE = BUS_START_DATE;
    }

    public String getBus_Type_Name ()
    {
        return Bus_Type_Name;
    }

    public void setBus_Type_Name (String Bus_Type_Name)
    {
        this.Bus_Type_Name = Bus_Type_Name;
    }

    public String getStart_time ()
    {
        return Start_time;
    }

    public void setStart_time (String Start_time)
    {
        this.Start_time = Start_time;
    }

    public String getTraveler_Agent_Name ()
    {
        return Traveler_Agent_Name;
    }

    public void setTraveler_Agent_Name (String Traveler_Agent_Name)
    {
        this.Traveler_Agent_Name = Traveler_Agent_Name;
    }

    /**
     * Arrays are joined in Java's default form, type and hash, not their contents, and null fields
     * print as null; the text starts with ClassPojo, not this class's name.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Fare = "+Fare+", Service_Number = "+Service_Number+", operatorId = "+operatorId+", dropping_info = "+dropping_info+", Cancellationpolicy = "+Cancellationpolicy+", Arr_Time = "+Arr_Time+", TravelTime = "+TravelTime+", Destination_ID = "+Destination_ID+", Service_Name = "+Service_Name+", boarding_info = "+boarding_info+", available_seats = "+available_seats+", Source_ID = "+Source_ID+", Amenities = "+Amenities+", jdate = "+jdate+", layout_id = "+layout_id+", Service_key = "+Service_key+", BUS_START_DATE = "+BUS_START_DATE+", Bus_Type_Name = "+Bus_Type_Name+", Start_time = "+Start_time+", Traveler_Agent_Name = "+Traveler_Agent_Name+"]";
    }
}
