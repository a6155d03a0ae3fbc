/*
 * Holds five values as strings: billamount, acceptpayment, statusmessage, duedate and
 * acceptpartpay. The amount, the date and the other values are kept as raw text and never parsed,
 * so callers must convert them and handle null or malformed text themselves. The accessors store
 * and return each value unchanged.
 */
package com.torrovel.payismb2c.retrofit.recharges;

public class Data {
    /**
     * Kept as text, so a value such as "12.50" must be parsed by the caller before any arithmetic
     * or comparison.
     */
    private String billamount;

    private String acceptpayment;

    private String statusmessage;

    private String duedate;

    private String acceptpartpay;

    public String getBillamount ()
    {
        return billamount;
    }

    public void setBillamount (String billamount)
    {
        this.billamount = billamount;
    }

    public String getAcceptpayment ()
    {
        return acceptpayment;
    }

    public void setAcceptpayment (String acceptpayment)
    {
        this.acceptpayment = acceptpayment;
    }

    public String getStatusmessage ()
    {
        return statusmessage;
    }

    public void setStatusmessage (String statusmessage)
    {
        this.statusmessage = statusmessage;
    }

    public String getDuedate ()
    {
        return duedate;
    }

    public void setDuedate (String duedate)
    {
        this.duedate = duedate;
    }

    public String getAcceptpartpay ()
    {
        return acceptpartpay;
    }

    public void setAcceptpartpay (String acceptpartpay)
    {
        this.acceptpartpay = acceptpartpay;
    }

    @Override
    public String toString()
    {
        // Lists all five fields in declaration order, and unset fields appear as null.
        return "ClassPojo [billamount = "+billamount+", acceptpayment = "+acceptpayment+", statusmessage = "+statusmessage+", duedate = "+duedate+", acceptpartpay = "+acceptpartpay+"]";
    }
}
