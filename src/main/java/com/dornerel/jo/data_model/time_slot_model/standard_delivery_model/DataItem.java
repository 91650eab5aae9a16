/*
 * Holds one time slot inside a DateItem's data list in the standard-delivery response, so each
 * item sits two levels below StandardDeliveryResponse. Gson fills the annotated String fields from
 * their snake_case keys with no conversion, which leaves numbers as text and absent keys as null.
 * The fields copy the click-and-collect and same-day DataItem classes, but DateItem refers to this
 * package's type, so items cannot move between the three models.
 */
package com.dornerel.jo.data_model.time_slot_model.standard_delivery_model;

import com.google.gson.annotations.SerializedName;

public class DataItem {
    @SerializedName("ctc_order_limit")
    private String ctcOrderLimit;

    @SerializedName("ctc_order_price")
    private String ctcOrderPrice;

    @SerializedName("ctc_storecode")
    private String ctcStorecode;

    /**
     * End and start times are plain strings, and no format or ordering is checked here.
     */
    @SerializedName("end_time")
    private String endTime;

    @SerializedName("express_order_limit")
    private String expressOrderLimit;

    @SerializedName("express_order_price")
    private String expressOrderPrice;

    /**
     * limit_status is kept as the raw String from the JSON; this class gives it no meaning of its
     * own.
     */
    @SerializedName("limit_status")
    private String limitStatus;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("sort_period")
    private String sortPeriod;

    /**
     * Each item declares all three limit and price pairs whatever its order_type, and any pair
     * left out of the JSON is null.
     */
    @SerializedName("standard_order_limit")
    private String standardOrderLimit;

    @SerializedName("standard_order_price")
    private String standardOrderPrice;

    @SerializedName("start_time")
    private String startTime;

    /**
     * Has no SerializedName key, so parsing never sets it and it defaults to false. It tracks only
     * the slot
     * chosen on the client.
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
     * Reads the flag set by setSelected. DateItem carries its own separate flag, so selecting a
     * slot does not mark its date.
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

    /**
     * Changes only this item; other slots in the same DateItem list keep their flags unless the
     * caller clears them.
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
