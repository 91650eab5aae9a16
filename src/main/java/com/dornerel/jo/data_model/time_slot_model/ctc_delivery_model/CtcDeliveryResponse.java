package com.dornerel.jo.data_model.time_slot_model.ctc_delivery_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds one parsed click-and-collect time-slot response. Each field is filled from the JSON key
 * named in its SerializedName annotation, so renaming a field is harmless but changing a key
 * string breaks
 * the mapping.
 */
public class CtcDeliveryResponse {
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("date")
    private String date;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("order_type_name")
    private String orderTypeName;

    /**
     * Kept as a String, so any numeric use must parse it and handle null or non-numeric text.
     */
    @SerializedName("click_to_collect_diff")
    private String click_to_collect_diff;

    public void setData(List<DataItem> data){
        this.data = data;
    }

    public List<DataItem> getData(){
        return data;
    }

    public void setDate(String date){
        this.date = date;
    }

    public String getDate(){
        return date;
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

    public String getClick_to_collect_diff() {
        return click_to_collect_diff;
    }

    public void setClick_to_collect_diff(String click_to_collect_diff) {
        this.click_to_collect_diff = click_to_collect_diff;
    }

}
