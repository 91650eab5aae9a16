/*
 * Holds one time slot from the same-day response's data list, as Gson reads it into String fields
 * keyed by the snake_case names in each annotation. No value is converted or validated, so numeric
 * limits and prices arrive as text and absent keys as null. The fields match the click-and-collect
 * and standard DataItem classes one for one. SameDayDeliveryResponse uses this package's type,
 * though, so an item from one response cannot be put in another's list.
 */
package com.dornerel.jo.data_model.time_slot_model.same_day_delivery_model;

import com.google.gson.annotations.SerializedName;

public class DataItem {
    @SerializedName("ctc_order_limit")
    private String ctcOrderLimit;

    @SerializedName("ctc_order_price")
    private String ctcOrderPrice;

    @SerializedName("ctc_storecode")
    private String ctcStorecode;

    @SerializedName("end_time")
    private String endTime;

    /**
     * All three limit and price pairs are declared on every item whatever its order type, and any
     * the server leaves out stay null.
     */
    @SerializedName("express_order_limit")
    private String expressOrderLimit;

    @SerializedName("express_order_price")
    private String expressOrderPrice;

    @SerializedName("limit_status")
    private String limitStatus;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("sort_period")
    private String sortPeriod;

    @SerializedName("standard_order_limit")
    private String standardOrderLimit;

    @SerializedName("standard_order_price")
    private String standardOrderPrice;

    @SerializedName("start_time")
    private String startTime;

    /**
     * Carries no SerializedName key, so it is not matched to any of the response's snake_case
     * keys. It starts false and changes only through setSelected.
     */
    private boolean isSelected;

    public String getCtcOrderLimit(){
        return ctcOrderLimit;
    }

    public String getCtcOrderPrice(){
        return ctcOrderPrice;
    }

    public String getCtcStorecode(){
        return ctcStorecode;
    }

    public String getEndTime(){
        return endTime;
    }

    public String getExpressOrderLimit(){
        return expressOrderLimit;
    }

    public String getExpressOrderPrice(){
        return expressOrderPrice;
    }

    public String getLimitStatus(){
        return limitStatus;
    }

    public String getOrderType(){
        return orderType;
    }

    public String getSortPeriod(){
        return sortPeriod;
    }

    public String getStandardOrderLimit(){
        return standardOrderLimit;
    }

    public String getStandardOrderPrice(){
        return standardOrderPrice;
    }

    public String getStartTime(){
        return startTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCtcOrderLimit(String ctcOrderLimit) {
        this.ctcOrderLimit = ctcOrderLimit;
    }

    public void setCtcOrderPrice(String ctcOrderPrice) {
        this.ctcOrderPrice = ctcOrderPrice;
    }

    public void setCtcStorecode(String ctcStorecode) {
        this.ctcStorecode = ctcStorecode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpressOrderLimit(String expressOrderLimit) {
        this.expressOrderLimit = expressOrderLimit;
    }

    public void setExpressOrderPrice(String expressOrderPrice) {
        this.expressOrderPrice = expressOrderPrice;
    }

    public void setLimitStatus(String limitStatus) {
        this.limitStatus = limitStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Sets only this item's flag; clearing a previous choice in the list is up to the caller.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortPeriod(String sortPeriod) {
        this.sortPeriod = sortPeriod;
    }

    public void setStandardOrderLimit(String standardOrderLimit) {
        this.standardOrderLimit = standardOrderLimit;
    }

    public void setStandardOrderPrice(String standardOrderPrice) {
        this.standardOrderPrice = standardOrderPrice;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
