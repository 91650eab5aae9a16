/*
 * Holds one attribute filter of an ImageItem. It pairs an id with a name, both kept as strings
 * exactly as Gson reads them from the keys attributeId and attributeName.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

public class FiltersItem {


    @SerializedName("attributeName")
    private String attributeName;
    @SerializedName("attributeId")
    private String attributeId;

    public String getAttributeId() {
        return attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }
}
