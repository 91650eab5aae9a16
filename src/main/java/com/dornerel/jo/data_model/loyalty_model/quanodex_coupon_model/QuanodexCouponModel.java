/*
 * Holds one loyalty coupon, filled either by Gson from the keys named in @SerializedName or by the
 * eight-argument constructor in app code. Both paths set the same eight String fields, and the
 * getters and setters give plain access afterwards.
 */
package com.dornerel.jo.data_model.loyalty_model.quanodex_coupon_model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class QuanodexCouponModel {
    @SerializedName("couponId")
    private String couponId;

    @SerializedName("couponName")
    private String couponName;

    @SerializedName("couponImage")
    private String couponImage;

    /**
     * couponPoints and couponLimit are Strings, so comparing a points balance against them needs a
     * numeric parse by the caller.
     */
    @SerializedName("couponPoints")
    private String couponPoints;

    @SerializedName("couponDescription")
    private String couponDescription;

    @SerializedName("couponExpireDate")
    private String couponExpireDate;

    @SerializedName("couponLimit")
    private String couponLimit;

    @SerializedName("couponCode")
    private String couponCode;

    /**
     * Declaring the full constructor removes the implicit no-arg one. This explicit constructor
     * keeps an empty instance available for Gson and for callers that fill it through setters.
     */
    public QuanodexCouponModel() {
    }

    /**
     * Parameters come in alphabetical order of name, couponCode first and couponPoints last, not
     * in field order. All eight are Strings, so swapping two arguments still compiles and stores
     * values in the wrong fields. For example, new QuanodexCouponModel(code, desc, expiry, id,
     * image, limit, name, points) puts the fourth argument into couponId.
     */
    public QuanodexCouponModel(String couponCode, String couponDescription, String couponExpireDate, String couponId,
                             String couponImage, String couponLimit, String couponName, String couponPoints) {
        this.couponId = couponId;
        this.couponName = couponName;
        this.couponImage = couponImage;
        this.couponPoints = couponPoints;
        this.couponDescription = couponDescription;
        this.couponExpireDate = couponExpireDate;
        this.couponLimit = couponLimit;
        this.couponCode = couponCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public String getCouponExpireDate() {
        return couponExpireDate;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponImage() {
        return couponImage;
    }

    public String getCouponLimit() {
        return couponLimit;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponPoints() {
        return couponPoints;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public void setCouponExpireDate(String couponExpireDate) {
        this.couponExpireDate = couponExpireDate;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    public void setCouponLimit(String couponLimit) {
        this.couponLimit = couponLimit;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPoints(String couponPoints) {
        this.couponPoints = couponPoints;
    }

    /**
     * Lists the fields in the same alphabetical order as the constructor parameters, each value in
     * single quotes.
     */
    @NonNull
    @Override
    public String toString() {
        return "QuanodexCouponModel{" +
                "couponCode='" + couponCode + '\'' +
                ", couponDescription='" + couponDescription + '\'' +
                ", couponExpireDate='" + couponExpireDate + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponImage='" + couponImage + '\'' +
                ", couponLimit='" + couponLimit + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponPoints='" + couponPoints + '\'' +
                '}';
    }
}
