/*
 * Gson model for one dated entry in the time slot reply. Each TimeslotItem holds a list of these,
 * and each one holds the TimeItem list for that date. Gson fills the annotated fields from the
 * keys named in @SerializedName, using the no-argument constructor, so any key absent from the
 * JSON leaves the field at null, 0 or false.
 */
package com.dornerel.jo.data_model.updated_time_slot_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem {

    public DataItem() {
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getTime.
     */
    public DataItem(String dateValue, String code, int orderType, String slotType, List<TimeItem> time, boolean isSelected) {
        this.dateValue = dateValue;
        this.code = code;
        this.orderType = orderType;
        this.slotType = slotType;
        this.time = time;
        this.isSelected = isSelected;
    }

    @SerializedName("dateValue")
    private String dateValue;

    @SerializedName("code")
    private String code;

    @SerializedName("orderType")
    private int orderType;

    @SerializedName("slotType")
    private String slotType;

    @SerializedName("time")
    private List<TimeItem> time;

    private boolean isSelected;

    public String getCode() {
        return code;
    }

    public String getDateValue() {
        return dateValue;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getSlotType() {
        return slotType;
    }

    public List<TimeItem> getTime() {
        return time;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSlotType(String slotType) {
        this.slotType = slotType;
    }

    public void setTime(List<TimeItem> time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "DataItem{" +
                "dateValue='" + dateValue + '\'' +
                ", code='" + code + '\'' +
                ", orderType=" + orderType +
                ", slotType='" + slotType + '\'' +
                ", time=" + time +
                ", isSelected=" + isSelected +
                '}';
    }


}
