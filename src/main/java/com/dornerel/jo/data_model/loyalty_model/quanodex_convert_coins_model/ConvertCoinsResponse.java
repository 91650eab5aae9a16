/*
 * A Gson model for the reply to a coin conversion. It holds a status and a message, the available
 * coin count as text, and a nested TransactionDetails that Gson builds from the transactionDetails
 * object.
 */
package com.dornerel.jo.data_model.loyalty_model.quanodex_convert_coins_model;

import com.google.gson.annotations.SerializedName;

public class ConvertCoinsResponse {
    @SerializedName("transactionDetails")
    private TransactionDetails transactionDetails;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    /**
     * The coin balance is a String, so any arithmetic on it needs the caller to parse it first.
     */
    @SerializedName("avlCoins")
    private String avlCoins;

    public String getAvlCoins() {
        return avlCoins;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    public void setAvlCoins(String avlCoins) {
        this.avlCoins = avlCoins;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionDetails(TransactionDetails transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    /**
     * Covers transactionDetails, message and status, and prints the nested object through its own
     * toString.
     */
    @Override
    public String toString() {
        return "ConvertCoinsResponse{" +
                "transactionDetails = '" + transactionDetails + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
