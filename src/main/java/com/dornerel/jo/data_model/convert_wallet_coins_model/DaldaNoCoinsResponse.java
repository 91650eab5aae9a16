package com.dornerel.jo.data_model.convert_wallet_coins_model;

import com.google.gson.annotations.SerializedName;

/**
 * Response body of the wallet coin conversion call; every field is filled from the JSON key named
 * in its SerializedName annotation, so renaming a Java field leaves the mapping intact.
 */
public class DaldaNoCoinsResponse {


    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;
    @SerializedName("transactionDetails")
    private TransactionDetails transactionDetails;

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
}
