/*
 * Holds three strings, mycash, total and freecash, with plain accessors and no toString override,
 * so printing an instance gives only the default Object form. The values are unparsed text and
 * start null.
 */
package com.torrovel.payismb2c.retrofit.unityvideowatch;

public class Data {

    private String mycash;

    private String total;

    private String freecash;

    public String getMycash ()
    {
        return mycash;
    }

    public void setMycash (String mycash)
    {
        this.mycash = mycash;
    }

    public String getTotal ()
    {
        return total;
    }

    public void setTotal (String total)
    {
        this.total = total;
    }

    public String getFreecash ()
    {
        return freecash;
    }

    public void setFreecash (String freecash)
    {
        this.freecash = freecash;
    }

}
