/*
 * Holds one wallet transaction as eleven plain strings: the parties, status, detail, type, date,
 * receipt, amount, two account fields and a mobile number. Nothing is parsed or validated, and
 * every field can be read and replaced through its getter and setter.
 */
package com.torrovel.payismb2c.models;

public class TransactionHistoryWalletModel {
    /**
     * All fields are package-private, so any class in this package can change them directly
     * without the setters.
     */
    String paymentTo;
    String paymentFrom;
    String status;
    String transactionDetail;
    String transactionType;
    /**
     * The date is kept as text, so any sorting or comparison falls to callers. For example, "9"
     * sorts after "10" as a string.
     */
    String transactionDate;
    String transactionReceipt;
    /**
     * The amount is kept as unparsed text, so callers must convert it before doing any arithmetic.
     */
    String rawAmount;
    String secondaryAccount;
    String primaryAccount;
    String mobileNumber;

    /**
     * All eleven parameters are Strings, so passing two of them in the wrong order still compiles;
     * the arguments must follow the field order shown. Null is accepted for any of them.
     */
    public TransactionHistoryWalletModel(String paymentTo, String paymentFrom, String status, String transactionDetail, String transactionType, String transactionDate, String transactionReceipt, String rawAmount, String secondaryAccount, String primaryAccount, String mobileNumber) {
        this.paymentTo = paymentTo;
        this.paymentFrom = paymentFrom;
        this.status = status;
        this.transactionDetail = transactionDetail;
        this.transactionType = transactionType;
        this.transactionDate = transactionDate;
        this.transactionReceipt = transactionReceipt;
        this.rawAmount = rawAmount;
        this.secondaryAccount = secondaryAccount;
        this.primaryAccount = primaryAccount;
        this.mobileNumber = mobileNumber;
    }

    public String getPaymentTo() {
        return paymentTo;
    }

    public void setPaymentTo(String paymentTo) {
        this.paymentTo = paymentTo;
    }

    public String getPaymentFrom() {
        return paymentFrom;
    }

    public void setPaymentFrom(String paymentFrom) {
        this.paymentFrom = paymentFrom;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionDetail() {
        return transactionDetail;
    }

    public void setTransactionDetail(String transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionReceipt() {
        return transactionReceipt;
    }

    public void setTransactionReceipt(String transactionReceipt) {
        this.transactionReceipt = transactionReceipt;
    }

    public String getRawAmount() {
        return rawAmount;
    }

    public void setRawAmount(String rawAmount) {
        this.rawAmount = rawAmount;
    }

    public String getSecondaryAccount() {
        return secondaryAccount;
    }

    public void setSecondaryAccount(String secondaryAccount) {
        this.secondaryAccount = secondaryAccount;
    }

    public String getPrimaryAccount() {
        return primaryAccount;
    }

    public void setPrimaryAccount(String primaryAccount) {
        this.primaryAccount = primaryAccount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
