/*
 * Collects what a seat-blocking request needs: journey date, stations, operator, service and
 * layout ids, the chosen boarding and dropping points, contact details, and per-seat and
 * per-passenger values. Each field has a getter and setter that store and return the value
 * unchanged. Nothing is validated, so any field not set stays null. toString prints every field on
 * one line.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat;

public class BlockSeatPost {



    /**
     * Fields named with list are single Strings, not collections, so values for several seats or
     * passengers must already be joined into one string before they are set; this class neither
     * splits nor counts them.
     */
    private String seatfarelist;

    private String seatnumberslist;

    /**
     * Layout, station and operator ids are Integer, while service, boarding point, dropping point
     * and seat-layout ids are Strings, so passing the other type to a setter fails to compile.
     */
    private Integer layoutid;

    private String servicetaxlist;

    private String seattypelist;

    private String seattypeids;

    /**
     * Station ids are Integer here but Strings in AvailableServicesPost, so values taken from one
     * must be converted before they are set on the other.
     */
    private Integer destinationstationid;

    private String genderslist;

    private Integer operatorid;

    private String journeydate;

    private String agelist;

    private String serviceid;

    private String emailid;

    private String contactnumber;

    /**
     * A String, not a boolean; any text is stored as is.
     */
    private String isacseat;

    private String address;

    private Integer sourcestationid;

    /**
     * Kept as a String, separate from the Integer layoutid; both go out exactly as set.
     */
    private String seatlayoutuniqueid;

    private String nameslist;

    private String boardingpointid;

    private String droppingpointid;

    public String getSeatfarelist() {
        return seatfarelist;
    }

    public void setSeatfarelist(String seatfarelist) {
        this.seatfarelist = seatfarelist;
    }

    public String getSeatnumberslist() {
        return seatnumberslist;
    }

    public void setSeatnumberslist(String seatnumberslist) {
        this.seatnumberslist = seatnumberslist;
    }

    /**
     * Returns null when never set; unboxing that into an int throws NullPointerException.
     */
    public Integer getLayoutid() {
        return layoutid;
    }

    public void setLayoutid(Integer layoutid) {
        this.layoutid = layoutid;
    }

    public String getServicetaxlist() {
        return servicetaxlist;
    }

    public void setServicetaxlist(String servicetaxlist) {
        this.servicetaxlist = servicetaxlist;
    }

    public String getSeattypelist() {
        return seattypelist;
    }

    public void setSeattypelist(String seattypelist) {
        this.seattypelist = seattypelist;
    }

    public String getSeattypeids() {
        return seattypeids;
    }

    public void setSeattypeids(String seattypeids) {
        this.seattypeids = seattypeids;
    }

    public Integer getDestinationstationid() {
        return destinationstationid;
    }

    public void setDestinationstationid(Integer destinationstationid) {
        this.destinationstationid = destinationstationid;
    }

    public String getGenderslist() {
        return genderslist;
    }

    public void setGenderslist(String genderslist) {
        this.genderslist = genderslist;
    }

    public Integer getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(Integer operatorid) {
        this.operatorid = operatorid;
    }

    public String getJourneydate() {
        return journeydate;
    }

    public void setJourneydate(String journeydate) {
        this.journeydate = journeydate;
    }

    public String getAgelist() {
        return agelist;
    }

    public void setAgelist(String agelist) {
        this.agelist = agelist;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getContactnumber() {
        return contactnumber;
    }

    public void setContactnumber(String contactnumber) {
        this.contactnumber = contactnumber;
    }

    public String getIsacseat() {
        return isacseat;
    }

    public void setIsacseat(String isacseat) {
        this.isacseat = isacseat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getSourcestationid() {
        return sourcestationid;
    }

    public void setSourcestationid(Integer sourcestationid) {
        this.sourcestationid = sourcestationid;
    }

    public String getSeatlayoutuniqueid() {
        return seatlayoutuniqueid;
    }

    public void setSeatlayoutuniqueid(String seatlayoutuniqueid) {
        this.seatlayoutuniqueid = seatlayoutuniqueid;
    }

    public String getNameslist() {
        return nameslist;
    }

    public void setNameslist(String nameslist) {
        this.nameslist = nameslist;
    }

    public String getBoardingpointid() {
        return boardingpointid;
    }

    public void setBoardingpointid(String boardingpointid) {
        this.boardingpointid = boardingpointid;
    }

    public String getDroppingpointid() {
        return droppingpointid;
    }

    public void setDroppingpointid(String droppingpointid) {
        this.droppingpointid = droppingpointid;
    }

    /**
     * Built by concatenation, so unset fields print as null. Email, contact number, address, names
     * and ages are included in full. The text starts with ClassPojo, not this class's name.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [seatfarelist = "+seatfarelist+", seatnumberslist = "+seatnumberslist+", layoutid = "+layoutid+", servicetaxlist = "+servicetaxlist+", seattypelist = "+seattypelist+", seattypeids = "+seattypeids+", destinationstationid = "+destinationstationid+", genderslist = "+genderslist+", operatorid = "+operatorid+", journeydate = "+journeydate+", agelist = "+agelist+", serviceid = "+serviceid+", emailid = "+emailid+", contactnumber = "+contactnumber+", isacseat = "+isacseat+", address = "+address+", sourcestationid = "+sourcestationid+", seatlayoutuniqueid = "+seatlayoutuniqueid+", nameslist = "+nameslist+", boardingpointid = "+boardingpointid+", droppingpointid = "+droppingpointid+"]";
    }
}
