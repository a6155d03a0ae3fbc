package com.torrovel.payismb2c.models;

/**
 * One operator row of OperatorListActivity, built as (operatorname, displayname, iconurl) from the
 * server's list. getOperatorName() is the code callers send to the server as the operator;
 * getDisplayName() is the name they show.
 */
public class OperatorList {

    private String operatorName;
    private String displayName;
    private String operatorIcon;

    public OperatorList(String operatorName, String displayName, String operatorIcon) {
        this.operatorName = operatorName;
        this.displayName = displayName;
        this.operatorIcon = operatorIcon;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOperatorIcon() {
        return operatorIcon;
    }
}
