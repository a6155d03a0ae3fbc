/*
 * Describes a seat map for one journey. It holds row, column and divider-row counts for each deck,
 * a maximum seat count, station, service, operator and layout identifiers, and a TotalSeatList
 * with each deck's seat numbers. Every value, including the numeric counts, is stored as a String,
 * so code that uses them must parse them and handle null or non-numeric text itself. The accessors
 * pass references in and out with no checks, and toString joins all fields in declaration order.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.ServiceSeating;

public class SeatLayout {
    /**
     * A String, not a number, so comparing it with another count needs parsing first; compared as
     * text, "10" sorts before "9".
     */
    private String maxNumberOfSeats;

    /**
     * Each deck has its own rows, columns and divider-row fields, and nothing here ties them to
     * the length of the matching seat array in TotalSeatList.
     */
    private String upperTotalRows;

    private String operatorId;

    /**
     * The field keeps a capitalised name, as SourceStationID, DestinationStationID, ServiceID,
     * JourneyDate and Route do, and because each setter's parameter has the same name, the setter
     * must qualify the assignment with this.
     */
    private String SeatLayoutID;

    private String seatLayoutUniqueId;

    private String lowerTotalRows;

    private String upperTotalColumns;

    private String SourceStationID;

    private String upperDividerRow;

    private String DestinationStationID;

    /**
     * The field and its type share the name TotalSeatList; in expressions the name resolves to
     * this field, and in declarations it names the type.
     */
    private TotalSeatList TotalSeatList;

    /**
     * Kept as a String flag, so callers must decide for themselves which text counts as true.
     */
    private String isAcSeat;

    private String ServiceID;

    private String lowerTotalColumns;

    private String lowerDividerRow;

    private String JourneyDate;

    private String Route;

    /**
     * Stored as one unparsed String, unlike the seat numbers in TotalSeatList, which are arrays.
     */
    private String tentativeSeats;

    public String getMaxNumberOfSeats() {
        return maxNumberOfSeats;
    }

    public void setMaxNumberOfSeats(String maxNumberOfSeats) {
        this.maxNumberOfSeats = maxNumberOfSeats;
    }

    public String getUpperTotalRows() {
        return upperTotalRows;
    }

    public void setUpperTotalRows(String upperTotalRows) {
        this.upperTotalRows = upperTotalRows;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getSeatLayoutID() {
        return SeatLayoutID;
    }

    public void setSeatLayoutID(String SeatLayoutID) {
        this.SeatLayoutID = SeatLayoutID;
    }

    public String getSeatLayoutUniqueId() {
        return seatLayoutUniqueId;
    }

    public void setSeatLayoutUniqueId(String seatLayoutUniqueId) {
        this.seatLayoutUniqueId = seatLayoutUniqueId;
    }

    public String getLowerTotalRows() {
        return lowerTotalRows;
    }

    public void setLowerTotalRows(String lowerTotalRows) {
        this.lowerTotalRows = lowerTotalRows;
    }

    public String getUpperTotalColumns() {
        return upperTotalColumns;
    }

    public void setUpperTotalColumns(String upperTotalColumns) {
        this.upperTotalColumns = upperTotalColumns;
    }

    public String getSourceStationID() {
        return SourceStationID;
    }

    public void setSourceStationID(String SourceStationID) {
        this.SourceStationID = SourceStationID;
    }

    public String getUpperDividerRow() {
        return upperDividerRow;
    }

    public void setUpperDividerRow(String upperDividerRow) {
        this.upperDividerRow = upperDividerRow;
    }

    public String getDestinationStationID() {
        return DestinationStationID;
    }

    public void setDestinationStationID(String DestinationStationID) {
        this.DestinationStationID = DestinationStationID;
    }

    public TotalSeatList getTotalSeatList() {
        return TotalSeatList;
    }

    public void setTotalSeatList(TotalSeatList TotalSeatList) {
        this.TotalSeatList = TotalSeatList;
    }

    public String getIsAcSeat() {
        return isAcSeat;
    }

    public void setIsAcSeat(String isAcSeat) {
        this.isAcSeat = isAcSeat;
    }

    public String getServiceID() {
        return ServiceID;
    }

    public void setServiceID(String ServiceID) {
        this.ServiceID = ServiceID;
    }

    public String getLowerTotalColumns() {
        return lowerTotalColumns;
    }

    public void setLowerTotalColumns(String lowerTotalColumns) {
        this.lowerTotalColumns = lowerTotalColumns;
    }

    public String getLowerDividerRow() {
        return lowerDividerRow;
    }

    public void setLowerDividerRow(String lowerDividerRow) {
        this.lowerDividerRow = lowerDividerRow;
    }

    public String getJourneyDate() {
        return JourneyDate;
    }

    public void setJourneyDate(String JourneyDate) {
        this.JourneyDate = JourneyDate;
    }

    public String getRoute() {
        return Route;
    }

    public void setRoute(String Route) {
        this.Route = Route;
    }

    public String getTentativeSeats() {
        return tentativeSeats;
    }

    public void setTentativeSeats(String tentativeSeats) {
        this.tentativeSeats = tentativeSeats;
    }

    @Override
    public String toString() {
        // TotalSeatList is printed through its own toString, which shows the deck arrays as array
        // identities rather than seat numbers.
        return "ClassPojo [maxNumberOfSeats = " + maxNumberOfSeats + ", upperTotalRows = " + upperTotalRows + ", operatorId = " + operatorId + ", SeatLayoutID = " + SeatLayoutID + ", seatLayoutUniqueId = " + seatLayoutUniqueId + ", lowerTotalRows = " + lowerTotalRows + ", upperTotalColumns = " + upperTotalColumns + ", SourceStationID = " + SourceStationID + ", upperDividerRow = " + upperDividerRow + ", DestinationStationID = " + DestinationStationID + ", TotalSeatList = " + TotalSeatList + ", isAcSeat = " + isAcSeat + ", ServiceID = " + ServiceID + ", lowerTotalColumns = " + lowerTotalColumns + ", lowerDividerRow = " + lowerDividerRow + ", JourneyDate = " + JourneyDate + ", Route = " + Route + ", tentativeSeats = " + tentativeSeats + "]";
    }
}
