/*
 * Carries a reply with a numeric status, a message and two amounts kept as text. The class is
 * package-private, so only code in this package can use it.
 */
package com.dornerel.jo.data_model.autocomplete_model;

import com.google.gson.annotations.SerializedName;

class Response
{

    @SerializedName("coupon_discount")
    private String couponDiscount;

    @SerializedName("message")
    private String message;

    /**
     * A primitive int, so a reply that omits "status" or sends null reads as 0, which looks the
     * same as a real 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("total_amount")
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
