package com.dornerel.jo.data_model.wallet_model.transaction_history_model;

import e2.c_2;

/**
 * One wallet transaction; amount and date stay as strings, so any math or sorting must parse them
 * first.
 */
public class TransactionDataModel {

    @c_2("transDate")
    private String transactionDate;

    /**
     * Kept as text, so decimal formatting is preserved exactly as received.
     */
    @c_2("transAmt")
    private String transactionAmount;

    @c_2("transId")
    private String transactionId;

    @c_2("transTypeName")
    private String transactionTypeName;

    @c_2("transTypeCode")
    private String transactionTypeCode;

    @c_2("reference")
    private String reference;

    @c_2("orderId")
    private String orderId;

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReference() {
        return reference;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionTypeCode() {
        return transactionTypeCode;
    }

    public String getTransactionTypeName() {
        return transactionTypeName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    /**
     * The parameter is named transId, but it is stored in transactionId.
     */
    public void setTransactionId(String transId) {
        this.transactionId = transId;
    }

    public void setTransactionTypeCode(String transactionTypeCode) {
        this.transactionTypeCode = transactionTypeCode;
    }

    public void setTransactionTypeName(String transactionTypeName) {
        this.transactionTypeName = transactionTypeName;
    }

    @Override
    public String toString() {
        return "TransactionDataModel{" +
                "transactionDate='" + transactionDate + '\'' +
                ", transactionAmount='" + transactionAmount + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", transactionTypeName='" + transactionTypeName + '\'' +
                ", transactionTypeCode='" + transactionTypeCode + '\'' +
                ", reference='" + reference + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
