/*
 * Carries the cancellation-policy terms attached to a booked ticket as seven independent string
 * fields. It does no validation or conversion. TicketInfo holds one instance through its
 * cancelpolicy field, and TicketInfo's toString embeds this class's toString.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails;

public class Cancelpolicy {
    /**
     * Every field is a String, including values that read as counts, amounts or times. A caller
     * that needs arithmetic on Booking_Days or Cancellation_Return_Amt must parse them itself and
     * handle null or non-numeric text.
     */
    private String Service_Tax_Refund_Type;

    private String Booking_Days;

    private String Service_Tax_Rounding;

    private String Concession;

    private String Cancellation_Return_Amt;

    /**
     * Like every field here, this stays null until its setter is called, because the class has no
     * constructor that sets defaults.
     */
    private String Service_Tax_Refund_Status;

    private String Cancellation_Cutoff_time;

    public String getService_Tax_Refund_Type() {
        return Service_Tax_Refund_Type;
    }

    public void setService_Tax_Refund_Type(String Service_Tax_Refund_Type) {
        this.Service_Tax_Refund_Type = Service_Tax_Refund_Type;
    }

    public String getBooking_Days() {
        return Booking_Days;
    }

    public void setBooking_Days(String Booking_Days) {
        this.Booking_Days = Booking_Days;
    }

    public String getService_Tax_Rounding() {
        return Service_Tax_Rounding;
    }

    public void setService_Tax_Rounding(String Service_Tax_Rounding) {
        this.Service_Tax_Rounding = Service_Tax_Rounding;
    }

    public String getConcession() {
        return Concession;
    }

    public void setConcession(String Concession) {
        this.Concession = Concession;
    }

    public String getCancellation_Return_Amt() {
        return Cancellation_Return_Amt;
    }

    public void setCancellation_Return_Amt(String Cancellation_Return_Amt) {
        this.Cancellation_Return_Amt = Cancellation_Return_Amt;
    }

    public String getService_Tax_Refund_Status() {
        return Service_Tax_Refund_Status;
    }

    public void setService_Tax_Refund_Status(String Service_Tax_Refund_Status) {
        this.Service_Tax_Refund_Status = Service_Tax_Refund_Status;
    }

    public String getCancellation_Cutoff_time() {
        return Cancellation_Cutoff_time;
    }

    public void setCancellation_Cutoff_time(String Cancellation_Cutoff_time) {
        this.Cancellation_Cutoff_time = Cancellation_Cutoff_time;
    }

    @Override
    public String toString() {
        // Lists all seven fields in declaration order, printing "null" for any that were never
        // set.
        return "ClassPojo [Service_Tax_Refund_Type = " + Service_Tax_Refund_Type + ", Booking_Days = " + Booking_Days + ", Service_Tax_Rounding = " + Service_Tax_Rounding + ", Concession = " + Concession + ", Cancellation_Return_Amt = " + Cancellation_Return_Amt + ", Service_Tax_Refund_Status = " + Service_Tax_Refund_Status + ", Cancellation_Cutoff_time = " + Cancellation_Cutoff_time + "]";
    }
}
