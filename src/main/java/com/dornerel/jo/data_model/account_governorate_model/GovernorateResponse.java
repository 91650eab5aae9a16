/*
 * Wraps the "governorate" JSON array as a list of GovernorateItem objects; the getter returns the
 * stored list itself, so changes made through it affect this response.
 */
package com.dornerel.jo.data_model.account_governorate_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GovernorateResponse {

    @SerializedName("governorate")
    private List<GovernorateItem> governorate;

    public List<GovernorateItem> getGovernorate() {
        return governorate;
    }

    public void setGovernorate(List<GovernorateItem> governorate) {
        this.governorate = governorate;
    }
}
