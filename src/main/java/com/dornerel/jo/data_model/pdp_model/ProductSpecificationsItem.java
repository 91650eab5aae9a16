/*
 * Holds one specification row as Gson decodes it: three strings read from attr_code, attr_label
 * and attr_value, each null when its key is missing, with accessors that read or replace them
 * without checks.
 */
package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for the ProductSpecificationsItem.
 */
public class ProductSpecificationsItem {

    @SerializedName("attr_code")
    private String attrCode;

    @SerializedName("attr_label")
    private String attrLabel;

    @SerializedName("attr_value")
    private String attrValue;

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public String getAttrLabel() {
        return attrLabel;
    }

    public void setAttrLabel(String attrLabel) {
        this.attrLabel = attrLabel;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
}
