/*
 * Holds six string values: total, mycash, statustext, transactionid, msgkey and freecash. Here
 * total, mycash and freecash stay as text, while the wallet Data class stores fields with the same
 * names as float. A caller that compares or sums them must therefore parse them first. Nothing
 * ties total to the other amounts.
 */
package com.torrovel.payismb2c.retrofit.rechargetransaction;

public class Data {
    private String total;

    private String mycash;

    private String statustext;

    private String transactionid;

    private String msgkey;

    private String freecash;

    public String getTotal ()
    {
        return total;
    }

    public void setTotal (String total)
    {
        this.total = total;
    }

    public String getMycash ()
    {
        return mycash;
    }

    public void setMycash (String mycash)
    {
        this.mycash = mycash;
    }

    public String getStatustext ()
    {
        return statustext;
    }

    public void setStatustext (String statustext)
    {
        this.statustext = statustext;
    }

    public String getTransactionid ()
    {
        return transactionid;
    }

    public void setTransactionid (String transactionid)
    {
        this.transactionid = transactionid;
    }

    public String getFreecash ()
    {
        return freecash;
    }

    public void setFreecash (String freecash)
    {
        this.freecash = freecash;
    }

    public String getMsgkey ()
    {
        return msgkey;
    }

    public void setMsgkey (String msgkey)
    {
        this.msgkey = msgkey;
    }

    @Override
    public String toString()
    {
        // Prints freecash before msgkey, following the accessor order rather than the declaration
        // order. Unset fields appear as null.
        return "ClassPojo [total = "+total+", mycash = "+mycash+", statustext = "+statustext+", transactionid = "+transactionid+", freecash = "+freecash+", msgkey = "+msgkey+"]";
    }
}
