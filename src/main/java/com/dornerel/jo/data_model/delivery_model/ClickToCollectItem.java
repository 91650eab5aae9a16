/*
 * Gson model of a click-to-collect store entry. The JSON "store_name" is read into the field named
 * governorate and returned by getGovernorate, while "store_name_ar" keeps its own name. isSelected
 * has no JSON key and holds local list state.
 */
package com.dornerel.jo.data_model.delivery_model;

import com.google.gson.annotations.SerializedName;

public class ClickToCollectItem {
    @SerializedName("store_id")
    private String id;

    @SerializedName("store_name")
    private String governorate;

    @SerializedName("store_name_ar")
    private String store_name_ar;

    public String getStore_name_ar() {
        return store_name_ar;
    }

    public void setStore_name_ar(String store_name_ar) {
        this.store_name_ar = store_name_ar;
    }

    public String getGovernorate() {
        return governorate;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Starts false on each instance and is changed only through setSelected.
     */
    boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
