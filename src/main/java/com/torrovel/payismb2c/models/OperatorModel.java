package com.torrovel.payismb2c.models;

import java.io.Serializable;

/**
 * One recharge plan of an operator: its amount, validity and what it gives. Serializable because
 * OperatorPagerFragment keeps the list in its arguments.
 */
public class OperatorModel implements Serializable {
    private String amount;
    private String validity;
    private String description;

    public OperatorModel(String amount, String validity, String description) {
        this.amount = amount;
        this.validity = validity;
        this.description = description;
    }

    public String getAmount() {
        return amount;
    }

    public String getValidity() {
        return validity;
    }

    public String getDescription() {
        return description;
    }
}
