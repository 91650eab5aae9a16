/*
 * Top-level reply of the address lookup: a status and a message as text, the resolved address in
 * PaciData and the selectable lists in AdditionalAddressData. Gson fills it from JSON, and either
 * nested object is null when its key is missing, so callers must null-check before reading them.
 */
package com.dornerel.jo.data_model.paci_address_data_model;

import com.google.gson.annotations.SerializedName;

public class PaciAddressResponse {

	@SerializedName("additional_address_data")
	private AdditionalAddressData additionalAddressData;

	@SerializedName("message")
	private String message;

	@SerializedName("paci_data")
	private PaciData paciData;

	@SerializedName("status")
	private String status;

	public AdditionalAddressData getAdditionalAddressData() {
		return additionalAddressData;
	}

	public String getMessage() {
		return message;
	}

	public PaciData getPaciData() {
		return paciData;
	}

	public String getStatus() {
		return status;
	}

	public void setAdditionalAddressData(AdditionalAddressData additionalAddressData) {
		this.additionalAddressData = additionalAddressData;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPaciData(PaciData paciData) {
		this.paciData = paciData;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
