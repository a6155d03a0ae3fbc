/*
 * Holds twelve string values: fccreatedate, virtualacno, walletsession, _id, mobilenumber,
 * fcbalance, fcpassword, vifsc, __v, mcbalance, mccreatedate and fcaccount. Each accessor stores
 * or returns its string unchanged with no parsing, so balances and dates remain text and unset
 * fields stay null.
 */
package com.torrovel.payismb2c.retrofit.wallet;

public class WalletVerifyData {

    private String fccreatedate;
    private String virtualacno;
    private String walletsession;

    /**
     * The leading underscore is kept in get_id and set_id, as in the transaction history Data
     * class.
     */
    private String _id;

    private String mobilenumber;

    /**
     * Here fcbalance and mcbalance are text, while the wallet Data class holds its amounts as
     * float, so moving values between the two needs explicit parsing.
     */
    private String fcbalance;

    private String fcpassword;

    private String vifsc;

    /**
     * The double underscore is kept in get__v and set__v, so the name must be matched exactly
     * wherever it is used.
     */
    private String __v;

    private String mcbalance;

    private String mccreatedate;

    private String fcaccount;

    public String getFccreatedate() {
        return fccreatedate;
    }

    public void setFccreatedate(String fccreatedate) {
        this.fccreatedate = fccreatedate;
    }

    public String getVirtualacno() {
        return virtualacno;
    }

    public void setVirtualacno(String virtualacno) {
        this.virtualacno = virtualacno;
    }

    public String getWalletsession() {
        return walletsession;
    }

    public void setWalletsession(String walletsession) {
        this.walletsession = walletsession;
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

    public String getFcbalance() {
        return fcbalance;
    }

    public void setFcbalance(String fcbalance) {
        this.fcbalance = fcbalance;
    }

    public String getFcpassword() {
        return fcpassword;
    }

    public void setFcpassword(String fcpassword) {
        this.fcpassword = fcpassword;
    }

    public String getVifsc() {
        return vifsc;
    }

    public void setVifsc(String vifsc) {
        this.vifsc = vifsc;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getMcbalance() {
        return mcbalance;
    }

    public void setMcbalance(String mcbalance) {
        this.mcbalance = mcbalance;
    }

    public String getMccreatedate() {
        return mccreatedate;
    }

    public void setMccreatedate(String mccreatedate) {
        this.mccreatedate = mccreatedate;
    }

    public String getFcaccount() {
        return fcaccount;
    }

    public void setFcaccount(String fcaccount) {
        this.fcaccount = fcaccount;
    }

    @Override
    public String toString()
    {
        // Includes all twelve fields in declaration order, fcpassword and walletsession among
        // them, so their contents appear in any string built from this method. Unset fields print
        // as null.
        return "ClassPojo [fccreatedate = "+fccreatedate+", virtualacno = "+virtualacno+", walletsession = "+walletsession+", _id = "+_id+", mobilenumber = "+mobilenumber+", fcbalance = "+fcbalance+", fcpassword = "+fcpassword+", vifsc = "+vifsc+", __v = "+__v+", mcbalance = "+mcbalance+", mccreatedate = "+mccreatedate+", fcaccount = "+fcaccount+"]";
    }
}
