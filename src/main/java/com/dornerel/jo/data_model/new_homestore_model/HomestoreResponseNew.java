/*
 * Holds the top-level home-store response, which Gson parses in one pass. Under the keys
 * store_details, ageConsent, timeslotdata and widgetList it nests StoreDetails (with its Banner,
 * image items and sub-store details), AgeConsentModel, Timeslotdata and WidgetList. Callers reach
 * each section through its getter. A section whose key is missing comes back null, and the int
 * counts come back 0.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

public class HomestoreResponseNew {

    @SerializedName("store_name")
    private String store_name;
    /**
     * widgetCount is stored as sent and is not checked against the contents of widgetList.
     */
    @SerializedName("widgetCount")
    private int widgetCount;
    @SerializedName("customerGroup")
    private String customerGroup;
    @SerializedName("widgetList")
    private WidgetList widgetList;
    /**
     * excludeList arrives as a single string, not a parsed list.
     */
    @SerializedName("excludeList")
    private String excludeList;
    /**
     * Mapped from cart_count. The Java name differs from the key, so a search for the JSON key
     * will not find this field by name.
     */
    @SerializedName("cart_count")
    private int cartCount;
    @SerializedName("store_details")
    private StoreDetails storeDetails;
    /**
     * Mapped from the key ageConsent, while the field and its accessors use the longer name
     * ageConsentModel.
     */
    @SerializedName("ageConsent")
    private AgeConsentModel ageConsentModel;
    @SerializedName("timeslotdata")
    private Timeslotdata timeslotdata;
    /**
     * cacheVersion is kept as the string received, with no parsing or comparison here.
     */
    @SerializedName("cacheVersion")
    private String cacheVersion ;

    public String getCacheVersion() {
        return cacheVersion;
    }

    public void setCacheVersion(String cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public Timeslotdata getTimeslotdata() {
       return timeslotdata;
    }

    public void setTimeslotdata(Timeslotdata timeslotdata) {
        this.timeslotdata = timeslotdata;
    }

    public AgeConsentModel getAgeConsentModel() {
        return ageConsentModel;
    }

    public void setAgeConsentModel(AgeConsentModel ageConsentModel) {
        this.ageConsentModel = ageConsentModel;
    }



    public String getStore_name() {
        return store_name;
    }

    public int getWidgetCount() {
        return widgetCount;
    }

    public String getCustomerGroup() {
        return customerGroup;
    }

    public WidgetList getWidgetList() {
        return widgetList;
    }

    public String getExcludeList() {
        return excludeList;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setWidgetCount(int widgetCount) {
        this.widgetCount = widgetCount;
    }

    public void setCustomerGroup(String customerGroup) {
        this.customerGroup = customerGroup;
    }

    public void setWidgetList(WidgetList widgetList) {
        this.widgetList = widgetList;
    }

    public void setExcludeList(String excludeList) {
        this.excludeList = excludeList;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public StoreDetails getStoreDetails() {
        return storeDetails;
    }

    public void setStoreDetails(StoreDetails storeDetails) {
        this.storeDetails = storeDetails;
    }
}
