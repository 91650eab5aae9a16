/*
 * Holds the outcome of a payment as five text values: error message, status, transaction id,
 * merchant transaction id and type. It can be built empty and filled by setters, or in full with
 * the five-argument constructor. The three-argument constructor fills three fields and leaves
 * merchant id and type null. toString prints all five.
 */
package com.dornerel.jo.data_model.quaveria_model;

import org.jetbrains.annotations.NotNull;

/**
 * Quaveria PaymentResponse
 */
public class PaymentResponse
{

    private String errorMessage;

    private String status;

    private String txnId;

    private String merchantTxnId;

    private String type;

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getMerchantTxnId() {
        return this.merchantTxnId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTxnId() {
        return this.txnId;
    }

    public String getType() {
        return this.type;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @NotNull
    @Override
    public String toString() {
        // Each value is quoted, and a null field prints as the text null, e.g. status='null'.
        return "PaymentResponse{" +
                "errorMessage='" + errorMessage + '\'' +
                ", status='" + status + '\'' +
                ", txnId='" + txnId + '\'' +
                ", merchantTxnId='" + merchantTxnId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Arguments run errorMessage first, then status, but the three-argument form below takes
     * status first; all are String, so a swap compiles without warning.
     */
    public PaymentResponse(String errorMessage, String status, String txnId, String merchantTxnId, String type) {
        this.errorMessage = errorMessage;
        this.status = status;
        this.txnId = txnId;
        this.merchantTxnId = merchantTxnId;
        this.type = type;
    }

    /**
     * Leaves every field null; setters fill it afterwards.
     */
    public PaymentResponse()
    {
    }

    /**
     * An outcome without a gateway result (the payment page's error or cancel): the status is its
     * code, e.g. "500" or "cu" (cancelled by user).
     */
    public PaymentResponse(String status, String errorMessage, String txnId) {
        // Reorders its arguments into the full constructor: new PaymentResponse("cu", "Cancelled",
        // "T1") gives status "cu", errorMessage "Cancelled" and txnId "T1", with merchantTxnId and
        // type null.
        this(errorMessage, status, txnId, null, null);
    }

}
