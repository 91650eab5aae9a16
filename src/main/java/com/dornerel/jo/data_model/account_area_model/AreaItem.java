/*
 * Holds one area entry that Gson decodes from JSON, binding each field to the snake_case key named
 * in its annotation. The getters and setters only read and write those fields, with no validation
 * and no required call order.
 */
package com.dornerel.jo.data_model.account_area_model;

import com.google.gson.annotations.SerializedName;

public class AreaItem {

    @SerializedName("area_id")
    private String areaId;

    @SerializedName("area_code")
    private String areaCode;

    @SerializedName("default_name")
    private String defaultName;

    @SerializedName("governorate_code")
    private String governorateCode;

    /**
     * A missing "store_id" key leaves this at 0, since a primitive int cannot hold null, so 0
     * cannot be told apart from an absent value.
     */
    @SerializedName("store_id")
    private int storeId;

    // Getters
    public String getAreaId() {
        return areaId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getGovernorateCode() {
        return governorateCode;
    }

    public int getStoreId() {
        return storeId;
    }

    // Setters
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setGovernorateCode(String governorateCode) {
        this.governorateCode = governorateCode;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
