package com.dornerel.jo.data_model.account_governorate_model;

import e2.c_2;

/**
 * One governorate entry. Both fields stay null when their keys are missing from the response.
 */
public class GovernorateItem {

    @c_2("governorate_id")
    private String governorateId;

    @c_2("governorate_name")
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
