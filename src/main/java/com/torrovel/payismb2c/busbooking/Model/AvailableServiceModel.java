/*
 * Holds one bus service returned to the app: operator and service keys, names, times, fare, seat
 * count, travel dates, layout, amenities, cancellation policy and boarding and dropping points.
 * The constructor fills every field except boardingInfo and droppingInfo, which start as empty
 * lists and change only through their setters or direct access. Every field is public, so the
 * getters and setters reach the same state that direct field access does.
 */
package com.torrovel.payismb2c.busbooking.Model;

import java.util.ArrayList;
import java.util.List;

public class AvailableServiceModel {

    /**
     * Integer wrappers may hold null; unboxing a null one into an int throws NullPointerException.
     */
    public Integer operatorId;
    public Integer serviceKey;
    public String serviceName;
    public String serviceNumber;
    public String travelerAgentName;
    public String busTypeName;
    public String startTime;
    public String arrTime;
    public String travelTime;
    public Integer sourceID;
    public Integer destinationID;
    /**
     * The fare is a whole number, so no fractional amount can be held here.
     */
    public Integer fare;
    /**
     * Seat availability is text, so callers must parse it before comparing it or doing arithmetic
     * with it.
     */
    public String availableSeats;
    /**
     * Both dates are plain strings with no format check, so whatever the caller passes is kept as
     * is.
     */
    public String jdate;
    public String bUSSTARTDATE;
    public String layoutId;
    public String amenities;
    /**
     * Not a constructor parameter: it starts as an empty list, so getBoardingInfo returns null
     * only after setBoardingInfo(null).
     */
    public List<String> boardingInfo = new ArrayList<>();
    public List<String> droppingInfo = new ArrayList<>();
    public String cancellationpolicy;
    /**
     * Boarding and dropping points arrive as arrays from the constructor and may be null if the
     * caller passes null.
     */
    public String[] boarding;
    public String[] dropping;

    /**
     * Takes twenty positional arguments, many of them adjacent Strings (startTime, arrTime,
     * travelTime), so swapped arguments compile and fail silently; match the order exactly.
     */
    public AvailableServiceModel(Integer operatorId, Integer serviceKey, String serviceName, String serviceNumber, String travelerAgentName, String busTypeName, String startTime, String arrTime, String travelTime, Integer sourceID, Integer destinationID, Integer fare, String availableSeats, String jdate, String bUSSTARTDATE, String layoutId, String amenities, String cancellationpolicy, String[] boarding, String[] dropping) {
        this.operatorId = operatorId;
        this.serviceKey = serviceKey;
        this.serviceName = serviceName;
        this.serviceNumber = serviceNumber;
        this.travelerAgentName = travelerAgentName;
        this.busTypeName = busTypeName;
        this.startTime = startTime;
        this.arrTime = arrTime;
        this.travelTime = travelTime;
        this.sourceID = sourceID;
        this.destinationID = destinationID;
        this.fare = fare;
        this.availableSeats = availableSeats;
        this.jdate = jdate;
        this.bUSSTARTDATE = bUSSTARTDATE;
        this.layoutId = layoutId;
        this.amenities = amenities;
        this.cancellationpolicy = cancellationpolicy;
        // The caller's array itself is stored, so later changes the caller makes to it show up in
        // this model.
        this.boarding = boarding;
        this.dropping = dropping;
    }

    /**
     * Returns the stored array itself, so writing into it changes this model.
     */
    public String[] getBoarding() {
        return boarding;
    }

    public void setBoarding(String[] boarding) {
        this.boarding = boarding;
    }

    public String[] getDropping() {
        return dropping;
    }

    public void setDropping(String[] dropping) {
        this.dropping = dropping;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public Integer getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(Integer serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getTravelerAgentName() {
        return travelerAgentName;
    }

    public void setTravelerAgentName(String travelerAgentName) {
        this.travelerAgentName = travelerAgentName;
    }

    public String getBusTypeName() {
        return busTypeName;
    }

    public void setBusTypeName(String busTypeName) {
        this.busTypeName = busTypeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getArrTime() {
        return arrTime;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public Integer getSourceID() {
        return sourceID;
    }

    public void setSourceID(Integer sourceID) {
        this.sourceID = sourceID;
    }

    public Integer getDestinationID() {
        return destinationID;
    }

    public void setDestinationID(Integer destinationID) {
        this.destinationID = destinationID;
    }

    public Integer getFare() {
        return fare;
    }

    public void setFare(Integer fare) {
        this.fare = fare;
    }

    public String getAvailableSeats() {
        return availableSeats;
    }

    public void setAvailableSeats(String availableSeats) {
        this.availableSeats = availableSeats;
    }

    public String getJdate() {
        return jdate;
    }

    public void setJdate(String jdate) {
        this.jdate = jdate;
    }

    public String getBUSSTARTDATE() {
        return bUSSTARTDATE;
    }

    public void setBUSSTARTDATE(String bUSSTARTDATE) {
        this.bUSSTARTDATE = bUSSTARTDATE;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public String getAmenities() {
        return amenities;
    }

    public void setAmenities(String amenities) {
        this.amenities = amenities;
    }

    /**
     * Returns the live list, so adding to it changes this model without a setter call.
     */
    public List<String> getBoardingInfo() {
        return boardingInfo;
    }

    /**
     * Replaces the list reference; the previous list and its entries are no longer held.
     */
    public void setBoardingInfo(List<String> boardingInfo) {
        this.boardingInfo = boardingInfo;
    }

    public List<String> getDroppingInfo() {
        return droppingInfo;
    }

    public void setDroppingInfo(List<String> droppingInfo) {
        this.droppingInfo = droppingInfo;
    }

    public String getCancellationpolicy() {
        return cancellationpolicy;
    }

    public void setCancellationpolicy(String cancellationpolicy) {
        this.cancellationpolicy = cancellationpolicy;
    }
}
