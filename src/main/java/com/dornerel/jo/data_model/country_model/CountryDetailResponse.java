package com.dornerel.jo.data_model.country_model;

import e2.c_2;

import java.util.List;

import n3.CountryItem;

/**
 * Country list response; countryDetails stays null, not empty, when the key is absent from the
 * JSON.
 */
public class CountryDetailResponse {
    @c_2("countryDetails")
    private List<CountryItem> countryDetails;

    @c_2("message")
    private String message;

    @c_2("status")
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
