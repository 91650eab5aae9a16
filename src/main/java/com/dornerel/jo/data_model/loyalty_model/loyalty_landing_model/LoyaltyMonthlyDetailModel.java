/*
 * Gathers one monthly loyalty response into a single object whose six fields Gson fills. Callers
 * then reach the nested sections through the getters, two of which return the status chart and
 * upgrade card types defined alongside it. Getters and setters only read or replace one field and
 * do no validation. Any of them may return null when its key was missing or null in the JSON.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model;

import androidx.annotation.NonNull;

/**
 * Holds one monthly loyalty payload. Each field is filled from the key named in its SerializedName
 * annotation, so renaming a field in Java is harmless but changing the annotation string changes
 * which key is read.
 */
public class LoyaltyMonthlyDetailModel {
    @com.google.gson.annotations.SerializedName("expire_point_details")
    private ExpirePointsModel expirePointsModel;
    /**
     * Kept as a String, so Gson reads a JSON number such as 250 as the text "250", and any
     * arithmetic needs a parse first.
     */
    @com.google.gson.annotations.SerializedName("loyalty_balance")
    private String loyalty_balance;
    @com.google.gson.annotations.SerializedName("loyalty_card_img")
    private String loyalty_card_img;
    @com.google.gson.annotations.SerializedName("loyalty_date_wise_details")
    private LoyaltyDateWiseModel loyaltyDateWiseModel;
    @com.google.gson.annotations.SerializedName("loyalty_upgrade_card_details")
    private LoyaltyUpgradeCardModel loyaltyUpgradeCardModel;
    @com.google.gson.annotations.SerializedName("status_chart")
    private LoyaltyStatusChartModel loyaltyStatusChartModel;


    /**
     * Gson uses this no-argument constructor when it builds the object, so every field starts as
     * null and only keys present in the JSON replace it.
     */
    public LoyaltyMonthlyDetailModel() {
    }

    /**
     * Stores each argument as given, with no null checks and no copies of the nested objects, so a
     * caller that later changes a nested object it passed in also changes what the getters return.
     */
    public LoyaltyMonthlyDetailModel(ExpirePointsModel expirePointsModel, String loyalty_balance, String loyalty_card_img, LoyaltyDateWiseModel loyaltyDateWiseModel, LoyaltyUpgradeCardModel loyaltyUpgradeCardModel, LoyaltyStatusChartModel loyaltyStatusChartModel) {
        this.expirePointsModel = expirePointsModel;
        this.loyalty_balance = loyalty_balance;
        this.loyalty_card_img = loyalty_card_img;
        this.loyaltyDateWiseModel = loyaltyDateWiseModel;
        this.loyaltyUpgradeCardModel = loyaltyUpgradeCardModel;
        this.loyaltyStatusChartModel = loyaltyStatusChartModel;

    }

    public ExpirePointsModel getExpirePointsModel() {
        return expirePointsModel;
    }

    public LoyaltyDateWiseModel getLoyaltyDateWiseModel() {
        return loyaltyDateWiseModel;
    }

    public LoyaltyStatusChartModel getLoyaltyStatusChartModel() {
        return loyaltyStatusChartModel;
    }

    public LoyaltyUpgradeCardModel getLoyaltyUpgradeCardModel() {
        return loyaltyUpgradeCardModel;
    }

    public String getLoyalty_balance() {
        return loyalty_balance;
    }

    public String getLoyalty_card_img() {
        return loyalty_card_img;
    }

    public void setExpirePointsModel(ExpirePointsModel expirePointsModel) {
        this.expirePointsModel = expirePointsModel;
    }

    public void setLoyaltyDateWiseModel(LoyaltyDateWiseModel loyaltyDateWiseModel) {
        this.loyaltyDateWiseModel = loyaltyDateWiseModel;
    }

    public void setLoyaltyStatusChartModel(LoyaltyStatusChartModel loyaltyStatusChartModel) {
        this.loyaltyStatusChartModel = loyaltyStatusChartModel;
    }

    public void setLoyaltyUpgradeCardModel(LoyaltyUpgradeCardModel loyaltyUpgradeCardModel) {
        this.loyaltyUpgradeCardModel = loyaltyUpgradeCardModel;
    }

    public void setLoyalty_balance(String loyalty_balance) {
        this.loyalty_balance = loyalty_balance;
    }

    public void setLoyalty_card_img(String loyalty_card_img) {
        this.loyalty_card_img = loyalty_card_img;
    }

    @NonNull
    @Override
    public String toString() {
        // Built by concatenation: nested objects add their own toString and a null nested field
        // prints as bare null. String fields sit in single quotes, so an unset balance prints
        // loyalty_balance='null', exactly like the literal text null.
        return "LoyaltyMonthlyDetailModel{" +
                "expirePointsModel=" + expirePointsModel +
                ", loyalty_balance='" + loyalty_balance + '\'' +
                ", loyalty_card_img='" + loyalty_card_img + '\'' +
                ", loyaltyDateWiseModel=" + loyaltyDateWiseModel +
                ", loyaltyUpgradeCardModel=" + loyaltyUpgradeCardModel +
                ", loyaltyStatusChartModel=" + loyaltyStatusChartModel +
                '}';
    }
}
