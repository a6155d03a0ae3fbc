/*
 * One operator of a list reply. Gson fills the three lowercase fields by their JSON names, and
 * there are no setters.
 */
package com.torrovel.payismb2c.retrofit.operatorlist;

public class Data {
    private String operatorname;

    private String displayname;

    private String iconurl;

    public String getOperatorname() {
        return operatorname;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getIconurl() {
        return iconurl;
    }
}
