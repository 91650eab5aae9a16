/*
 * Holds one time slot entry from the click-and-collect response's data list. Every value is kept
 * as a String exactly as the JSON sent it, so limits, prices and times must be parsed by whoever
 * reads them. Gson fills the annotated fields by their snake_case keys, and the setters let code
 * build or change an item by hand. isSelected is the one piece of state the client changes itself.
 * The fields match the DataItem types of the same-day and standard packages, but each response
 * type refers to its own package's class, so the three cannot be swapped.
 */
package com.dornerel.jo.data_model.time_slot_model.ctc_delivery_model;

import com.google.gson.annotations.SerializedName;

public class DataItem {
    /**
     * A key missing from the JSON leaves its field null, and this holds for every String field
     * here, so any getter can return null.
     */
    @SerializedName("ctc_order_limit")
    private String ctcOrderLimit;

    @SerializedName("ctc_order_price")
    private String ctcOrderPrice;

    @SerializedName("ctc_storecode")
    private String ctcStorecode;

    /**
     * Start and end times are plain strings, and nothing checks that start comes before end or
     * that either follows a given format.
     */
    @SerializedName("end_time")
    private String endTime;

    @SerializedName("express_order_limit")
    private String expressOrderLimit;

    @SerializedName("express_order_price")
    private String expressOrderPrice;

    /**
     * limit_status is kept as the raw String from the JSON, and this class gives it no meaning of
     * its own.
     */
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
     * Has no SerializedName key, so it is never filled from the response and starts false. It
     * holds only the
     * client's own selection state.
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

    /**
     * Reports the flag set through setSelected. Nothing in this class clears it when another item
     * is chosen, so keeping a single selection is up to the caller.
     */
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
