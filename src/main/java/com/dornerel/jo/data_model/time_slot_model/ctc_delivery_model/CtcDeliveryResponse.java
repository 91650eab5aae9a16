package com.dornerel.jo.data_model.time_slot_model.ctc_delivery_model;

import e2.c_2;

import java.util.List;

/**
 * Holds one parsed click-and-collect time-slot response. Each field is filled from the JSON key
 * named in its c_2 annotation, so renaming a field is harmless but changing a key string breaks
 * the mapping.
 */
public class CtcDeliveryResponse {
    @c_2("data")
    private List<DataItem> data;

    @c_2("date")
    private String date;

    @c_2("order_type")
    private String orderType;

    @c_2("order_type_name")
    private String orderTypeName;

    /**
     * Kept as a String, so any numeric use must parse it and handle null or non-numeric text.
     */
    @c_2("click_to_collect_diff")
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
