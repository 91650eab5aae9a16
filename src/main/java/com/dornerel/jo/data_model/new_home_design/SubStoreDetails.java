/*
 * Holds the location of the selected substore, with each place name and its Arabic counterpart in
 * separate fields, plus a tower code and a popup flag. All of them are bound by Gson from the
 * annotated keys. Fields left out of the JSON stay null, and no accessor links a name to its
 * Arabic form.
 */
package com.dornerel.jo.data_model.new_home_design;

import com.google.gson.annotations.SerializedName;

public class SubStoreDetails {
    @SerializedName("governorate")
    private String governorate;
    @SerializedName("tower_code")
    private String tower_code;
    @SerializedName("governorate_ar")
    private String governorateAr;
    @SerializedName("tower")
    private String tower;
    /**
     * Arabic fields are named in two styles: tower_ar here, but governorateAr and areaAr
     * elsewhere. The getter names follow the field names, for example getTower_ar versus
     * getAreaAr.
     */
    @SerializedName("tower_ar")
    private String tower_ar;
    @SerializedName("area_ar")
    private String areaAr;
    /**
     * Separate from the show_popup field of NewHomeStoreModel; setting one does not change the
     * other.
     */
    @SerializedName("show_popup")
    private String showPopup;
    @SerializedName("area")
    private String area;

    public String getArea() {
        return area;
    }

    public String getAreaAr() {
        return areaAr;
    }

    public String getGovernorate() {
        return governorate;
    }

    public String getGovernorateAr() {
        return governorateAr;
    }

    public String getShowPopup() {
        return showPopup;
    }

    public String getTower() {
        return tower;
    }

    public String getTower_ar() {
        return tower_ar;
    }

    public String getTower_code() {
        return tower_code;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaAr(String areaAr) {
        this.areaAr = areaAr;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public void setGovernorateAr(String governorateAr) {
        this.governorateAr = governorateAr;
    }

    public void setShowPopup(String showPopup) {
        this.showPopup = showPopup;
    }

    public void setTower(String tower) {
        this.tower = tower;
    }

    public void setTower_ar(String tower_ar) {
        this.tower_ar = tower_ar;
    }

    public void setTower_code(String tower_code) {
        this.tower_code = tower_code;
    }
}
