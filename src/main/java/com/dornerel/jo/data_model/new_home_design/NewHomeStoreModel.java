/*
 * Holds the whole home screen response in one object. It includes cart and widget counts, store
 * and substore details, the banner, languages, online presence links, the widget list, feature
 * flags, age consent, currency, contact details and vertical details. Gson fills the fields from
 * the keys in the annotations, and the getters and setters pass them through with no checks, so a
 * missing key leaves an object field null. Nested values are built from the other classes in this
 * package and from imported types, each parsed with its own mappings.
 */
package com.dornerel.jo.data_model.new_home_design;

import com.dornerel.jo.data_model.homestore_model.Currency;

import com.dornerel.jo.data_model.delivery_model.VerticalDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.store.CartItem;

/**
 * Top-level home screen payload, bound from JSON by the keys in the SerializedName annotations.
 * Several
 * flags are strings rather than booleans, so callers compare text.
 */
public class NewHomeStoreModel {

    /**
     * Boxed, so it is null when cart_count is absent, unlike activeOrders below.
     */
    @SerializedName("cart_count")
    private Integer cartCount;
    @SerializedName("cacheVersion")
    private String cacheVersion;
    @SerializedName("widgetCount")
    private Integer widgetCount;
    @SerializedName("customerGroup")
    private String customerGroup;
    /**
     * This is the top-level show_popup. SubStoreDetails binds a key of the same name into its own
     * field, and the two are read and set independently.
     */
    @SerializedName("show_popup")
    private String showPopup;
    @SerializedName("subStoreDetails")
    private SubStoreDetails subStoreDetails;
    @SerializedName("banner")
    private Banner banner;
    @SerializedName("language")
    private List<LanguageItem> language;
    @SerializedName("online_presence")
    private List<OnlinePresence> onlinePresences;
    /**
     * The widgets array is parsed into CartItem objects, not into WidgetsItem from this package,
     * so its elements follow CartItem's field mappings.
     */
    @SerializedName("widgets")
    private List<CartItem> widgets;
    @SerializedName("is_ctc_enabled")
    private String isCtcEnabled;
    /**
     * These three flags keep their snake-case keys as field names, which carries into getter names
     * such as getIs_ecom_enabled.
     */
    @SerializedName("is_ecom_enabled")
    private String is_ecom_enabled;
    @SerializedName("is_rush_enabled")
    private String is_rush_enabled;
    @SerializedName("is_telriren_enabled")
    private String is_telriren_enabled;
    @SerializedName("forceUpdateStatus")
    private String forceUpdateStatus;
    @SerializedName("store_name")
    private String storeName;
    @SerializedName("redirect_url")
    private String redirectUrl;
    @SerializedName("ageConsent")
    private AgeConsent ageConsent;
    @SerializedName("currency")
    private Currency currency;
    @SerializedName("contact_us")
    private ContactUs contact_us;
    /**
     * Primitive int, so an absent key leaves 0, and a missing value cannot be told apart from zero
     * active orders.
     */
    @SerializedName("activeOrders")
    private int activeOrders;
    @SerializedName("substore_id")
    private String substore_id;
    @SerializedName("verticalDetails")
    private VerticalDetails verticalDetails;
    @SerializedName("is_gift_card_enable")
    private String isGiftCardEnabled;
    @SerializedName("accountHasDeleted")
    private String accountHasDeleted;

    public String getAccountHasDeleted() {
        return accountHasDeleted;
    }

    public int getActiveOrders() {
        return activeOrders;
    }

    public AgeConsent getAgeConsent() {
        return ageConsent;
    }

    public Banner getBanner() {
        return banner;
    }

    public String getCacheVersion() {
        return cacheVersion;
    }

    public Integer getCartCount() {
        return cartCount;
    }

    /**
     * getContactUs and getContact_us read the same field, and setContactUs and setContact_us write
     * it. Either pair may be used, and a write through one is seen by the other.
     */
    public ContactUs getContactUs() {
        return contact_us;
    }

