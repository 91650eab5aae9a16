/*
 * Gson model for one order type in the time slot reply, carrying its name, status, error message,
 * hours text and the DataItem dates it offers, plus an isSelected flag.
 */
package com.dornerel.jo.data_model.updated_time_slot_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class declares no no-argument constructor, only the seven-argument one, so Gson creates
 * instances without running any constructor. That leaves fields absent from the JSON at null, 0 or
 * false.
 */
public class TimeslotItem {

    @SerializedName("orderType")
    private int orderType;

    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("status")
    private int status;

    @SerializedName("orderTypeName")
    private String orderTypeName;

    @SerializedName("hours")
    private String hours;

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    /**
     * Unannotated, so Gson uses the key "isSelected"; in a parsed reply it is false unless that
     * key is sent.
     */
    private boolean isSelected;

    /**
     * Assigns the data list by reference, so the item and the caller share one list.
     */
    public TimeslotItem(int orderType, List<DataItem> data, String errorMessage, int status, String orderTypeName, String hours, boolean isSelected) {
        this.orderType = orderType;
        this.data = data;
        this.errorMessage = errorMessage;
        this.status = status;
        this.orderTypeName = orderTypeName;
        this.hours = hours;
        this.isSelected = isSelected;
    }

    public List<DataItem> getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the nested DataItem list through each item's toString, which in turn prints its
        // TimeItem list, so the output can be long for a full reply.
        return "TimeslotItem{" +
                "orderType=" + orderType +
                ", data=" + data +
                ", errorMessage='" + errorMessage + '\'' +
                ", status=" + status +
                ", orderTypeName='" + orderTypeName + '\'' +
                ", hours='" + hours + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
