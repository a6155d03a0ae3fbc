/*
 * Request fields for a recharge: mobile number, username, amount, operator and type. Each is a
 * String filled through a setter, and none has a getter. The amount stays text, not a number.
 */
package com.torrovel.payismb2c.retrofit.rechargetransaction;

public class MobileRechargeTransactionPost {
    private String mobilenumber;

    private String username;

    private String amount;

    private String operator;

    private String type;

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setType(String type) {
        this.type = type;
    }
}
