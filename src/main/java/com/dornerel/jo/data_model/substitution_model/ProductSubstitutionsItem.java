/*
 * Describes one product offered as a substitute, read by Gson from an entry of
 * product_substitutions: id, image URL, name, measurement, SKU, regular price, special price and a
 * selection flag. Every field is a String, so prices and the flag are not parsed here, and absent
 * keys leave null.
 */
package com.dornerel.jo.data_model.substitution_model;

import com.google.gson.annotations.SerializedName;

/**
 * class is used to get product Substitutions Item
 */
public class ProductSubstitutionsItem {

    @SerializedName("id")
    private String id;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * The selection flag is text rather than a boolean, so comparisons against it are string
     * comparisons, and null means the key was not sent.
     */
    @SerializedName("isSelectedAsSubstitute")
    private String isSelectedAsSubstitute;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private String price;

    /**
     * The measurement is free text, such as a size with its unit, and nothing here splits or
     * checks it.
     */
    @SerializedName("product_measurement")
    private String productMeasurement;

    @SerializedName("sku")
    private String sku;

    /**
     * The special price sits beside the regular price as a separate string; nothing here compares
     * them or picks one, and either may be null.
     */
    @SerializedName("special_price")
    private String specialPrice;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsSelectedAsSubstitute() {
        return isSelectedAsSubstitute;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductMeasurement() {
        return productMeasurement;
    }

    public String getSku() {
        return sku;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsSelectedAsSubstitute(String isSelectedAsSubstitute) {
        this.isSelectedAsSubstitute = isSelectedAsSubstitute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductMeasurement(String productMeasurement) {
        this.productMeasurement = productMeasurement;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

}
