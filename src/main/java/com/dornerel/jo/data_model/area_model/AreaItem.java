/*
 * Area entry from a separate area listing that keys areas by name, code and substore id; unlike
 * the account area classes it has no id or governorate field. Gson fills each field from its
 * annotated key.
 */
package com.dornerel.jo.data_model.area_model;

import com.google.gson.annotations.SerializedName;

public class AreaItem {

    @SerializedName("area_name")
    private String area_name;

    @SerializedName("area_code")
    private String areaCode;

    @SerializedName("substore_id")
    private String substoreId;

    public String getAreaCode() {
        return areaCode;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getSubstoreId() {
        return substoreId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setSubstoreId(String substoreId) {
        this.substoreId = substoreId;
    }
}
