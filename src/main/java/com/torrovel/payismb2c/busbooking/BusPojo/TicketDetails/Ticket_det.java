/*
 * Holds one passenger row of a ticket, with age, gender type, name and seat number, all as
 * strings. TicketInfo keeps an array of these.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails;

public class Ticket_det {
    /**
     * Age is text, not a number, so a null or non-numeric value passes through unchanged. Range
     * checks must happen in the caller after parsing.
     */
    private String Age;

    private String GENDER_TYPE;

    private String Passenger_Name;

    private String Seat_Num;

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getGENDER_TYPE() {
        return GENDER_TYPE;
    }

    public void setGENDER_TYPE(String GENDER_TYPE) {
        this.GENDER_TYPE = GENDER_TYPE;
    }

    public String getPassenger_Name() {
        return Passenger_Name;
    }

    public void setPassenger_Name(String Passenger_Name) {
        this.Passenger_Name = Passenger_Name;
    }

    public String getSeat_Num() {
        return Seat_Num;
    }

    public void setSeat_Num(String Seat_Num) {
        this.Seat_Num = Seat_Num;
    }

    @Override
    public String toString() {
        // Prints all four fields. It is this output that TicketInfo's array printing would show if
        // the elements were joined one by one.
        return "ClassPojo [Age = " + Age + ", GENDER_TYPE = " + GENDER_TYPE + ", Passenger_Name = " + Passenger_Name + ", Seat_Num = " + Seat_Num + "]";
    }
}
