/*
 * Gson model for one wallet transaction row, read from the transactionData list of
 * TransactionHistoryResponseModel. Every field is a String, including date and amount, so Gson
 * does no number or date parsing here and callers convert the text themselves.
 */
package com.dornerel.jo.data_model.wallet_model.transaction_history_model;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one; any key absent from a row
 * leaves that field null.
 */
public class TransactionDataModel {

    /**
     * The Java names are longer than the JSON keys: "transDate" maps here, and the same holds for
     * transAmt, transId, transTypeName and transTypeCode below. The annotations, not the field
     * names, decide the wire format.
     */
    @SerializedName("transDate")
    private String transactionDate;

    @SerializedName("transAmt")
    private String transactionAmount;

    @SerializedName("transId")
    private String transactionId;

    @SerializedName("transTypeName")
    private String transactionTypeName;

    @SerializedName("transTypeCode")
    private String transactionTypeCode;

    @SerializedName("reference")
    private String reference;

    @SerializedName("orderId")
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
     * The parameter carries the JSON key's name but still sets transactionId.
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
        // Prints the Java field names, not the JSON keys, so a logged row reads transactionDate=
        // where the JSON had transDate.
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
