/*
 * Groups the standard-delivery slots of one date. Code, value and an int status come from the
 * JSON, and data holds that date's DataItem slots. isSelected has no key and marks the date chosen
 * on the client.
 */
package com.dornerel.jo.data_model.time_slot_model.standard_delivery_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DateItem {

    @SerializedName("code")
    private String code;

    @SerializedName("value")
    private String value;

    /**
     * Because status is an int, it is 0 when the key is missing.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private List<DataItem> data;

    private boolean isSelected;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public List<DataItem> getData() {
        return data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
