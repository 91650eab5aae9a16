/*
 * Groups the extra address lists that come with a detail response: governorates as plain strings,
 * areas as full area records and blocks as block records from this package.
 */
package com.dornerel.jo.data_model.account_paci_detail_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdditionalAddressData {

    @SerializedName("governorate")
    private List<String> governorate;

    @SerializedName("area")
    private List<com.dornerel.jo.data_model.account_area_model.AreaItem> area;

    @SerializedName("block")
    private List<BlockItem> block;

    public List<String> getGovernorate() {
        return governorate;
    }

    public List<com.dornerel.jo.data_model.account_area_model.AreaItem> getArea() {
        return area;
    }

    public List<BlockItem> getBlock() {
        return block;
    }

    public void setGovernorate(List<String> governorate) {
        this.governorate = governorate;
    }

    public void setArea(List<com.dornerel.jo.data_model.account_area_model.AreaItem> area) {
        this.area = area;
    }

    public void setBlock(List<BlockItem> block) {
        this.block = block;
    }
}
