package com.dornerel.jo.data_model.autocomplete_model;

import e2.c_2;

/**
 * Package-private, so only classes in this package can use it; each field maps to the JSON key
 * named in its annotation.
 */
class Response
{

    @c_2("coupon_discount")
    private String couponDiscount;

    @c_2("message")
    private String message;

    /**
     * A primitive int, so a missing "status" key reads as 0 rather than null.
     */
    @c_2("status")
    private int status;

    /**
     * Amounts are kept as strings exactly as received; callers parse them when they need numbers.
     */
    @c_2("total_amount")
    private String totalAmount;

    public String getCouponDiscount() {
        return this.couponDiscount;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
