/*
 * Holds the body of a cart: the line items under "data" as DataItem objects, the price summary
 * lines, totals and count, delivery and address details, and several flags. Most values, including
 * amounts and yes/no flags, stay text exactly as Gson reads them. Only the checkout flag is a
 * boolean, and only the count and total are ints. Getters and setters copy fields and never
 * convert or check them.
 */
package com.dornerel.jo.data_model.cart_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cartitems
{

    /**
     * A flag kept as text: a JSON true arrives as "true" and a 1 as "1", so callers must compare
     * strings, not booleans.
     */
    @SerializedName("accountHasDeleted")
    private String accountHasDeleted;

    /**
     * Primitive boolean, so a reply that omits the key reads as false.
     */
    @SerializedName("allowCustomerToCheckout")
    private boolean allowCustomerToCheckout;

    @SerializedName("appliedCouponName")
    private String appliedCouponName;

    /**
     * This and "englishmsg" are two separate strings; nothing in this class chooses between them.
     */
    @SerializedName("arabicmsg")
    private String arabicmsg;

    /**
     * Amounts arrive as text here and under "subtotal", while "total" below is an int; a value
     * such as "12.500" must be parsed before use.
     */
    @SerializedName("base_grand_total")
    private String baseGrandTotal;

    /**
     * An int, so a missing "cartCount" reads as 0, the same as a count of zero.
     */
    @SerializedName("cartCount")
    private int cartCount;

    @SerializedName("customer_selected_substitution")
    private String customerSelectedSubstitution;

    /**
     * Each element of the "data" array becomes a DataItem; an empty array gives an empty list and
     * a missing key gives null.
     */
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("deliveryMode")
    private String deliveryMode;

    @SerializedName("englishmsg")
    private String englishmsg;

    @SerializedName("freeDeliveryInfo")
    private String freeDeliveryInfo;

    @SerializedName("home_delivery_warning")
    private String home_delivery_warning;

    @SerializedName("isDefaultAddress")
    private String isDefaultAddress;

    @SerializedName("is_in_stock")
    private String is_in_stock;

    /**
     * Same element type as the coupon reply's "priceSummary", so code that shows those lines can
     * take either list.
     */
    @SerializedName("priceSummary")
    private List<PriceSummaryModel> priceSummary;

    @SerializedName("quoteHasAddress")
    private String quoteHasAddress;

    /**
     * Text here but an Integer in FetchCampaignPromoResponse, so one side needs converting before
     * comparing.
     */
    @SerializedName("quote_id")
    private String quote_id;

    /**
     * The JSON key starts with a capital S; Gson matches keys case-sensitively, so a reply using
     * "shippingAddress" would leave this null.
     */
    @SerializedName("ShippingAddress")
    private String shippingAddress;

    @SerializedName("subtotal")
    private String subTotal;

    @SerializedName("substore")
    private String substore;

    @SerializedName("telephone")
    private String telephone;

    /**
     * An int, unlike the text amounts above; a non-numeric string under "total" makes Gson's parse
     * fail instead of storing it.
     */
    @SerializedName("total")
    private int total;

    public String getAccountHasDeleted() {
        return this.accountHasDeleted;
    }

    public String getAppliedCouponName() {
        return this.appliedCouponName;
    }

    public String getArabicmsg() {
        return this.arabicmsg;
    }

    public String getBaseGrandTotal() {
        return this.baseGrandTotal;
    }

    public int getCartCount() {
        return this.cartCount;
    }

    public String getCustomerSelectedSubstitution() {
        return this.customerSelectedSubstitution;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<DataItem> getData() {
        return this.data;
    }

    public String getDeliveryMode() {
        return this.deliveryMode;
    }

    public String getEnglishmsg() {
        return this.englishmsg;
    }

    public String getFreeDeliveryInfo() {
        return this.freeDeliveryInfo;
    }

    public String getHome_delivery_warning() {
        return this.home_delivery_warning;
    }

    public String getIsDefaultAddress() {
        return this.isDefaultAddress;
    }

    public String getIs_in_stock() {
        return this.is_in_stock;
    }

    public List<PriceSummaryModel> getPriceSummary() {
        return this.priceSummary;
    }

    public String getQuoteHasAddress() {
        return this.quoteHasAddress;
    }

    public String getQuote_id() {
        return this.quote_id;
    }

    public String getShippingAddress() {
        return this.shippingAddress;
    }

    public String getSubTotal() {
        return this.subTotal;
    }

    public String getSubstore() {
        return this.substore;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean isAllowCustomerToCheckout() {
        return this.allowCustomerToCheckout;
    }

    public void setAccountHasDeleted(String accountHasDeleted) {
        this.accountHasDeleted = accountHasDeleted;
    }

    public void setAllowCustomerToCheckout(boolean allowCustomerToCheckout) {
        this.allowCustomerToCheckout = allowCustomerToCheckout;
    }

    public void setAppliedCouponName(String appliedCouponName) {
        this.appliedCouponName = appliedCouponName;
    }

    public void setArabicmsg(String arabicmsg) {
        this.arabicmsg = arabicmsg;
    }

    public void setBaseGrandTotal(String baseGrandTotal) {
        this.baseGrandTotal = baseGrandTotal;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setCustomerSelectedSubstitution(String customerSelectedSubstitution) {
        this.customerSelectedSubstitution = customerSelectedSubstitution;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setEnglishmsg(String englishmsg) {
        this.englishmsg = englishmsg;
    }

    public void setFreeDeliveryInfo(String freeDeliveryInfo) {
        this.freeDeliveryInfo = freeDeliveryInfo;
    }

    public void setHome_delivery_warning(String home_delivery_warning) {
        this.home_delivery_warning = home_delivery_warning;
    }

    public void setIsDefaultAddress(String isDefaultAddress) {
        this.isDefaultAddress = isDefaultAddress;
    }

    public void setIs_in_stock(String is_in_stock) {
        this.is_in_stock = is_in_stock;
    }

    public void setPriceSummary(List<PriceSummaryModel> priceSummary) {
        this.priceSummary = priceSummary;
    }

    public void setQuoteHasAddress(String quoteHasAddress) {
        this.quoteHasAddress = quoteHasAddress;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public void setSubstore(String substore) {
        this.substore = substore;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
