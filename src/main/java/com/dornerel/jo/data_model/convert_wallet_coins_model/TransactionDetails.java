/*
 * Holds the transaction block nested in the wallet coin conversion response. Gson fills each field
 * from the JSON key in its SerializedName annotation, and callers read the values back through
 * plain getters. Every value, including amounts, coin counts, balances and dates, is kept as a
 * String, so any arithmetic or date handling means parsing the text first. A key missing from the
 * JSON leaves its field null.
 */
package com.dornerel.jo.data_model.convert_wallet_coins_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java object serialization. Every field is
 * a String, which is itself serializable, so nothing extra is needed for that.
 */
public class TransactionDetails implements Serializable {

    /**
     * Two separate transaction ids are kept, one per key, here and under quanodexTransactionId.
     * They are independent fields, and nothing in this class ties one to the other.
     */
    @SerializedName("quaveriaTransactionId")
    private String quaveriaTransactionId;

    @SerializedName("convertedAmount")
    private String convertedAmount;

    @SerializedName("custQuanodexCoins")
    private String custQuanodexCoins;

    @SerializedName("expiryDate")
    private String expiryDate;

    @SerializedName("convertedCoins")
    private String convertedCoins;
    @SerializedName("quanodexTransactionId")
    private String quanodexTransactionId;

    @SerializedName("pointsConverted")
    private String pointsConverted;

    @SerializedName("reference")
    private String reference;

    /**
     * The date arrives as raw text with no parsing or format check here, so an unexpected format
     * only surfaces where a caller parses it.
     */
    @SerializedName("transactionDate")
    private String transactionDate;

    @SerializedName("transactionStatus")
    private String transactionStatus;

    /**
     * Unlike the other keys, this one is snake_case. The Java field and its accessors keep that
     * spelling, so the getter is getWallet_bal.
     */
    @SerializedName("wallet_bal")
    private String wallet_bal;

    @SerializedName("waltBalanceConverted")
    private String waltBalanceConverted;

    public String getQuaveriaTransactionId() {
        return quaveriaTransactionId;
    }

    public String getConvertedAmount() {
        return convertedAmount;
    }

    public String getConvertedCoins() {
        return convertedCoins;
    }

    public String getCustQuanodexCoins() {
        return custQuanodexCoins;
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

    public String getWallet_bal() {
        return wallet_bal;
    }

    public String getWaltBalanceConverted() {
        return waltBalanceConverted;
    }

    public void setQuaveriaTransactionId(String quaveriaTransactionId) {
        this.quaveriaTransactionId = quaveriaTransactionId;
    }

    public void setConvertedAmount(String convertedAmount) {
        this.convertedAmount = convertedAmount;
    }

    public void setConvertedCoins(String convertedCoins) {
        this.convertedCoins = convertedCoins;
    }

    public void setCustQuanodexCoins(String custQuanodexCoins) {
        this.custQuanodexCoins = custQuanodexCoins;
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

    public void setWallet_bal(String wallet_bal) {
        this.wallet_bal = wallet_bal;
    }

    public void setWaltBalanceConverted(String waltBalanceConverted) {
        this.waltBalanceConverted = waltBalanceConverted;
    }
}
