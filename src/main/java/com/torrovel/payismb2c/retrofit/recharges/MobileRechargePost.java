/*
 * Groups the values of one recharge request: an operator name, a consumer name, an amount and a
 * payismtx_id. Only the amount is numeric, and it is a boxed Integer, so it can be null.
 */
package com.torrovel.payismb2c.retrofit.recharges;

public class MobileRechargePost {

    private String operatorname;
    private String consumername;
    /**
     * Because this is boxed, an unset amount is null, and unboxing it into an int throws
     * NullPointerException. No range or sign check is made.
     */
    private Integer amount;
    private String payismtx_id;

    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    public String getConsumername() {
        return consumername;
    }

    public void setConsumername(String consumername) {
        this.consumername = consumername;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getPayismtx_id() {
        return payismtx_id;
    }

    public void setPayismtx_id(String payismtx_id) {
        this.payismtx_id = payismtx_id;
    }
}
