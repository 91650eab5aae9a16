package com.dornerel.jo.data_model.campaign_coupon_model;

import e2.c_2;

import java.util.List;

/**
 * Result of applying or removing a coupon: the applied code and id, the discount, and the updated
 * price summary.
 */
public class ApplyRemoveCouponResponse
{

    @c_2("appliedCouponCode")
    private String appliedCouponCode;

    @c_2("appliedCouponId")
    private String appliedCouponId;

    /**
     * The discount is a string as received; callers have to parse it before doing any arithmetic.
     */
    @c_2("coupon_discount")
    private String couponDiscount;

    @c_2("freeDeliveryInfo")
    private String freeDeliveryInfo;

    @c_2("home_delivery_warning")
    private String homeDeliveryWarning;

    @c_2("message")
    private String message;

    /**
     * The key is "priceSummary" here, while coupon_discount and home_delivery_warning use
     * snake_case, so the keys follow the server and not one naming style.
     */
    @c_2("priceSummary")
    private List<PriceSummary> priceSummary;

    /**
     * A boxed Integer, so a missing "status" stays null; unboxing it without a check throws a
     * NullPointerException. The sibling Response type uses a primitive int instead.
     */
    @c_2("status")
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

    public List<PriceSummary> getPriceSummary() {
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

    public void setPriceSummary(List<PriceSummary> priceSummary) {
        this.priceSummary = priceSummary;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
