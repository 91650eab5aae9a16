/*
 * Describes one scratch-card coupon as Gson reads it: code, name, description, expiry text and
 * order id as strings, two string lists for details and rules, and int fields for id, status and
 * the expired, redeemed and scratched flags. Missing string or list keys stay null, while missing
 * int keys become 0; a coupon with no isRedeemed key therefore reads as 0. Because the class
 * implements Serializable, a list passed to a setter must itself be serializable. Gson fills the
 * lists with ArrayList, which is serializable.
 */
package com.dornerel.jo.data_model.scratch_card_models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * CouponListDetails class is used to get Coupon List Details
 */
public class CouponListDetails implements Serializable {

    @SerializedName("couponActiveMsg")
    private String couponActiveMsg;

    @SerializedName("couponCode")
    private String couponCode;

    @SerializedName("couponDescription")
    private String couponDescription;

    /**
     * Each entry is one line of detail text; the list is null when the key is absent and empty
     * when the JSON sends [].
     */
    @SerializedName("details")
    private List<String> details;

    @SerializedName("expiredAt")
    private String expiredAt;

    /**
     * The id is an int here, unlike the string ids in the other models, so a non-numeric id or one
     * beyond the int range makes Gson fail.
     */
    @SerializedName("id")
    private int id;

    /**
     * The three flags are plain ints, not booleans; Gson accepts a JSON number or numeric text
     * such as "1" and fails on any other text.
     */
    @SerializedName("isExpired")
    private int isExpired;

    @SerializedName("isRedeemed")
    private int isRedeemed;

    @SerializedName("isScratch")
    private int isScratch;

    @SerializedName("name")
    private String name;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("rulesRegulation")
    private List<String> rulesRegulation;

    @SerializedName("status")
    private int status;

    public String getCouponActiveMsg() {
        return couponActiveMsg;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public List<String> getDetails() {
        return details;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public int getId() {
        return id;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public int getIsRedeemed() {
        return isRedeemed;
    }

    public int getIsScratch() {
        return isScratch;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getRulesRegulation() {
        return rulesRegulation;
    }

    public int getStatus() {
        return status;
    }

    public void setCouponActiveMsg(String couponActiveMsg) {
        this.couponActiveMsg = couponActiveMsg;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public void setIsRedeemed(int isRedeemed) {
        this.isRedeemed = isRedeemed;
    }

    public void setIsScratch(int isScratch) {
        this.isScratch = isScratch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRulesRegulation(List<String> rulesRegulation) {
        this.rulesRegulation = rulesRegulation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
