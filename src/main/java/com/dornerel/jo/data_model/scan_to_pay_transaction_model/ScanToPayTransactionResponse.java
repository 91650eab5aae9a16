/*
 * Gson model for the reply to a completed scan-to-pay transaction, holding status and message
 * strings and one nested TransactionDetails object.
 */
package com.dornerel.jo.data_model.scan_to_pay_transaction_model;

import com.google.gson.annotations.SerializedName;

/**
 * class is used to get Scan To Pay Transaction Response.
 */
public class ScanToPayTransactionResponse {

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private String status;

	/**
	 * The key is transactionDetails, plural, and maps to TransactionDetails in this package, not
	 * to the TransactionDetail used by the initiate response; an absent key leaves this null.
	 */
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
