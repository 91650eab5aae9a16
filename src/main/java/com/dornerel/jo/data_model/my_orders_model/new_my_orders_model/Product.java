package com.dornerel.jo.data_model.my_orders_model.new_my_orders_model;

import com.google.gson.annotations.SerializedName;

/**
 * One ordered product of an order's details: quantity and unit price as strings, with its brand
 * and category names.
 */
public class Product {
    @SerializedName("id")
    private String id;
    @SerializedName("sku")
    private String sku;
    @SerializedName("name")
    private String name;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("unitprice")
    private String unitprice;
    @SerializedName("brand_name")
    private String brand_name;
    @SerializedName("category_data")
    private String category_data;

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCategory_data() {
        return category_data;
    }
}
