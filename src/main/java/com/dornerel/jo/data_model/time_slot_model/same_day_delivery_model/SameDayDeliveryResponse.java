/*
 * Holds the parsed same-day time-slot response: one date string plus a flat data list of this
 * package's DataItem slots, with express_diff, free_limit and the order type kept as the strings
 * the JSON sent.
 */
package com.dornerel.jo.data_model.time_slot_model.same_day_delivery_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SameDayDeliveryResponse {
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("date")
    private String date;

    @SerializedName("express_diff")
    private String expressDiff;

    @SerializedName("free_limit")
    private String freeLimit;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("order_type_name")
    private String orderTypeName;

    public void setData(List<DataItem> data){
        this.data = data;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this response.
     * It is null if the JSON had no data key.
     */
    public List<DataItem> getData(){
        return data;
    }

    public void setDate(String date){
        this.date = date;
    }

    public String getDate(){
        return date;
    }

    public void setExpressDiff(String expressDiff){
        this.expressDiff = expressDiff;
    }

    public String getExpressDiff(){
        return expressDiff;
    }

    public void setFreeLimit(String freeLimit){
        this.freeLimit = freeLimit;
    }

    public String getFreeLimit(){
        return freeLimit;
    }

    public void setOrderType(String orderType){
        this.orderType = orderType;
    }

    public String getOrderType(){
        return orderType;
    }

    public void setOrderTypeName(String orderTypeName){
        this.orderTypeName = orderTypeName;
    }

    public String getOrderTypeName(){
        return orderTypeName;
    }

}
