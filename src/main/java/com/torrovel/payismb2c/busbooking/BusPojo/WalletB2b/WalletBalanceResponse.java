/*
 * Holds three wallet figures as strings, with no parsing or arithmetic: the transaction amount,
 * the clear balance and the commission amount.
 */
package com.torrovel.payismb2c.busbooking.BusPojo.WalletB2b;

public class WalletBalanceResponse {
    /**
     * These are amounts stored as text, so a caller must parse them before comparing or adding,
     * and must handle null when the value was never set.
     */
    private String TransactionAmount;

    private String ClearBalance;

    private String CommissionAmount;

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public void setTransactionAmount(String TransactionAmount) {
        this.TransactionAmount = TransactionAmount;
    }

    public String getClearBalance() {
        return ClearBalance;
    }

    public void setClearBalance(String ClearBalance) {
        this.ClearBalance = ClearBalance;
    }

    public String getCommissionAmount() {
        return CommissionAmount;
    }

    public void setCommissionAmount(String CommissionAmount) {
        this.CommissionAmount = CommissionAmount;
    }

    @Override
    public String toString() {
        return "ClassPojo [TransactionAmount = " + TransactionAmount + ", ClearBalance = " + ClearBalance + ", CommissionAmount = " + CommissionAmount + "]";
    }
}
