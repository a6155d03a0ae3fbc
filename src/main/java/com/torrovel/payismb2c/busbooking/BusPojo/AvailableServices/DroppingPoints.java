/*
 * Holds one dropping point's id, name and time as strings; the only constructor sets all three,
 * and setters replace them singly.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices;

public class DroppingPoints {
    String droppingName;
    String droppingPointId;
    String droppingTime;

    public String getDroppingTime() {
        return droppingTime;
    }

    public void setDroppingTime(String droppingTime) {
        this.droppingTime = droppingTime;
    }

    public String getDroppingPointId() {
        return droppingPointId;
    }

    public void setDroppingPointId(String droppingPointId) {
        this.droppingPointId = droppingPointId;
    }

    public String getDroppingName() {
        return droppingName;
    }

    public void setDroppingName(String droppingName) {
        this.droppingName = droppingName;
    }

    /**
     * Takes id, name, time in that order, unlike BoardingPoints; all three are Strings, so the
     * compiler cannot catch a wrong order.
     */
    public DroppingPoints(String droppingPointId,String droppingName,String droppingTime){
        this.droppingPointId=droppingPointId;
        this.droppingName=droppingName;
        this.droppingTime=droppingTime;
    }
}
