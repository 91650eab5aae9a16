/*
 * Top-level result of the detail request: Gson decodes a status and message, a nested PaciData
 * object and the extra address lists, each from its annotated key. Callers reach the nested parts
 * through getPaciData and getAdditionalAddressData, each of which returns null when its key is
 * missing.
 */
package com.dornerel.jo.data_model.account_paci_detail_model;

import com.dornerel.jo.data_model.paci_address_data_model.PaciData;

import com.google.gson.annotations.SerializedName;

public class PaciDetailResponse {

    /**
     * Status is a string here, whereas the coupon response decodes its status as an int.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("paci_data")
    private PaciData paciData;

    @SerializedName("additional_address_data")
    private AdditionalAddressData additionalAddressData;

    // --- Getters and Setters ---

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PaciData getPaciData() {
        return paciData;
    }

    public void setPaciData(PaciData paciData) {
        this.paciData = paciData;
    }

    public AdditionalAddressData getAdditionalAddressData() {
        return additionalAddressData;
    }

    public void setAdditionalAddressData(AdditionalAddressData additionalAddressData) {
        this.additionalAddressData = additionalAddressData;
    }
}
