/*
 * Top-level Gson model for the reply to starting a scan-to-pay transaction: status, message, a
 * validity flag kept as a string, and one nested TransactionDetail object. Gson builds the nested
 * object from the transactionDetail key. If that key is absent or null, getTransactionDetail
 * returns null, so code reading the amount or ids has to check for null first.
 */
package com.dornerel.jo.data_model.scan_to_pay_initiate_transaction_model;

import com.google.gson.annotations.SerializedName;

/**
 * class is used to get Transaction Initiate Response.
 */
public class TransactionInitiateResponse {

    /**
     * The flag is text rather than a boolean, so a check on it compares strings, and a missing key
     * gives null.
     */
    @SerializedName("isValidScanDetails")
    private String isValidScanDetails;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    @SerializedName("transactionDetail")
    private TransactionDetail transactionDetail;

    public String getIsValidScanDetails() {
        return isValidScanDetails;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public TransactionDetail getTransactionDetail() {
        return transactionDetail;
    }

    public void setIsValidScanDetails(String isValidScanDetails) {
        this.isValidScanDetails = isValidScanDetails;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionDetail(TransactionDetail transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

}
