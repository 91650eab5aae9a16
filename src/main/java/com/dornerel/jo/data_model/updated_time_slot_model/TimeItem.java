/*
 * Gson model for one bookable time window inside a DataItem, holding its start, end and display
 * times, price, message and flags. Every value except limitStatus and isSelected is kept as the
 * raw JSON string, so callers parse times and prices themselves.
 */
package com.dornerel.jo.data_model.updated_time_slot_model;

import com.google.gson.annotations.SerializedName;

public class TimeItem {

    public TimeItem() {
    }



    @SerializedName("limitStatus")
    private int limitStatus;

    @SerializedName("startTime")
    private String startTime;

    /**
     * The Java name differs from the JSON key, and Gson reads and writes "timeSlotId" here.
     * Renaming the field is harmless, but changing the annotation breaks the mapping.
     */
    @SerializedName("timeSlotId")
    private String time_slot_id;

    @SerializedName("orderPrice")
    private String orderPrice;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("message")
    private String message;

    @SerializedName("nowFlag")
    private String nowFlag;

    @SerializedName("displayTime")
    private String displayTime;

    /**
     * Unannotated, so Gson maps it by its own name "isSelected" under the default naming policy;
     * when the JSON lacks that key it stays false.
     */
    private boolean isSelected;

    public String getDisplayTime() {
        return displayTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getLimitStatus() {
        return limitStatus;
    }


    public String getNowFlag() {
        return nowFlag;
    }

    public void setNowFlag(String nowFlag) {
        this.nowFlag = nowFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLimitStatus(int limitStatus) {
        this.limitStatus = limitStatus;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getTime_slot_id() {
        return time_slot_id;
    }

    public void setTime_slot_id(String time_slot_id) {
        this.time_slot_id = time_slot_id;
    }

    @Override
    public String toString() {
        // The printout covers limitStatus, the times, price, message and isSelected; timeSlotId
        // and nowFlag are not included.
        return "TimeItem{" +
                "limitStatus=" + limitStatus +
                ", startTime='" + startTime + '\'' +
                ", displayTime='" + displayTime + '\'' +
                ", orderPrice='" + orderPrice + '\'' +
                ", endTime='" + endTime + '\'' +
                ", message='" + message + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }


    /**
     * Argument order differs from field order, and five of the seven are Strings, so swapped
     * arguments still compile. time_slot_id and nowFlag are not set here and stay null.
     */
    public TimeItem(int limitStatus, String startTime, String orderPrice, String endTime, String message, boolean isSelected, String displayTime) {
        this.limitStatus = limitStatus;
        this.startTime = startTime;
        this.orderPrice = orderPrice;
        this.endTime = endTime;
        this.message = message;
        this.isSelected = isSelected;
        this.displayTime = displayTime;
    }
}
