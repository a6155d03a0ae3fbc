/*
 * Holds one history row as built by a single constructor call. There are no setters, so a row
 * never changes after it is made. Values are stored exactly as passed, with no parsing or
 * formatting. Any conversion of dates or amounts falls to whoever shows them.
 */
package com.torrovel.payismb2c.models;

/**
 * One row of the transaction history, holding the server's values as the strings it sent them.
 * The getters are those TransactionHistoryAdapter shows.
 */
public class TransactionHistoryModel {

    private String paymentTo;
    private String paymentFrom;
    private String date;
    private String status;
    private String transactionDetail;
    private String transactionType;
    private String transactionDate;
    private String type;
    private String transactionReceipt;
    private String rawAmount;
    private String secondaryAccount;
    private String primaryAccount;
    private String mobileNumber;

    /**
     * All thirteen parameters are strings and positional, so passing two of them in swapped order
     * compiles without error and silently puts values in the wrong fields; callers must follow
     * this exact order.
     */
    public TransactionHistoryModel(String paymentTo, String paymentFrom, String date, String status, String transactionDetail, String transactionType, String transactionDate, String type, String transactionReceipt, String rawAmount, String secondaryAccount, String primaryAccount, String mobileNumber) {
        this.paymentTo = paymentTo;
        this.paymentFrom = paymentFrom;
        this.date = date;
        this.status = status;
        this.transactionDetail = transactionDetail;
        this.transactionType = transactionType;
        this.transactionDate = transactionDate;
        this.type = type;
        this.transactionReceipt = transactionReceipt;
        this.rawAmount = rawAmount;
        this.secondaryAccount = secondaryAccount;
        this.primaryAccount = primaryAccount;
        this.mobileNumber = mobileNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDetail() {
        return transactionDetail;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    /**
     * type and transactionType are two separate values from the server; they are not
     * interchangeable.
     */
    public String getType() {
        return type;
    }

    /**
     * A raw string, not a number. A caller doing arithmetic must parse it and handle null or
     * non-numeric text itself.
     */
    public String getRawAmount() {
        return rawAmount;
    }
}
