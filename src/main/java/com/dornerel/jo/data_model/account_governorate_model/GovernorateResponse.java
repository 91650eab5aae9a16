package com.dornerel.jo.data_model.account_governorate_model;

import e2.c_2;

import java.util.List;

/**
 * Wrapper for the "governorate" array. The getter returns null, not an empty list, if the key is
 * absent.
 */
public class GovernorateResponse {

    @c_2("governorate")
    private List<GovernorateItem> governorate;

    public List<GovernorateItem> getGovernorate() {
        return governorate;
    }

    public void setGovernorate(List<GovernorateItem> governorate) {
        this.governorate = governorate;
    }
}
