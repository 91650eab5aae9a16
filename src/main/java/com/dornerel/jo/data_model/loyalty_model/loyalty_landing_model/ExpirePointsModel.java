/*
 * Holds two point figures returned together: the amount due to expire in the current month and the
 * total points, which Gson maps from the keys expire_point_current_month and total_points. The
 * values stay Strings with no parsing, and a key missing from the JSON leaves its field null.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Model Class to store expire points data
 * The annotation SerializedName maps the network
 * json response keys to the fields.
 */
public class ExpirePointsModel {
    @SerializedName("expire_point_current_month")
    private String expire_point_current_month;
    @SerializedName("total_points")
    private String total_points;

    public ExpirePointsModel() {
    }

    public String getExpire_point_current_month() {
        return expire_point_current_month;
    }

    public String getTotal_points() {
        return total_points;
    }

    public void setExpire_point_current_month(String expire_point_current_month) {
        this.expire_point_current_month = expire_point_current_month;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
    }

    @NonNull
    @Override
    public String toString() {
        return "ExpirePointsModel{" +
                "expire_point_current_month='" + expire_point_current_month + '\'' +
                ", total_points='" + total_points + '\'' +
                '}';
    }


    /**
     * Both arguments are Strings, so a swapped pair compiles; the first is the current-month
     * figure and the second is the total.
     */
    public ExpirePointsModel(String expire_point_current_month, String total_points) {
        this.expire_point_current_month = expire_point_current_month;
        this.total_points = total_points;
    }
}
