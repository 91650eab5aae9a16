/*
 * Groups one configurable product option as read by Gson: its id, title, label, a required flag,
 * and the list of ConfigurableOptionAttributeData values that can be picked. The nested list links
 * this class to ConfigurableOptionAttributeData, and toString prints it through each element's own
 * toString.
 */
package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigurableOptionItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("label")
    private String label;
    /**
     * The required flag is a String, not a boolean; callers compare its text and must allow for
     * null when the key is absent.
     */
    @SerializedName("is_required")
    private String isRequired;

    /**
     * The JSON key is attributeData while the field name is longer, so the annotation string must
     * stay as it is for Gson to fill this list; a missing key leaves it null, not empty.
     */
    @SerializedName("attributeData")
    private List<ConfigurableOptionAttributeData> configurableOptionAttributeDataList;

    public List<ConfigurableOptionAttributeData> getConfigurableOptionAttributeDataList() {
        return configurableOptionAttributeDataList;
    }

    public String getId() {
        return id;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public void setConfigurableOptionAttributeDataList(List<ConfigurableOptionAttributeData> attributeDataList) {
        this.configurableOptionAttributeDataList = attributeDataList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ConfigurableOptionItem{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", label='" + label + '\'' +
                ", isRequired='" + isRequired + '\'' +
                ", configurableOptionAttributeDataList=" + configurableOptionAttributeDataList +
                '}';
    }
}
