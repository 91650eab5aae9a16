/*
 * Holds one dated entry of loyalty activity: a title for the date plus the earned and redeemed
 * point totals for it, each read by Gson from its snake_case key into a String. Nothing is summed,
 * parsed or checked here. Missing keys leave fields null, and the totals must be parsed before any
 * arithmetic.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to store the loyalty date wise data within month.
 * The annotation SerializedName maps the network json
 * response keys to the fields.
 */
public class LoyaltyDateWiseModel {
    /**
     * Kept as the text sent rather than a date type, so ordering or comparing entries by this
     * value compares strings, not dates.
     */
    @SerializedName("date_title")
    private String date_title;
    @SerializedName("total_earned_points")
    private String total_earned_points;
    @SerializedName("total_redeemed_points")
    private String total_redeemed_points;

    public LoyaltyDateWiseModel() {
    }

    public String getDate_title() {
        return date_title;
    }

    public String getTotal_earned_points() {
        return total_earned_points;
    }

    public String getTotal_redeemed_points() {
        return total_redeemed_points;
    }

    public void setDate_title(String date_title) {
        this.date_title = date_title;
    }

    public void setTotal_earned_points(String total_earned_points) {
        this.total_earned_points = total_earned_points;
    }

    public void setTotal_redeemed_points(String total_redeemed_points) {
        this.total_redeemed_points = total_redeemed_points;
    }

    @Override
    public String toString() {
        return "LoyaltyDateWiseModel{" +
                "date_title='" + date_title + '\'' +
                ", total_earned_points='" + total_earned_points + '\'' +
                ", total_redeemed_points='" + total_redeemed_points + '\'' +
                '}';
    }


    /**
     * The three String arguments run in the order title, earned, redeemed. Swapping the last two
     * compiles and silently exchanges the totals.
     */
    public LoyaltyDateWiseModel(String date_title, String total_earned_points, String total_redeemed_points) {
        this.date_title = date_title;
        this.total_earned_points = total_earned_points;
        this.total_redeemed_points = total_redeemed_points;
    }
}
