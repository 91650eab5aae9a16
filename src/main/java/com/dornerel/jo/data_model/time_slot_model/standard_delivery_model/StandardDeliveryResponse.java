/*
 * Holds the parsed standard-delivery response, where the date key carries a list of DateItem
 * groups, each with its own slots. In the other two responses, date is one string and the slots
 * lie in a flat data list.
 */
package com.dornerel.jo.data_model.time_slot_model.standard_delivery_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StandardDeliveryResponse {
    @SerializedName("date")
    private List<DateItem> date;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("order_type_name")
    private String orderTypeName;

    @SerializedName("standard_diff")
    private String standardDiff;

    /**
     * The parameter is named data, but it replaces the date list.
     */
    public void setDate(List<DateItem> data){
        this.date = data;
    }

    public List<DateItem> getDate(){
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

    public void setStandardDiff(String standardDiff){
        this.standardDiff = standardDiff;
    }

    public String getStandardDiff(){
        return standardDiff;
    }

}
