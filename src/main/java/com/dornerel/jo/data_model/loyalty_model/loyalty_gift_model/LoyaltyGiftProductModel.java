/*
 * Holds one loyalty gift product as Gson parses it, with the image, name, points-only flag, price
 * and points each kept as a String under the JSON key of the same name. No field is converted. A
 * caller that needs to compare or add prices or points must parse them itself, and must handle a
 * null left by a missing key or text that is not a number. Objects can also be built directly with
 * the five-argument constructor.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_gift_model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to store the loyalty gift product data
 */
public class LoyaltyGiftProductModel {
    @SerializedName("product_img")
    private String product_img;
    @SerializedName("product_name")
    private String product_name;
    /**
     * Stored as text, not a boolean, so Gson reads a JSON true or false into this String as "true"
     * or "false".
     */
    @SerializedName("loyalty_points_only")
    private String loyalty_points_only;
    /**
     * A numeric JSON value is also accepted here and read as its text form; for example, 2.5
     * becomes "2.5".
     */
    @SerializedName("price_kd")
    private String price_kd;
    @SerializedName("points")
    private String points;

    public LoyaltyGiftProductModel() {
    }

    public String getLoyalty_points_only() {
        return loyalty_points_only;
    }

    public String getPoints() {
        return points;
    }

    public String getPrice_kd() {
        return price_kd;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setLoyalty_points_only(String loyalty_points_only) {
        this.loyalty_points_only = loyalty_points_only;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPrice_kd(String price_kd) {
        this.price_kd = price_kd;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    @Override
    public String toString() {
        return "LoyaltyGiftProductModel{" +
                "product_img='" + product_img + '\'' +
                ", product_name='" + product_name + '\'' +
                ", loyalty_points_only='" + loyalty_points_only + '\'' +
                ", price_kd='" + price_kd + '\'' +
                ", points='" + points + '\'' +
                '}';
    }

    /**
     * All five arguments are Strings, so they must follow the parameter order: image, name,
     * points-only flag, price, points. A swap compiles without error.
     */
    public LoyaltyGiftProductModel(String product_img, String product_name, String loyalty_points_only, String price_kd, String points) {
        this.product_img = product_img;
        this.product_name = product_name;
        this.loyalty_points_only = loyalty_points_only;
        this.price_kd = price_kd;
        this.points = points;
    }
}
