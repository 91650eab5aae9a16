/*
 * Holds the promotions on offer, with each entry parsed as an availablePromotion. It also carries
 * the coupon code and id currently applied, the quote id, a message and a status. Nothing here
 * links the applied id to an entry in the list.
 */
package com.dornerel.jo.data_model.campaign_coupon_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchCampaignPromoResponse
{

    @SerializedName("appliedCouponCode")
    private String appliedCouponCode;

    @SerializedName("appliedCouponId")
    private String appliedCouponId;

    @SerializedName("availablePromotions")
    private List<availablePromotion> availablePromotions;

    @SerializedName("message")
    private String message;

    /**
     * Integer here, while Cartitems keeps "quote_id" as a String, so ids from the two replies need
     * converting before they can be compared.
     */
    @SerializedName("quote_id")
    private Integer quoteId;

    /**
     * Text, unlike the Integer status in ApplyRemoveCouponResponse; compare it with equals. A JSON
     * number 1 arrives as "1".
     */
    @SerializedName("status")
    private String status;

    public String getAppliedCouponCode() {
        return this.appliedCouponCode;
    }

    public String getAppliedCouponId() {
        return this.appliedCouponId;
    }

    public List<availablePromotion> getAvailablePromotions() {
        return this.availablePromotions;
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getQuoteId() {
        return this.quoteId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setAppliedCouponCode(String appliedCouponCode) {
        this.appliedCouponCode = appliedCouponCode;
    }

    public void setAppliedCouponId(String appliedCouponId) {
        this.appliedCouponId = appliedCouponId;
    }

    public void setAvailablePromotions(List<availablePromotion> availablePromotions) {
        this.availablePromotions = availablePromotions;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuoteId(Integer quoteId) {
        this.quoteId = quoteId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
