/*
 * Describes a bus seat layout for one service and journey: seat limits, upper and lower deck rows,
 * columns and divider rows, operator, station and service ids, route, AC marker and tentative
 * seats, plus the seat numbers on each deck. The constructor sets all nineteen values, and the
 * getters and setters expose each one separately. Every scalar value is a String, so callers parse
 * any count before using it to size a grid. toString prints the scalar fields only.
 */
package com.torrovel.payismb2c.busbooking.Model;

import java.util.ArrayList;
import java.util.List;

public class ServiceSeatModel {

    /**
     * Text, not a number; parse it before comparing it with a count of selected seats.
     */
    private String maxNumberOfSeats;

    /**
     * Upper deck size is held as separate row, column and divider row strings; the lower deck uses
     * the matching lower fields.
     */
    private String upperTotalRows;

    private String operatorId;

    private String SeatLayoutID;

    private String seatLayoutUniqueId;

    private String lowerTotalRows;

    private String SourceStationID;

    private String upperTotalColumns;

    private String upperDividerRow;

    private String DestinationStationID;

    /**
     * A String marker, not a boolean; callers compare its text to decide.
     */
    private String isAcSeat;

    private String lowerTotalColumns;

    private String ServiceID;

    private String lowerDividerRow;

    private String JourneyDate;

    private String Route;

    /**
     * Kept as a single string, with no splitting into separate seat numbers here.
     */
    private String tentativeSeats;

    /**
     * This empty list is replaced as soon as the constructor body runs, so a null argument leaves
     * the field null.
     */
    private List<String> upperdeck_seat_nos = new ArrayList<>();

    private List<String> lowerdeck_seat_nos = new ArrayList<>();

    /**
     * Nineteen positional arguments, seventeen of them Strings, so a swapped pair such as
     * upperTotalRows and lowerTotalRows compiles and fails silently.
     */
    public ServiceSeatModel(String maxNumberOfSeats, String upperTotalRows, String operatorId, String seatLayoutID, String seatLayoutUniqueId, String lowerTotalRows, String sourceStationID, String upperTotalColumns, String upperDividerRow, String destinationStationID, String isAcSeat, String lowerTotalColumns, String serviceID, String lowerDividerRow, String journeyDate, String route, String tentativeSeats, List<String> upperdeck_seat_nos, List<String> lowerdeck_seat_nos) {
        this.maxNumberOfSeats = maxNumberOfSeats;
        this.upperTotalRows = upperTotalRows;
        this.operatorId = operatorId;
        // Capitalized fields are assigned without "this." because each parameter name differs from
        // its field in case.
        SeatLayoutID = seatLayoutID;
        this.seatLayoutUniqueId = seatLayoutUniqueId;
        this.lowerTotalRows = lowerTotalRows;
        SourceStationID = sourceStationID;
        this.upperTotalColumns = upperTotalColumns;
        this.upperDividerRow = upperDividerRow;
        DestinationStationID = destinationStationID;
        this.isAcSeat = isAcSeat;
        this.lowerTotalColumns = lowerTotalColumns;
        ServiceID = serviceID;
        this.lowerDividerRow = lowerDividerRow;
        JourneyDate = journeyDate;
        Route = route;
        this.tentativeSeats = tentativeSeats;
        // Stores the caller's list itself, so later changes the caller makes to it appear here.
        this.upperdeck_seat_nos = upperdeck_seat_nos;
        this.lowerdeck_seat_nos = lowerdeck_seat_nos;
    }

    /**
     * Returns the live list, so edits through it change this model.
     */
    public List<String> getUpperdeck_seat_nos() {
        return upperdeck_seat_nos;
    }

    public void setUpperdeck_seat_nos(List<String> upperdeck_seat_nos) {
        this.upperdeck_seat_nos = upperdeck_seat_nos;
    }

    public List<String> getLowerdeck_seat_nos() {
        return lowerdeck_seat_nos;
    }

    public void setLowerdeck_seat_nos(List<String> lowerdeck_seat_nos) {
        this.lowerdeck_seat_nos = lowerdeck_seat_nos;
    }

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

    /**
     * The parameter has the same name as the field, so "this." is required; without it the
     * assignment would change only the parameter.
     */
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

    /**
     * Builds a one-line dump of every String field, omitting the two deck seat lists; a null field
     * prints as "null" through string concatenation.
     */
    @Override
    public String toString() {
        return "ClassPojo [maxNumberOfSeats = " + maxNumberOfSeats + ", upperTotalRows = " + upperTotalRows + ", operatorId = " + operatorId + ", SeatLayoutID = " + SeatLayoutID + ", seatLayoutUniqueId = " + seatLayoutUniqueId + ", lowerTotalRows = " + lowerTotalRows + ", upperTotalColumns = " + upperTotalColumns + ", SourceStationID = " + SourceStationID + ", upperDividerRow = " + upperDividerRow + ", DestinationStationID = " + DestinationStationID + ",  isAcSeat = " + isAcSeat + ", ServiceID = " + ServiceID + ", lowerTotalColumns = " + lowerTotalColumns + ", lowerDividerRow = " + lowerDividerRow + ", JourneyDate = " + JourneyDate + ", Route = " + Route + ", tentativeSeats = " + tentativeSeats + "]";
    }
}
