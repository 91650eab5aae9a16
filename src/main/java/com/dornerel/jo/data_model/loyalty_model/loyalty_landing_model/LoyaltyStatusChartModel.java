/*
 * Carries the status chart section that LoyaltyMonthlyDetailModel reads from its status_chart key.
 * All five values, including the day counts and the spend amounts, are Strings as Gson read them,
 * and the accessors pass them through unchanged.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model;

import androidx.annotation.NonNull;

public class LoyaltyStatusChartModel {
    @com.google.gson.annotations.SerializedName("maintain_membership")
    private String maintain_membership;
    @com.google.gson.annotations.SerializedName("maintain_membership_days")
    private String maintain_membership_days;
    /**
     * Held as text, so a count of 30 arrives as "30". Comparing it with the membership days or
     * doing sums needs a parse first, and Integer.parseInt throws NumberFormatException if the
     * text is not a number.
     */
    @com.google.gson.annotations.SerializedName("min_spend_days")
    private String min_spend_days;
    @com.google.gson.annotations.SerializedName("min_spend_value")
    private String min_spend_value;
    @com.google.gson.annotations.SerializedName("total_spend")
    private String total_spend;

    public LoyaltyStatusChartModel() {
    }

    /**
     * Assigns arguments in the order maintain_membership, maintain_membership_days,
     * min_spend_days, min_spend_value, total_spend. All five are Strings, so two swapped arguments
     * at a call site compile without any warning.
     */
    public LoyaltyStatusChartModel(String maintain_membership, String maintain_membership_days, String min_spend_days, String min_spend_value, String total_spend) {
        this.maintain_membership = maintain_membership;
        this.maintain_membership_days = maintain_membership_days;
        this.min_spend_days = min_spend_days;
        this.min_spend_value = min_spend_value;
        this.total_spend = total_spend;
    }

    public String getMaintain_membership() {
        return maintain_membership;
    }

    public String getMaintain_membership_days() {
        return maintain_membership_days;
    }

    public String getMin_spend_days() {
        return min_spend_days;
    }

    public String getMin_spend_value() {
        return min_spend_value;
    }

    public String getTotal_spend() {
        return total_spend;
    }

    public void setMaintain_membership(String maintain_membership) {
        this.maintain_membership = maintain_membership;
    }

    public void setMaintain_membership_days(String maintain_membership_days) {
        this.maintain_membership_days = maintain_membership_days;
    }

    public void setMin_spend_days(String min_spend_days) {
        this.min_spend_days = min_spend_days;
    }

    public void setMin_spend_value(String min_spend_value) {
        this.min_spend_value = min_spend_value;
    }

    public void setTotal_spend(String total_spend) {
        this.total_spend = total_spend;
    }

    @NonNull
    @Override
    public String toString() {
        return "LoyaltyStatusChartModel{" +
                "maintain_membership='" + maintain_membership + '\'' +
                ", maintain_membership_days='" + maintain_membership_days + '\'' +
                ", min_spend_days='" + min_spend_days + '\'' +
                ", min_spend_value='" + min_spend_value + '\'' +
                ", total_spend='" + total_spend + '\'' +
                '}';
    }
}
