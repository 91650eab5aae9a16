/*
 * Holds the location part of StoreDetails: an area and a governorate, each as a plain string and
 * an _ar variant. Gson fills all four from the matching keys.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

public class SubStoreDetails {

    /**
     * The Java names keep the JSON underscores, so the accessors are getArea_ar and
     * getGovernorate_ar. The two variants of each value are independent, and either may be null.
     */
    @SerializedName("area_ar")
    private String area_ar;
    @SerializedName("governorate")
    private String governorate;
    @SerializedName("area")
    private String area;
    @SerializedName("governorate_ar")
    private String governorate_ar;

    public String getArea_ar() {
        return area_ar;
    }

    public String getGovernorate() {
        return governorate;
    }

    public String getArea() {
        return area;
    }

    public String getGovernorate_ar() {
        return governorate_ar;
    }

    public void setArea_ar(String area_ar) {
        this.area_ar = area_ar;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setGovernorate_ar(String governorate_ar) {
        this.governorate_ar = governorate_ar;
    }
}
