/*
 * Describes one custom product option as read by Gson from camelCase JSON keys: attribute id and
 * type, label, price, a required flag, a maximum character count, and the list of
 * CustomOptionAttributeData values it offers. A local isSelected flag, false at start, records the
 * choice and is changed only through setSelected. The class has only the implicit no-arg
 * constructor, and toString prints the id, type, label, required flag and nested list but leaves
 * out price, maxCharacters and isSelected.
 */
package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomOptionItemNew {
    @SerializedName("attributeId")
    private String attributeId;
    @SerializedName("attributeType")
    private String attributeType;
    @SerializedName("label")
    private String label;
    @SerializedName("price")
    private String price;
    @SerializedName("isRequired")
    private String isRequired;
    /**
     * maxCharacters is text and is null when the key is absent; using it as a length limit needs
     * parsing, which throws on null or non-numeric input.
     */
    @SerializedName("maxCharacters")
    private String maxCharacters;
    /**
     * Same attributeData key as in ConfigurableOptionItem, but here Gson builds
     * CustomOptionAttributeData elements, so the two element classes are not interchangeable; a
     * missing key leaves the list null.
     */
    @SerializedName("attributeData")
    private List<CustomOptionAttributeData> customOptionAttributeDataList;
    private boolean isSelected = false;

    public String getAttributeId() {
        return attributeId;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public List<CustomOptionAttributeData> getCustomOptionAttributeDataList() {
        return customOptionAttributeDataList;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getLabel() {
        return label;
    }

    public String getMaxCharacters() {
        return maxCharacters;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public void setCustomOptionAttributeDataList(List<CustomOptionAttributeData> customOptionAttributeDataList) {
        this.customOptionAttributeDataList = customOptionAttributeDataList;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMaxCharacters(String maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "CustomOptionItemNew{" +
                "attributeId='" + attributeId + '\'' +
                ", attributeType='" + attributeType + '\'' +
                ", label='" + label + '\'' +
                ", isRequired='" + isRequired + '\'' +
                ", customOptionAttributeDataList=" + customOptionAttributeDataList +
                '}';
    }
}
