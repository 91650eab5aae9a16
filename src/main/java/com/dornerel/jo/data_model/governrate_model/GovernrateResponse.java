package com.dornerel.jo.data_model.governrate_model;

import e2.c_2;

import java.util.List;

/**
 * Wraps the "governorate" array; the list is null if the key is absent, not empty.
 */
public class GovernrateResponse {
    @c_2("governorate")
    private List<GovernorateItem> governorate;

    public List<GovernorateItem> getGovernorate() {
        return governorate;
    }

    public void setGovernorate(List<GovernorateItem> governorate) {
        this.governorate = governorate;
    }
}
