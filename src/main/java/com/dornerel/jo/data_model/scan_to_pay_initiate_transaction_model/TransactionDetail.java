/*
 * Carries the details returned when a scan-to-pay transaction is started; Gson maps it from JSON
 * and nests it inside TransactionInitiateResponse. The amount, the ids and the name are all
 * strings, so a missing key leaves null and the amount is not parsed as a number here.
 */
package com.dornerel.jo.data_model.scan_to_pay_initiate_transaction_model;

import com.google.gson.annotations.SerializedName;

/**
 * class is used to get Transaction Details.
 */
public class TransactionDetail {

    @SerializedName("amountToBePaid")
    private String amountToBePaid;

    @SerializedName("incrementId")
    private String incrementId;

    /**
     * The annotation value receipientName must match the JSON key exactly for Gson to fill this
     * field, while the accessors are named getRecipientName and setRecipientName.
     */
    @SerializedName("receipientName")
    private String receipientName;

    @SerializedName("transactionId")
    private String transactionId;

    public String getAmountToBePaid() {
        return amountToBePaid;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public String getRecipientName() {
        return receipientName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAmountToBePaid(String amountToBePaid) {
        this.amountToBePaid = amountToBePaid;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public void setRecipientName(String receipientName) {
        this.receipientName = receipientName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

}
