/*
 * Represents one redemption record as six plain strings that Gson maps from the annotated JSON
 * keys. The fields are a type title and code, a description, a store name and code, and a redeem
 * date. Nothing is parsed or validated. The date stays as text in whatever format the JSON
 * carries. Keys missing from the JSON leave their fields null, because Gson builds through the
 * no-arg constructor.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_redeem_model;

import com.google.gson.annotations.SerializedName;

public class RedeemModel {
    @SerializedName("type_title")
    private String type_title;
    @SerializedName("type_code")
    private String type_code;
    @SerializedName("description")
    private String description;
    @SerializedName("store_name")
    private String store_name;
    /**
     * Gson's String handling accepts a JSON number and stores its text, so 105 becomes "105". A
     * JSON object or array in this slot makes parsing fail.
     */
    @SerializedName("store_code")
    private String store_code;
    @SerializedName("redeem_date")
    private String redeem_date;

    public RedeemModel() {
    }

    public String getDescription() {
        return description;
    }

    public String getRedeem_date() {
        return redeem_date;
    }

    public String getStore_code() {
        return store_code;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getType_code() {
        return type_code;
    }

    public String getType_title() {
        return type_title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRedeem_date(String redeem_date) {
        this.redeem_date = redeem_date;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    @Override
    public String toString() {
        return "RedeemModel{" +
                "type_title='" + type_title + '\'' +

                "type_code='" + type_code + '\'' +
                ", description='" + description + '\'' +
                ", store_name='" + store_name + '\'' +
                ", store_code='" + store_code + '\'' +
                ", redeem_date='" + redeem_date + '\'' +
                '}';
    }

    /**
     * Six String parameters in field order: type_title, type_code, description, store_name,
     * store_code, redeem_date. A swapped pair compiles silently, so call sites must keep this
     * order.
     */
    public RedeemModel(String type_title, String type_code, String description, String store_name, String store_code, String redeem_date) {
        this.type_title = type_title;
        this.type_code = type_code;
        this.description = description;
        this.store_name = store_name;
        this.store_code = store_code;
        this.redeem_date = redeem_date;
    }
}
