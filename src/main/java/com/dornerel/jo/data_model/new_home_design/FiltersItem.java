/*
 * Pairs an attribute name with its id, both strings bound by Gson to keys of the same names; the
 * id stays text, so it is compared as a string.
 */
package com.dornerel.jo.data_model.new_home_design;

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
