/*
 * Holds the store_details section of the home-store response. Gson fills a redirect URL, a list of
 * StoreItem, the Currency, the popup and status strings, the Banner and the SubStoreDetails, each
 * from the key in its @SerializedName annotation. StoreItem and Currency come from the store_model
 * and homestore_model packages, so their JSON shape is defined there.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.dornerel.jo.data_model.homestore_model.Currency;

import com.dornerel.jo.data_model.store_model.StoreItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreDetails {
    @SerializedName("redirect_url")
    private String redirectUrl;
    /**
     * Null rather than empty when the store key is absent.
     */
    @SerializedName("store")
    private List<StoreItem> store;
    @SerializedName("currency")
    private Currency currency;
    /**
     * show_popup and status are kept as strings, so any flag test compares text rather than
     * booleans.
     */
    @SerializedName("show_popup")
    private String showPopup;
    @SerializedName("status")
    private String status;
    @SerializedName("banner")
    private Banner banner;
    /**
     * Read from the camelCase key subStoreDetails, unlike the snake_case keys beside it.
     */
    @SerializedName("subStoreDetails")
    private SubStoreDetails subStoreDetails;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public List<StoreItem> getStore() {
        return store;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getShowPopup() {
        return showPopup;
    }

    public String getStatus() {
        return status;
    }

    public Banner getBanner() {
        return banner;
    }

    public SubStoreDetails getSubStoreDetails() {
        return subStoreDetails;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setStore(List<StoreItem> store) {
        this.store = store;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setShowPopup(String showPopup) {
        this.showPopup = showPopup;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public void setSubStoreDetails(SubStoreDetails subStoreDetails) {
        this.subStoreDetails = subStoreDetails;
    }
}
