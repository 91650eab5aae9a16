/*
 * Holds the transaction data nested inside SendCoinsResponse: a reference, a transaction id, sent
 * and available coin counts, a status, a date, and the recipient's number and name. Gson maps each
 * field from its camelCase key and keeps every value as a String, so whoever uses the coin counts
 * and date must parse them. Any key missing from the JSON leaves a null. The class has no
 * constructor of its own and no logic beyond access and printing.
 */
package com.dornerel.jo.data_model.loyalty_model.quanodex_send_coins_model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class of transaction details
 */
public class TransactionDetails {

    @SerializedName("reference")
    private String reference;

    @SerializedName("quanodexTransactionId")
    private String quanodexTransactionId;

    /**
     * Amount as text; a numeric JSON value is stored in its literal form, for example 25 becomes
     * "25", so arithmetic needs parsing first.
     */
    @SerializedName("sentCoins")
    private String sentCoins;

    @SerializedName("transactionStatus")
    private String transactionStatus;

    /**
     * Also text, and a separate value from sentCoins; nothing here derives one from the other.
     */
    @SerializedName("avlCoins")
    private String avlCoins;

    @SerializedName("transactionDate")
    private String transactionDate;

    /**
     * The misspelled key "receipientQuanodexNum" must stay as written to match the JSON. Correcting
     * the spelling would leave this field null.
     */
    @SerializedName("receipientQuanodexNum")
    private String receipientQuanodexNum;

    /**
     * Uses the same "receipient" spelling as the number key above. Both keys must match the JSON
     * as written for the recipient's details to be filled.
     */
    @SerializedName("receipientQuanodexName")
    private String receipientQuanodexName;

    public String getAvlCoins() {
        return avlCoins;
    }

    public String getQuanodexTransactionId() {
        return quanodexTransactionId;
    }

    public String getReceipientQuanodexName() {
        return receipientQuanodexName;
    }

    public String getReceipientQuanodexNum() {
        return receipientQuanodexNum;
    }

    public String getReference() {
        return reference;
    }

    public String getSentCoins() {
        return sentCoins;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setAvlCoins(String avlCoins) {
        this.avlCoins = avlCoins;
    }

    public void setQuanodexTransactionId(String quanodexTransactionId) {
        this.quanodexTransactionId = quanodexTransactionId;
    }

    public void setReceipientQuanodexName(String receipientQuanodexName) {
        this.receipientQuanodexName = receipientQuanodexName;
    }

    public void setReceipientQuanodexNum(String receipientQuanodexNum) {
        this.receipientQuanodexNum = receipientQuanodexNum;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSentCoins(String sentCoins) {
        this.sentCoins = sentCoins;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Lists all eight fields in declaration order, with null values printed as "null".
     */
    @Override
    public String toString() {
        return "TransactionDetails{"
                + "reference = '" + reference + '\'' + ","
                + "quanodexTransactionId = '" + quanodexTransactionId + '\'' + ","
                + "sentCoins = '" + sentCoins + '\'' + ","
                + "transactionStatus = '" + transactionStatus + '\'' + ","
                + "avlCoins = '" + avlCoins + '\'' + ","
                + "transactionDate = '" + transactionDate + '\'' + ","
                + "receipientQuanodexNum = '" + receipientQuanodexNum + '\'' + ","
                + "receipientQuanodexName = '" + receipientQuanodexName + '\'' + "}";
    }
}
