/*
 * Describes one booked trip for a trip list: ticket number, operator name and id, booking status,
 * journey date, fare, source and destination names and transaction id. The constructor sets every
 * field, and the getters and setters read and replace them one at a time.
 */
package com.torrovel.payismb2c.busbooking.Model;

public class MyTripsServiceModel {

    String Ticket_no;
    String operatorname;
    String BookedStatus;
    String Journey_Date;
    /**
     * The fare is an Integer and may be null; unboxing a null one into an int throws
     * NullPointerException.
     */
    Integer TicketFare;
    String source_name;
    String dest_name;
    Integer operatorId;
    String transactionid;

    /**
     * Parameter order differs from field order: journey_Date is third and bookedStatus fourth, and
     * both are Strings, so a swap stores the status as the date without error.
     */
    public MyTripsServiceModel(String ticket_no, String operatorname, String journey_Date, String bookedStatus, Integer ticketFare, String source_name, String dest_name, Integer operatorId, String transactionid) {
        // The capitalized fields need no "this." because each parameter differs from its field in
        // case.
        Ticket_no = ticket_no;
        this.operatorname = operatorname;
        BookedStatus = bookedStatus;
        Journey_Date = journey_Date;
        TicketFare = ticketFare;
        this.source_name = source_name;
        this.dest_name = dest_name;
        this.operatorId = operatorId;
        this.transactionid = transactionid;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getTicket_no() {
        return Ticket_no;
    }

    public void setTicket_no(String ticket_no) {
        Ticket_no = ticket_no;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    public String getJourney_Date() {
        return Journey_Date;
    }

    public void setJourney_Date(String journey_Date) {
        Journey_Date = journey_Date;
    }

    public String getBookedStatus() {
        return BookedStatus;
    }

    public void setBookedStatus(String bookedStatus) {
        BookedStatus = bookedStatus;
    }

    public Integer getTicketFare() {
        return TicketFare;
    }

    public void setTicketFare(Integer ticketFare) {
        TicketFare = ticketFare;
    }

    public String getDest_name() {
        return dest_name;
    }

    public void setDest_name(String dest_name) {
        this.dest_name = dest_name;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }
}
