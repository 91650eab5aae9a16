/*
 * Telriren saved address held in DeliveryResponse's telriren_address list, carrying an id, display
 * values, web values, a tower code and a governorate, plus a local selection flag. It is a plain
 * model and does not implement Parcelable, so unlike AddressItem it cannot travel through a
 * Parcel.
 */
package com.dornerel.jo.data_model.delivery_model;

/**
 * A telriren address entry with no annotated keys. Fields are matched by their own names.
 */
public class TelrirenDeliveryItem {
    private String address_id;
    private String address_value;
    private String address_set_value;

    public String getTower_code() {
        return tower_code;
    }

    public void setTower_code(String tower_code) {
        this.tower_code = tower_code;
    }

    /**
     * Fields are declared between their accessors. Gson matches by name, so where a field sits in
     * the class does not matter.
     */
    private String tower_code;

    public String getAddress_web_value() {
        return address_web_value;
    }

    public void setAddress_web_value(String address_web_value) {
        this.address_web_value = address_web_value;
    }

    public String getAddress_web_data() {
        return address_web_data;
    }

    public void setAddress_web_data(String address_web_data) {
        this.address_web_data = address_web_data;
    }

    private String address_web_value;
    private String address_web_data;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getGovernorate() {
        return governorate;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    private String governorate;

    public String getAddress_value() {
        return address_value;
    }

    public void setAddress_value(String address_value) {
        this.address_value = address_value;
    }

    public String getAddress_set_value() {
        return address_set_value;
    }

    public void setAddress_set_value(String address_set_value) {
        this.address_set_value = address_set_value;
    }

    /**
     * Package-private, with no annotation. Gson fills it only if the JSON has an "isSelected" key;
     * otherwise the implicit no-arg constructor leaves it false.
     */
    boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


}
