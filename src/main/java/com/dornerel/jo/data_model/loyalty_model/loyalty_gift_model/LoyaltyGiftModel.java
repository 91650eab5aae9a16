/*
 * Holds one loyalty gift category parsed by Gson: category_id, loyalty_label and loyalty_img are
 * read from the JSON keys of the same names, and any missing key leaves its field null. The class
 * does no checking or conversion. Every value stays a String as sent, so whoever reads an id or
 * image reference must interpret it.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_gift_model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to store the loyalty gift category data.
 * The annotation SerializedName maps the network
 * json response keys to the fields.
 */
public class LoyaltyGiftModel {
    @SerializedName("category_id")
    private String category_id;
    @SerializedName("loyalty_label")
    private String loyalty_label;
    @SerializedName("loyalty_img")
    private String loyalty_img;

    /**
     * Empty constructor that lets Gson create the object before it fills the fields.
     */
    public LoyaltyGiftModel() {
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getLoyalty_img() {
        return loyalty_img;
    }

    public String getLoyalty_label() {
        return loyalty_label;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setLoyalty_img(String loyalty_img) {
        this.loyalty_img = loyalty_img;
    }

    public void setLoyalty_label(String loyalty_label) {
        this.loyalty_label = loyalty_label;
    }

    @Override
    public String toString() {
        return "LoyaltyGiftModel{" +
                "category_id='" + category_id + '\'' +
                ", loyalty_label='" + loyalty_label + '\'' +
                ", loyalty_img='" + loyalty_img + '\'' +
                '}';
    }

    /**
     * Sets all three fields in one call for building a category in code.
     */
    public LoyaltyGiftModel(String category_id, String loyalty_label, String loyalty_img) {
        this.category_id = category_id;
        this.loyalty_label = loyalty_label;
        this.loyalty_img = loyalty_img;
    }
}
