/*
 * Package-private area record with the same keys and field types as the public area class in
 * account_area_model; Gson fills it by reflection, and each getter and setter pair only reads and
 * writes one field.
 */
package com.dornerel.jo.data_model.account_paci_detail_model;

import com.google.gson.annotations.SerializedName;

class AreaItem {

    /**
     * Ids and codes are kept as strings, so any numeric meaning is left to callers.
     */
    @SerializedName("area_id")
    private String areaId;

    @SerializedName("area_code")
    private String areaCode;

    @SerializedName("default_name")
    private String defaultName;

    @SerializedName("governorate_code")
    private String governorateCode;

    /**
     * An absent "store_id" leaves the int at 0, since a primitive cannot hold null.
     */
    @SerializedName("store_id")
    private int storeId;

    // --- Getters and Setters ---
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getGovernorateCode() {
        return governorateCode;
    }

    public void setGovernorateCode(String governorateCode) {
        this.governorateCode = governorateCode;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
