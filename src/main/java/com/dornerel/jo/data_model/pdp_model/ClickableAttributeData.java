/*
 * Carries one product attribute as read by Gson from JSON: a category id, the attribute code and
 * title, and the chosen value with its id. It has only the implicit no-arg constructor and plain
 * accessors, and no toString, so printing it gives the default Object form.
 */
package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

public class ClickableAttributeData {
    /**
     * categoryId is a boxed Integer, so a missing key leaves it null; assigning getCategoryId() to
     * an int would then throw a NullPointerException on unboxing.
     */
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("attribute_code")
    private String attributeCode;
    @SerializedName("attribute_value_id")
    private String attributeValueId;
    @SerializedName("attribute_title")
    private String attributeTitle;
    @SerializedName("attribute_value")
    private String attributeValue;

    public String getAttributeCode() {
        return attributeCode;
    }

    public String getAttributeTitle() {
        return attributeTitle;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public String getAttributeValueId() {
        return attributeValueId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public void setAttributeTitle(String attributeTitle) {
        this.attributeTitle = attributeTitle;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setAttributeValueId(String attributeValueId) {
        this.attributeValueId = attributeValueId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
}
