/*
 * Carries the upgrade card section that LoyaltyMonthlyDetailModel reads from its
 * loyalty_upgrade_card_details key: a tier value between lower and upper limit values, all Strings
 * as read by Gson.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model;

import androidx.annotation.NonNull;

public class LoyaltyUpgradeCardModel {
    @com.google.gson.annotations.SerializedName("lower_limit")
    private String lower_limit;
    @com.google.gson.annotations.SerializedName("upgrade_tier")
    private String upgrade_tier;
    @com.google.gson.annotations.SerializedName("upper_limit")
    private String upper_limit;

    public LoyaltyUpgradeCardModel() {
    }

    /**
     * The order is lower_limit, upgrade_tier, upper_limit, with the tier between the two limits.
     * Because all three are Strings, passing the two limits side by side compiles but stores the
     * upper limit as the tier.
     */
    public LoyaltyUpgradeCardModel(String lower_limit, String upgrade_tier, String upper_limit) {
        this.lower_limit = lower_limit;
        this.upgrade_tier = upgrade_tier;
        this.upper_limit = upper_limit;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getUpgrade_tier() {
        return upgrade_tier;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public void setLower_limit(String lower_limit) {
        this.lower_limit = lower_limit;
    }

    public void setUpgrade_tier(String upgrade_tier) {
        this.upgrade_tier = upgrade_tier;
    }

    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }

    @NonNull
    @Override
    public String toString() {
        return "LoyaltyUpgradeCardModel{" +
                "lower_limit='" + lower_limit + '\'' +
                ", upgrade_tier='" + upgrade_tier + '\'' +
                ", upper_limit='" + upper_limit + '\'' +
                '}';
    }
}
