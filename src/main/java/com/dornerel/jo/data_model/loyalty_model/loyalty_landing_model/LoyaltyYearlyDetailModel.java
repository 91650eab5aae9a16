/*
 * Holds one row of yearly loyalty figures: a month name and year with points earned, points
 * redeemed, the point balance and the spend. Each is a String taken from the key in its
 * annotation. Getters and setters read or replace one field each, with no checks, so unset values
 * come back as null.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model;

import androidx.annotation.NonNull;

public class LoyaltyYearlyDetailModel {

        @com.google.gson.annotations.SerializedName("earned_points")
        private String earned_points;
        @com.google.gson.annotations.SerializedName("month_name")
        private String month_name;
        @com.google.gson.annotations.SerializedName("redeem_points")
        private String redeem_points;
        @com.google.gson.annotations.SerializedName("total_point_balance")
        private String total_point_balance;
        @com.google.gson.annotations.SerializedName("total_spend")
        private String total_spend;
        /**
         * Kept as text, so sorting rows by this field compares characters, not numbers. That
         * matches numeric order only while every year has the same number of digits.
         */
        @com.google.gson.annotations.SerializedName("year")
        private String year;

        public LoyaltyYearlyDetailModel() {
        }

        /**
         * Parameters run earned_points, month_name, redeem_points, total_point_balance,
         * total_spend, year, which is alphabetical rather than grouped by meaning. With six
         * Strings, a swapped pair compiles and goes unnoticed until the values are shown.
         */
        public LoyaltyYearlyDetailModel(String earned_points, String month_name, String redeem_points, String total_point_balance, String total_spend, String year) {
                this.earned_points = earned_points;
                this.month_name = month_name;
                this.redeem_points = redeem_points;
                this.total_point_balance = total_point_balance;
                this.total_spend = total_spend;
                this.year = year;
        }

        public String getEarned_points() {
                return earned_points;
        }

        public String getMonth_name() {
                return month_name;
        }

        public String getRedeem_points() {
                return redeem_points;
        }

        public String getTotal_point_balance() {
                return total_point_balance;
        }

        public String getTotal_spend() {
                return total_spend;
        }

        public String getYear() {
                return year;
        }

        public void setEarned_points(String earned_points) {
                this.earned_points = earned_points;
        }

        public void setMonth_name(String month_name) {
                this.month_name = month_name;
        }

        public void setRedeem_points(String redeem_points) {
                this.redeem_points = redeem_points;
        }

        public void setTotal_point_balance(String total_point_balance) {
                this.total_point_balance = total_point_balance;
        }

        public void setTotal_spend(String total_spend) {
                this.total_spend = total_spend;
        }

        public void setYear(String year) {
                this.year = year;
        }

        @NonNull
        @Override
        public String toString() {
                // Each value is wrapped in single quotes, so an unset field prints as year='null',
                // which reads the same as a server value holding the text null.
                return "LoyaltyYearlyDetailModel{" +
                        "earned_points='" + earned_points + '\'' +
                        ", month_name='" + month_name + '\'' +
                        ", redeem_points='" + redeem_points + '\'' +
                        ", total_point_balance='" + total_point_balance + '\'' +
                        ", total_spend='" + total_spend + '\'' +
                        ", year='" + year + '\'' +
                        '}';
        }
}
