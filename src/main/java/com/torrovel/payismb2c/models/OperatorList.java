package com.torrovel.payismb2c.models;

/**
 * One operator row of OperatorListActivity, built as (operatorname, displayname, iconurl) from the
 * server's list. getOperatorName() is the code callers send to the server as the operator;
 * getOperatorId() is the display name they show.
 */
public class OperatorList {

    private String operatorName;
    private String operatorId;
    private String operatorIcon;

    public OperatorList(String operatorName, String operatorId, String operatorIcon) {
        this.operatorName = operatorName;
        this.operatorId = operatorId;
        this.operatorIcon = operatorIcon;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorIcon() {
        return operatorIcon;
    }
}
