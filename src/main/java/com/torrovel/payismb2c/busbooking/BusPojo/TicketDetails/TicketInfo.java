/*
 * Describes one booked bus ticket. Journey, operator, timing and status details are kept as
 * strings. Two nested types sit under them: an array of Ticket_det rows, one per passenger seat,
 * and a single Cancelpolicy. The class only stores and returns values. Every accessor reads or
 * writes its field directly, with nothing derived or checked, so all fields stay null until set.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails;

public class TicketInfo {
    /**
     * Fields mix lower-case, camel-case and underscore names. Each accessor name is built from its
     * field name, so a tool that binds by bean-property name sees exactly these spellings.
     */
    private String bustype;

    private String operatorname;

    private String Board_Halt_Time;

    private String CreatedTime;

    private String GenderType;

    private String CancellationString;

    /**
     * One Ticket_det per passenger row, holding age, gender, name and seat. The array may be null
     * or empty, and nothing ties its length to Adult_Seats.
     */
    private Ticket_det[] ticket_det;

    private String operator_pnr;

    private String servicename;

    private String Arr_Time;

    /**
     * Kept as text even though it reads as a count, so comparing it with ticket_det.length needs
     * parsing first.
     */
    private String Adult_Seats;

    private String Start_Time;

    private String BookedStatus;

    private String Ticket_no;

    private String Name;

    private String serviceno;

    private String landmark;

    private String dest_name;

    private String Reporting_Time;

    private String CreatedOn;

    /**
     * A single nested policy object, null until setCancelpolicy is called.
     */
    private Cancelpolicy cancelpolicy;

    private String source_name;

    private String Boarding_Place_Name;

    private String Journey_Date;

    /**
     * The fare is a String with no currency or number format enforced. A caller must parse it
     * before doing any arithmetic.
     */
    private String TicketFare;



    public String getTicketFare() {
        return TicketFare;
    }

    public void setTicketFare(String ticketFare) {
        TicketFare = ticketFare;
    }


    public String getBustype() {
        return bustype;
    }

    public void setBustype(String bustype) {
        this.bustype = bustype;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    public String getBoard_Halt_Time() {
        return Board_Halt_Time;
    }

    public void setBoard_Halt_Time(String Board_Halt_Time) {
        this.Board_Halt_Time = Board_Halt_Time;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public String getGenderType() {
        return GenderType;
    }

    public void setGenderType(String GenderType) {
        this.GenderType = GenderType;
    }

    public String getCancellationString() {
        return CancellationString;
    }

    public void setCancellationString(String CancellationString) {
        this.CancellationString = CancellationString;
    }

    /**
     * Returns the stored array itself, not a copy, so a change a caller makes to its elements
     * shows up in this ticket.
     */
    public Ticket_det[] getTicket_det() {
        return ticket_det;
    }

    /**
     * Keeps the passed array reference as is, including null. Later changes to that array by the
     * caller change this ticket's seat rows.
     */
    public void setTicket_det(Ticket_det[] ticket_det) {
        this.ticket_det = ticket_det;
    }

    public String getOperator_pnr() {
        return operator_pnr;
    }

    public void setOperator_pnr(String operator_pnr) {
        this.operator_pnr = operator_pnr;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getArr_Time() {
        return Arr_Time;
    }

    public void setArr_Time(String Arr_Time) {
        this.Arr_Time = Arr_Time;
    }

    public String getAdult_Seats() {
        return Adult_Seats;
    }

    public void setAdult_Seats(String Adult_Seats) {
        this.Adult_Seats = Adult_Seats;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(String Start_Time) {
        this.Start_Time = Start_Time;
    }

    public String getBookedStatus() {
        return BookedStatus;
    }

    public void setBookedStatus(String BookedStatus) {
        this.BookedStatus = BookedStatus;
    }

    public String getTicket_no() {
        return Ticket_no;
    }

    public void setTicket_no(String Ticket_no) {
        this.Ticket_no = Ticket_no;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getServiceno() {
        return serviceno;
    }

    public void setServiceno(String serviceno) {
        this.serviceno = serviceno;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getDest_name() {
        return dest_name;
    }

    public void setDest_name(String dest_name) {
        this.dest_name = dest_name;
    }

    public String getReporting_Time() {
        return Reporting_Time;
    }

    public void setReporting_Time(String Reporting_Time) {
        this.Reporting_Time = Reporting_Time;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public Cancelpolicy getCancelpolicy() {
        return cancelpolicy;
    }

    public void setCancelpolicy(Cancelpolicy cancelpolicy) {
        this.cancelpolicy = cancelpolicy;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getBoarding_Place_Name() {
        return Boarding_Place_Name;
    }

    public void setBoarding_Place_Name(String Boarding_Place_Name) {
        this.Boarding_Place_Name = Boarding_Place_Name;
    }

    public String getJourney_Date() {
        return Journey_Date;
    }

    public void setJourney_Date(String Journey_Date) {
        this.Journey_Date = Journey_Date;
    }

    @Override
    public String toString() {
        // ticket_det is joined through the array's default toString, so the output shows a
        // type-and-hash token, not the passenger rows. cancelpolicy, by contrast, expands through
        // Cancelpolicy.toString. The leading label reads "ClassPojo", not the class name.
        return "ClassPojo [TicketFare = "+TicketFare+", bustype = " + bustype + ", operatorname = " + operatorname + ", Board_Halt_Time = " + Board_Halt_Time + ", CreatedTime = " + CreatedTime + ", GenderType = " + GenderType + ", CancellationString = " + CancellationString + ", ticket_det = " + ticket_det + ", operator_pnr = " + operator_pnr + ", servicename = " + servicename + ", Arr_Time = " + Arr_Time + ", Adult_Seats = " + Adult_Seats + ", Start_Time = " + Start_Time + ", BookedStatus = " + BookedStatus + ", Ticket_no = " + Ticket_no + ", Name = " + Name + ", serviceno = " + serviceno + ", landmark = " + landmark + ", dest_name = " + dest_name + ", Reporting_Time = " + Reporting_Time + ", CreatedOn = " + CreatedOn + ", cancelpolicy = " + cancelpolicy + ", source_name = " + source_name + ", Boarding_Place_Name = " + Boarding_Place_Name + ", Journey_Date = " + Journey_Date + "]";
    }
}
