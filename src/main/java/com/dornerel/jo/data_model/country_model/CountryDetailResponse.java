/*
 * Wraps a country list reply: Gson maps countryDetails into a list of CountryItem along with
 * message and status text. The getter hands back the stored list itself, so changes made through
 * it alter this response.
 */
package com.dornerel.jo.data_model.country_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.store.CountryItem;

public class CountryDetailResponse {
    /**
     * Null when the key is absent from the JSON.
     */
    @SerializedName("countryDetails")
    private List<CountryItem> countryDetails;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public List<CountryItem> getCountryDetails() {
        return countryDetails;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setCountryDetails(List<CountryItem> countryDetails) {
        this.countryDetails = countryDetails;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
