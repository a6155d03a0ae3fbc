/*
 * Holds eighteen string values that describe one record, among them status, type, transactiontype,
 * paymentfrom, paymentto, primaryaccount, secondaryaccount, fcbalance, mcbalance, rawamount,
 * blocknumber and transactionreceipt. Every value, including amounts, balances and both date
 * fields, is kept as unparsed text. Plain getters and setters store and return the values
 * unchanged, so conversion and null handling fall to the caller.
 */
package com.torrovel.payismb2c.retrofit.transactionHistory;

public class Data {
    /**
     * Kept separately from transactiondate. The class stores both and never reconciles them, and
     * toString leaves this one out.
     */
    private String date;

    private String primaryaccount;

    private String status;

    private String paymentto;

    private String fcbalance;

    /**
     * The name starts with two underscores, and the accessors get__v and set__v keep that
     * spelling, so any code that looks the member up by name must match it exactly.
     */
    private String __v;

    /**
     * Stored beside type as an independent string, and neither constrains the other.
     */
    private String transactiontype;

    private String paymentfrom;

    private String type;

    private String transactiondate;

    private String transactiondetail;

    private String blocknumber;

    /**
     * The single leading underscore is kept in get_id and set_id.
     */
    private String _id;

    private String mobilenumber;

    private String secondaryaccount;

    private String mcbalance;

    /**
     * Raw text with no numeric form or scale stored, so callers must parse it themselves before
     * using it as a number.
     */
    private String rawamount;

    private String transactionreceipt;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrimaryaccount() {
        return primaryaccount;
    }

    public void setPrimaryaccount(String primaryaccount) {
        this.primaryaccount = primaryaccount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentto() {
        return paymentto;
    }

    public void setPaymentto(String paymentto) {
        this.paymentto = paymentto;
    }

    public String getFcbalance() {
        return fcbalance;
    }

    public void setFcbalance(String fcbalance) {
        this.fcbalance = fcbalance;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getTransactiontype() {
        return transactiontype;
    }

    public void setTransactiontype(String transactiontype) {
        this.transactiontype = transactiontype;
    }

    public String getPaymentfrom() {
        return paymentfrom;
    }

    public void setPaymentfrom(String paymentfrom) {
        this.paymentfrom = paymentfrom;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTransactiondate() {
        return transactiondate;
    }

    public void setTransactiondate(String transactiondate) {
        this.transactiondate = transactiondate;
    }

    public String getTransactiondetail() {
        return transactiondetail;
    }

    public void setTransactiondetail(String transactiondetail) {
        this.transactiondetail = transactiondetail;
    }

    public String getBlocknumber() {
        return blocknumber;
    }

    public void setBlocknumber(String blocknumber) {
        this.blocknumber = blocknumber;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getSecondaryaccount() {
        return secondaryaccount;
    }

    public void setSecondaryaccount(String secondaryaccount) {
        this.secondaryaccount = secondaryaccount;
    }

    public String getMcbalance() {
        return mcbalance;
    }

    public void setMcbalance(String mcbalance) {
        this.mcbalance = mcbalance;
    }

    public String getRawamount() {
        return rawamount;
    }

    public void setRawamount(String rawamount) {
        this.rawamount = rawamount;
    }

    public String getTransactionreceipt() {
        return transactionreceipt;
    }

    public void setTransactionreceipt(String transactionreceipt) {
        this.transactionreceipt = transactionreceipt;
    }

    @Override
    public String toString()
    {
        // Covers seventeen of the eighteen fields and leaves out date, so two records that differ
        // only in date print the same string.
        return "ClassPojo [primaryaccount = "+primaryaccount+", status = "+status+", paymentto = "+paymentto+", fcbalance = "+fcbalance+", __v = "+__v+", transactiontype = "+transactiontype+", paymentfrom = "+paymentfrom+", type = "+type+", transactiondate = "+transactiondate+", transactiondetail = "+transactiondetail+", blocknumber = "+blocknumber+", _id = "+_id+", mobilenumber = "+mobilenumber+", secondaryaccount = "+secondaryaccount+", mcbalance = "+mcbalance+", rawamount = "+rawamount+", transactionreceipt = "+transactionreceipt+"]";
    }
}
