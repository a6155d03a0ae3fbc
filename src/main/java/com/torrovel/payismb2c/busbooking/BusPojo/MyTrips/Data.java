/*
 * Carries one trip record: source and destination names, operator, fare, passenger number, booked
 * status, journey date, ticket and transaction identifiers, plus the username and client app.
 * Every field is set and read through its own getter and setter with no validation or conversion,
 * and each field stays null until it is set.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.MyTrips;

public class Data {

    /**
     * Boxed Integer, so it stays null until set, and unboxing it into an int without a null check
     * throws NullPointerException.
     */
    private Integer TicketFare;

    private String source_name;


    private String operatorname;

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public Integer getTicketFare() {
        return TicketFare;
    }

    public void setTicketFare(Integer ticketFare) {
        // The capitalised field name differs from the parameter name, so no this. qualifier is
        // needed; the same holds for BookedStatus, Journey_Date and Ticket_no.
        TicketFare = ticketFare;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }


    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Integer here, while CancelTicketPost holds the operator id as an int and SeatLayout holds it
     * as a String, so moving the value between them needs conversion and a null check.
     */
    private Integer operatorId;

    public Integer getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }


    private String clientapp;


    private String dest_name;
    private String transactionid;
    private String passengernumber;
    private String BookedStatus;
    /**
     * The journey date is a plain String, and no format is enforced here.
     */
    private String Journey_Date;
    private String Ticket_no;

    public String getClientapp() {
        return clientapp;
    }

    public void setClientapp(String clientapp) {
        this.clientapp = clientapp;
    }

    public String getDest_name() {
        return dest_name;
    }

    public void setDest_name(String dest_name) {
        this.dest_name = dest_name;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    public String getPassengernumber() {
        return passengernumber;
    }

    public void setPassengernumber(String passengernumber) {
        this.passengernumber = passengernumber;
    }

    public String getBookedStatus() {
        return BookedStatus;
    }

    public void setBookedStatus(String bookedStatus) {
        BookedStatus = bookedStatus;
    }

    public String getJourney_Date() {
        return Journey_Date;
    }

    public void setJourney_Date(String journey_Date) {
        Journey_Date = journey_Date;
    }

    public String getTicket_no() {
        return Ticket_no;
    }

    public void setTicket_no(String ticket_no) {
        Ticket_no = ticket_no;
    }

}
