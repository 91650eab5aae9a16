/*
 * Describes one promotion on offer: its code, label, description, numeric id and a selection
 * value. The class name begins in lower case and must be written that way wherever it is used.
 */
package com.dornerel.jo.data_model.campaign_coupon_model;

import com.google.gson.annotations.SerializedName;

public class availablePromotion
{

    @SerializedName("couponCode")
    private String couponCode;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private Integer id;

    /**
     * An Integer rather than a boolean, so the JSON carries a number. A missing key gives null,
     * and unboxing that throws NullPointerException.
     */
    @SerializedName("isSelected")
    private Integer isSelected;

    @SerializedName("label")
    private String label;

    public String getCouponCode() {
        return this.couponCode;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getIsSelected() {
        return this.isSelected;
    }

    public String getLabel() {
        return this.label;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
