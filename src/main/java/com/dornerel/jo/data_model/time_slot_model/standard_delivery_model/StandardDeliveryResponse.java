package com.dornerel.jo.data_model.time_slot_model.standard_delivery_model;

import e2.c_2;

import java.util.List;

/**
 * Standard-delivery response. Its "date" key holds a list of DateItem entries, not a single date
 * string as in the other responses.
 */
public class StandardDeliveryResponse {
    @c_2("date")
    private List<DateItem> date;

    @c_2("order_type")
    private String orderType;

    @c_2("order_type_name")
    private String orderTypeName;

    /**
     * Kept as text, like the other responses' diff fields, so callers must parse it.
     */
    @c_2("standard_diff")
    private String standardDiff;

    /**
     * The parameter is named data but is assigned to the date list.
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
