package com.dornerel.jo.data_model.quaveria_model;

/**
 * A payment that the gateway's page returned to the success URL.
 */
public class PaymentSuccessResponse extends PaymentResponse {

    public PaymentSuccessResponse(String merchantTxnId, String txnId, String type, String status) {
        // No error message on success, so the argument order differs.
        super(null, status, txnId, merchantTxnId, type);
    }
}
