/*
 * Gson model of the delivery-options response. For click-to-collect, telriren, rush, home delivery
 * and stores it carries a string enable flag, a list of choices, or both, along with saved
 * addresses, vertical details and substore configuration. A list is null when its key is absent,
 * not empty, so callers must check for null before iterating. The enable flags are strings, so
 * whether a method counts as on depends on how callers compare the text.
 */
package com.dornerel.jo.data_model.delivery_model;

import com.dornerel.jo.data_model.store_model.StoreItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryResponse {

    /**
     * Each is_*_enabled field is a string, and nothing here ties a flag to its list. A list can be
     * present while its flag reads as off, and the reverse.
     */
    @SerializedName("is_ctc_enabled")
    private String is_ctc_enabled;

    @SerializedName("click_to_collect")
    private List<ClickToCollectItem> clickToCollect;

    @SerializedName("is_telriren_enabled")
    private String is_telriren_enabled;

    /**
     * Exposed through both getTelrirenDelivery and getTelriren_delivery, which return the same list.
     */
    @SerializedName("telriren_delivery")
    private List<TelrirenDelivery> telriren_delivery;

    /**
     * Telriren addresses use TelrirenDeliveryItem, not AddressItem.
     */
    @SerializedName("telriren_address")
    private List<TelrirenDeliveryItem> telriren_address;


    /**
     * Items come from the "address" key. Each AddressItem is built through its no-arg constructor,
     * so its isSelected starts false.
     */
    @SerializedName("address")
    private List<AddressItem> address;

    @SerializedName("is_rush_enabled")
    private String is_rush_enabled;

    /**
     * Accessors for rushDeliveryList, declared above the field. Gson fills that field from the
     * "rush_delivery" key.
     */
    public List<RushDelivery> getRushDeliveryList() {
        return rushDeliveryList;
    }

    public void setRushDeliveryList(List<RushDelivery> rushDeliveryList) {
        this.rushDeliveryList = rushDeliveryList;
    }

    @SerializedName("rush_delivery")
    private List<RushDelivery> rushDeliveryList;

    /**
     * Entries from "home_delivery". Their isSelected flags start false and are changed only by
     * callers.
     */
    @SerializedName("home_delivery")
    private List<HomeDeliveryItem> homeDelivery;

    public List<HomeDeliveryItem> getHomeDelivery() {
        return homeDelivery;
    }

    public void setHomeDelivery(List<HomeDeliveryItem> homeDelivery) {
        this.homeDelivery = homeDelivery;
    }

    /**
     * Same list as getTelriren_delivery. The two are kept as alternative accessors.
     */
    public List<TelrirenDelivery> getTelrirenDelivery() {
        return telriren_delivery;
    }

    /**
     * Returns the same field as getTelrirenDelivery. A list set through setTelriren_delivery is
     * visible through both getters.
     */
    public List<TelrirenDelivery> getTelriren_delivery() {
        return telriren_delivery;
    }

    public void setTelriren_delivery(List<TelrirenDelivery> telriren_delivery) {
        this.telriren_delivery = telriren_delivery;
    }

    public List<TelrirenDeliveryItem> getTelriren_address() {
        return telriren_address;
    }

    public void setTelriren_address(List<TelrirenDeliveryItem> telriren_address) {
        this.telriren_address = telriren_address;
    }

    /**
     * StoreItem comes from the store_model package. This list is filled from "store" and is kept
     * apart from clickToCollect.
     */
    @SerializedName("store")
    private List<StoreItem> storeItemList;

    /**
     * Nested object, null when "verticalDetails" is missing from the response.
     */
    @SerializedName("verticalDetails")
    private VerticalDetails verticalDetails;

    /**
     * Nested object, null when "user_substore_configurations" is missing.
     */
    @SerializedName("user_substore_configurations")
    private UserSubstoreConfigurations userSubstoreConfigurations;

    /**
     * Another string flag, with no matching list in this class.
     */
    @SerializedName("is_ecom_enabled")
    private String is_ecom_enabled;

    public String getIs_ecom_enabled() {
        return is_ecom_enabled;
    }

    public void setIs_ecom_enabled(String is_ecom_enabled) {
        this.is_ecom_enabled = is_ecom_enabled;
    }

    public String getIs_telriren_enabled() {
        return is_telriren_enabled;
    }

    public void setIs_telriren_enabled(String is_telriren_enabled) {
        this.is_telriren_enabled = is_telriren_enabled;
    }

    public String getIs_ctc_enabled() {
        return is_ctc_enabled;
    }

    public void setIs_ctc_enabled(String is_ctc_enabled) {
        this.is_ctc_enabled = is_ctc_enabled;
    }

    public List<ClickToCollectItem> getClickToCollect() {
        return clickToCollect;
    }

    public UserSubstoreConfigurations getUserSubstoreConfigurations() {
        return userSubstoreConfigurations;
    }

    public void setUserSubstoreConfigurations(UserSubstoreConfigurations userSubstoreConfigurations) {
        this.userSubstoreConfigurations = userSubstoreConfigurations;
    }

    public VerticalDetails getVerticalDetails() {
        return verticalDetails;
    }

    public void setVerticalDetails(VerticalDetails verticalDetails) {
        this.verticalDetails = verticalDetails;
    }

    public List<StoreItem> getStoreItemList() {
        return storeItemList;
    }

    public void setStoreItemList(List<StoreItem> storeItemList) {
        this.storeItemList = storeItemList;
    }

    public void setClickToCollect(List<ClickToCollectItem> clickToCollect) {
        this.clickToCollect = clickToCollect;
    }

    public String getIs_rush_enabled() {
        return is_rush_enabled;
    }

    public void setIs_rush_enabled(String is_rush_enabled) {
        this.is_rush_enabled = is_rush_enabled;
    }

    /**
     * The general address list, separate from telriren_address.
     */
    public List<AddressItem> getAddress() {
        return address;
    }

    public void setAddress(List<AddressItem> address) {
        this.address = address;
    }


}
