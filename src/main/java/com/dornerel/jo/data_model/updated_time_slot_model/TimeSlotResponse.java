/*
 * Top-level Gson model for the time slot reply. timeslot holds one TimeslotItem per order type,
 * each with DataItem dates and their TimeItem windows, next to a message, a vendor flag and the
 * sub-store's name, id and details. Gson builds it through the no-argument constructor, so keys
 * absent from the JSON leave nulls and 0.
 */
package com.dornerel.jo.data_model.updated_time_slot_model;

import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeSlotResponse {

    public TimeSlotResponse() {
    }


    @SerializedName("timeslot")
    private List<TimeslotItem> timeslot;

    @SerializedName("message")
    private String message;

    @SerializedName("vendorProductFlag")
    private int vendorProductFlag;

    @SerializedName("store_name")
    private String store_name;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    @SerializedName("substore_id")
    private String substore_id;


    public String getSubstore_id() {
        return substore_id;
    }

    public void setSubstore_id(String substore_id) {
        this.substore_id = substore_id;
    }

    /**
     * Its type comes from the new_home_design package; Gson builds it as a nested object from the
     * "subStoreDetails" key.
     */
    @SerializedName("subStoreDetails")
    private SubStoreDetails subStoreDetails;
    public List<TimeslotItem> getTimeslot() {
        return timeslot;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public int getVendorProductFlag() {
        return vendorProductFlag;
    }

    public void setVendorProductFlag(int vendorProductFlag) {
        this.vendorProductFlag = vendorProductFlag;
    }

    public void setTimeslot(List<TimeslotItem> timeslot) {
        this.timeslot = timeslot;
    }

    public SubStoreDetails getSubStoreDetails() {
        return subStoreDetails;
    }

    public void setSubStoreDetails(SubStoreDetails subStoreDetails) {
        this.subStoreDetails = subStoreDetails;
    }

    @Override
    public String toString() {
        // Prints only timeslot, message and vendorProductFlag, with the int flag shown inside
        // quotes; the store name, id and details are left out.
        return "TimeSlotResponse{" +
                "timeslot=" + timeslot +
                ", message='" + message + '\'' +
                ", vendorProductFlag='" + vendorProductFlag + '\'' +
                '}';
    }

    /**
     * Sets only the three printed fields; store_name, substore_id and subStoreDetails stay null.
     */
    public TimeSlotResponse(List<TimeslotItem> timeslot, String message, int vendorProductFlag) {
        this.timeslot = timeslot;
        this.message = message;
        this.vendorProductFlag = vendorProductFlag;
    }
}
