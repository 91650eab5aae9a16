/*
 * Holds the reply to a coupon change: the applied coupon's code and id, the discount, two delivery
 * notices, a message, a status and the price summary lines. It reuses PriceSummaryModel from the
 * cart package, so these lines have the same shape as the "priceSummary" list in Cartitems. All
 * values are stored and returned as Gson read them.
 */
package com.dornerel.jo.data_model.campaign_coupon_model;

import com.dornerel.jo.data_model.cart_model.PriceSummaryModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyRemoveCouponResponse
{

    @SerializedName("appliedCouponCode")
    private String appliedCouponCode;

    /**
     * Kept as text, while availablePromotion stores its id as an Integer; matching the two needs a
     * conversion, e.g. String.valueOf(promo.getId()).
     */
    @SerializedName("appliedCouponId")
    private String appliedCouponId;

    /**
     * The discount is text; Gson keeps a JSON number like 1.5 as "1.5", so it must be parsed
     * before any arithmetic.
     */
    @SerializedName("coupon_discount")
    private String couponDiscount;

    @SerializedName("freeDeliveryInfo")
    private String freeDeliveryInfo;

    @SerializedName("home_delivery_warning")
    private String homeDeliveryWarning;

    @SerializedName("message")
    private String message;

    /**
     * An empty JSON array gives an empty list and a missing key gives null, so check both before
     * reading element 0.
     */
    @SerializedName("priceSummary")
    private List<PriceSummaryModel> priceSummary;

    /**
     * Boxed Integer, so a missing "status" gives null rather than 0, and an unboxing comparison
     * such as getStatus() == 1 then throws NullPointerException.
     */
    @SerializedName("status")
    private Integer status;

    public String getAppliedCouponCode() {
        return this.appliedCouponCode;
    }

    public String getAppliedCouponId() {
        return this.appliedCouponId;
    }

    public String getCouponDiscount() {
        return this.couponDiscount;
    }

    public String getFreeDeliveryInfo() {
        return this.freeDeliveryInfo;
    }

    public String getHomeDeliveryWarning() {
        return this.homeDeliveryWarning;
    }

    public String getMessage() {
        return this.message;
    }

    public List<PriceSummaryModel> getPriceSummary() {
        return this.priceSummary;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setAppliedCouponCode(String appliedCouponCode) {
        this.appliedCouponCode = appliedCouponCode;
    }

    public void setAppliedCouponId(String appliedCouponId) {
        this.appliedCouponId = appliedCouponId;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setFreeDeliveryInfo(String freeDeliveryInfo) {
        this.freeDeliveryInfo = freeDeliveryInfo;
    }

    public void setHomeDeliveryWarning(String homeDeliveryWarning) {
        this.homeDeliveryWarning = homeDeliveryWarning;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPriceSummary(List<PriceSummaryModel> priceSummary) {
        this.priceSummary = priceSummary;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
