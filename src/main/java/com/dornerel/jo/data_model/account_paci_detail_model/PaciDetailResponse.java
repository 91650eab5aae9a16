package com.dornerel.jo.data_model.account_paci_detail_model;

import e2.c_2;

/**
 * Detail lookup response. In this model status is a String, while CouponCodeResponse declares it
 * as an int, so comparisons have to match each model's type.
 */
public class PaciDetailResponse {

    @c_2("status")
    private String status;

    @c_2("message")
    private String message;

    /**
     * Either nested object stays null when its key is absent, so callers should check before
     * reading from it.
     */
    @c_2("paci_data")
    private PaciData paciData;

    @c_2("additional_address_data")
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
