/*
 * Holds one governorate entry decoded by Gson, pairing an id with a display name under the
 * "governorate_id" and "governorate_name" keys; both are strings and stay null when their key is
 * absent.
 */
package com.dornerel.jo.data_model.account_governorate_model;

import com.google.gson.annotations.SerializedName;

public class GovernorateItem {

    @SerializedName("governorate_id")
    private String governorateId;

    @SerializedName("governorate_name")
    private String governorateName;

    public String getGovernorateId() {
        return governorateId;
    }

    public String getGovernorateName() {
        return governorateName;
    }

    public void setGovernorateId(String governorateId) {
        this.governorateId = governorateId;
    }

    public void setGovernorateName(String governorateName) {
        this.governorateName = governorateName;
    }
}
