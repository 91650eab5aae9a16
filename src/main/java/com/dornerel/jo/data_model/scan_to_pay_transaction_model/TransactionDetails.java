/*
 * Describes a finished scan-to-pay transaction as Gson reads it inside
 * ScanToPayTransactionResponse: amount, available wallet balance, recipient, reference, date, id
 * and status. Every field is a string. The class implements Serializable, and because every field
 * is a String, the whole object goes through Java serialization with no further handling.
 */
package com.dornerel.jo.data_model.scan_to_pay_transaction_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * class is used to get Transaction Details.
 */
public class TransactionDetails implements Serializable {

    @SerializedName("amountToBePaid")
    private String amountToBePaid;

    /**
     * The wallet balance is text, so any arithmetic on it needs the caller to parse it, and a
     * missing key gives null rather than zero.
     */
    @SerializedName("avlWalletBal")
    private String avlWalletBal;

    /**
     * The annotation value receipientName has to match the JSON key exactly; here the field and
     * its accessors share that spelling, unlike TransactionDetail's getRecipientName.
     */
    @SerializedName("receipientName")
    private String receipientName;

    @SerializedName("reference")
    private String reference;

    /**
     * The date comes as raw text and is not parsed, so its format is whatever the JSON sends.
     */
    @SerializedName("transactionDate")
    private String transactionDate;

    @SerializedName("transactionId")
    private String transactionId;

    /**
     * This status is kept apart from the response-level status in ScanToPayTransactionResponse,
     * and both are plain strings.
     */
    @SerializedName("transactionStatus")
    private String transactionStatus;

    public String getAmountToBePaid() {
        return amountToBePaid;
    }

    public String getAvlWalletBal() {
        return avlWalletBal;
    }

    public String getReceipientName() {
        return receipientName;
    }

    public String getReference() {
        return reference;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setAmountToBePaid(String amountToBePaid) {
        this.amountToBePaid = amountToBePaid;
    }

    public void setAvlWalletBal(String avlWalletBal) {
        this.avlWalletBal = avlWalletBal;
    }

    public void setReceipientName(String receipientName) {
        this.receipientName = receipientName;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

}
