package com.dornerel.jo.data_model.quaveria_model;

/**
 * A payment that the gateway's page returned to the failure URL; the status is the error code.
 */
public class PaymentFailureResponse extends PaymentResponse {

    public PaymentFailureResponse(String errorCode, String errorMessage, String txnId, String merchantTxnId) {
        // Error message first, error code into the status slot; type is null.
        super(errorMessage, errorCode, txnId, merchantTxnId, null);
    }
}