    public ContactUs getContact_us() {
        return contact_us;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getCustomerGroup() {
        return customerGroup;
    }

    public String getForceUpdateStatus() {
        return forceUpdateStatus;
    }

    public String getIsCtcEnabled() {
        return isCtcEnabled;
    }

    public String getIsGiftCardEnabled() {
        return isGiftCardEnabled;
    }

    public String getIs_ecom_enabled() {
        return is_ecom_enabled;
    }

    public String getIs_telriren_enabled() {
        return is_telriren_enabled;
    }

    public String getIs_rush_enabled() {
        return is_rush_enabled;
    }

    public List<LanguageItem> getLanguage() {
        return language;
    }

    public List<OnlinePresence> getOnlinePresences() {
        return onlinePresences;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getShowPopup() {
        return showPopup;
    }

    public String getStoreName() {
        return storeName;
    }

    public SubStoreDetails getSubStoreDetails() {
        return subStoreDetails;
    }

    public String getSubstore_id() {
        return substore_id;
    }

    public VerticalDetails getVerticalDetails() {
        return verticalDetails;
    }

    public Integer getWidgetCount() {
        return widgetCount;
    }

    public List<CartItem> getWidgets() {
        return widgets;
    }

    public void setAccountHasDeleted(String accountHasDeleted) {
        this.accountHasDeleted = accountHasDeleted;
    }

    public void setActiveOrders(int activeOrders) {
        this.activeOrders = activeOrders;
    }

    public void setAgeConsent(AgeConsent ageConsent) {
        this.ageConsent = ageConsent;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public void setCacheVersion(String cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    public void setContactUs(ContactUs contact_us) {
        this.contact_us = contact_us;
    }

    public void setContact_us(ContactUs contact_us) {
        this.contact_us = contact_us;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setCustomerGroup(String customerGroup) {
        this.customerGroup = customerGroup;
    }

    public void setForceUpdateStatus(String forceUpdateStatus) {
        this.forceUpdateStatus = forceUpdateStatus;
    }

    public void setIsCtcEnabled(String isCtcEnabled) {
        this.isCtcEnabled = isCtcEnabled;
    }

    public void setIsGiftCardEnabled(String isGiftCardEnabled) {
        this.isGiftCardEnabled = isGiftCardEnabled;
    }

    public void setIs_ecom_enabled(String is_ecom_enabled) {
        this.is_ecom_enabled = is_ecom_enabled;
    }

    public void setIs_telriren_enabled(String is_telriren_enabled) {
        this.is_telriren_enabled = is_telriren_enabled;
    }

    public void setIs_rush_enabled(String is_rush_enabled) {
        this.is_rush_enabled = is_rush_enabled;
    }

    public void setLanguage(List<LanguageItem> language) {
        this.language = language;
    }

    public void setOnlinePresences(List<OnlinePresence> onlinePresences) {
        this.onlinePresences = onlinePresences;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setShowPopup(String showPopup) {
        this.showPopup = showPopup;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSubStoreDetails(SubStoreDetails subStoreDetails) {
        this.subStoreDetails = subStoreDetails;
    }

    public void setSubstore_id(String substore_id) {
        this.substore_id = substore_id;
    }

    public void setVerticalDetails(VerticalDetails verticalDetails) {
        this.verticalDetails = verticalDetails;
    }

    public void setWidgetCount(Integer widgetCount) {
        this.widgetCount = widgetCount;
    }

    public void setWidgets(List<CartItem> widgets) {
        this.widgets = widgets;
    }

    @Override
    public String toString() {
        // Builds the text from only some of the fields. The ecom, rush and telriren flags,
        // activeOrders, substore_id, verticalDetails, isGiftCardEnabled and accountHasDeleted do
        // not appear. Null fields print as null. Banner, AgeConsent, SubStoreDetails and ContactUs
        // declare no toString, so they print as class name and hash code, while onlinePresences
        // lists each OnlinePresence through its own toString.
        return "NewHomeStoreModel{" +
                "cartCount=" + cartCount +
                ", cacheVersion='" + cacheVersion + '\'' +
                ", widgetCount=" + widgetCount +
                ", customerGroup='" + customerGroup + '\'' +
                ", showPopup='" + showPopup + '\'' +
                ", subStoreDetails=" + subStoreDetails +
                ", banner=" + banner +
                ", language=" + language +
                ", onlinePresences=" + onlinePresences +
                ", widgets=" + widgets +
                ", isCtcEnabled='" + isCtcEnabled + '\'' +
                ", forceUpdateStatus='" + forceUpdateStatus + '\'' +
                ", storeName='" + storeName + '\'' +
                ", ageConsent=" + ageConsent +
                ", currency=" + currency +
                ", contact_us=" + contact_us +
                ", redirectUrl='" + redirectUrl + '\'' +
                '}';
    }
}
