/*
 * A Gson model for the one conversion transaction nested inside ConvertCoinsResponse. It holds
 * ids, amounts, a status and dates, all as Strings. It implements Serializable, and since each
 * field is a String, Java serialization can write the whole object.
 */
package com.dornerel.jo.data_model.loyalty_model.quanodex_convert_coins_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding or removing fields changes that id, and copies serialized earlier will then not read
 * back.
 */
public class TransactionDetails implements Serializable {
    @SerializedName("reference")
    private String reference;

    @SerializedName("quanodexTransactionId")
    private String quanodexTransactionId;

    /**
     * convertedAmount and pointsConverted are both text, and the class keeps no relation between
     * them; any rate between points and amount is whatever the JSON supplied.
     */
    @SerializedName("convertedAmount")
    private String convertedAmount;

    /**
     * Two separate transaction ids are kept: quanodexTransactionId and quaveriaTransactionId. Keep
     * each one paired with its own getter and setter.
     */
    @SerializedName("quaveriaTransactionId")
    private String quaveriaTransactionId;

    @SerializedName("transactionStatus")
    private String transactionStatus;

    @SerializedName("pointsConverted")
    private String pointsConverted;

    /**
     * transactionDate and expiryDate are stored as received, with no date parsing, so checking
     * their format and comparing them is up to the caller.
     */
    @SerializedName("transactionDate")
    private String transactionDate;

    @SerializedName("expiryDate")
    private String expiryDate;

    public String getQuaveriaTransactionId() {
        return quaveriaTransactionId;
    }

    public String getConvertedAmount() {
        return convertedAmount;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getQuanodexTransactionId() {
        return quanodexTransactionId;
    }

    public String getPointsConverted() {
        return pointsConverted;
    }

    public String getReference() {
        return reference;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setQuaveriaTransactionId(String quaveriaTransactionId) {
        this.quaveriaTransactionId = quaveriaTransactionId;
    }

    public void setConvertedAmount(String convertedAmount) {
        this.convertedAmount = convertedAmount;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setQuanodexTransactionId(String quanodexTransactionId) {
        this.quanodexTransactionId = quanodexTransactionId;
    }

    public void setPointsConverted(String pointsConverted) {
        this.pointsConverted = pointsConverted;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Prints the fields from reference through transactionDate, each value in single quotes, with
     * the nested names kept exactly as the JSON keys.
     */
    @Override
    public String toString() {
        return "TransactionDetails{" +
                "reference = '" + reference + '\'' +
                ",quanodexTransactionId = '" + quanodexTransactionId + '\'' +
                ",convertedAmount = '" + convertedAmount + '\'' +
                ",quaveriaTransactionId = '" + quaveriaTransactionId + '\'' +
                ",transactionStatus = '" + transactionStatus + '\'' +
                ",pointsConverted = '" + pointsConverted + '\'' +
                ",transactionDate = '" + transactionDate + '\'' +
                "}";
    }
}
