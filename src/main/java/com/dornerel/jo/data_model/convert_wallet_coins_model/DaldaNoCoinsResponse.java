package com.dornerel.jo.data_model.convert_wallet_coins_model;

import e2.c_2;

/**
 * Response body of the wallet coin conversion call; every field is filled from the JSON key named
 * in its c_2 annotation, so renaming a Java field leaves the mapping intact.
 */
public class DaldaNoCoinsResponse {


    @c_2("message")
    private String message;

    @c_2("status")
    private String status;
    @c_2("transactionDetails")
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
