/*
 * Holds the reply to a send-coins request. Gson fills status and message as Strings and builds a
 * nested TransactionDetails from the transactionDetails object. An absent or null object leaves
 * the details field null, so readers should check it. With no explicit constructor, Java's default
 * one serves Gson.
 */
package com.dornerel.jo.data_model.loyalty_model.quanodex_send_coins_model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for send coins response
 */
public class SendCoinsResponse {

    @SerializedName("transactionDetails")
    private TransactionDetails transactionDetails;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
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
     * Prints the nested details through their own toString, or "null" when the details are absent.
     */
    @Override
    public String toString() {
        return "SendCoinsResponse{"
                + "transactionDetails = '" + transactionDetails + '\'' + ","
                + "message = '" + message + '\'' + ","
                + "status = '" + status + '\'' + "}";
    }
}
