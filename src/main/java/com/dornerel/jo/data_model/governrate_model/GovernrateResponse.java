/*
 * Holds the governorate array that Gson reads from a response. If the key is absent the list stays
 * null, so check for null before looping over it.
 */
package com.dornerel.jo.data_model.governrate_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GovernrateResponse {
    @SerializedName("governorate")
    private List<GovernorateItem> governorate;

    public List<GovernorateItem> getGovernorate() {
        return governorate;
    }

    public void setGovernorate(List<GovernorateItem> governorate) {
        this.governorate = governorate;
    }
}
