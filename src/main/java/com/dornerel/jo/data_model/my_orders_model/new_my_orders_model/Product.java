package com.dornerel.jo.data_model.my_orders_model.new_my_orders_model;

import com.dornerel.jo.data_model.my_orders_model.SelectedOptions;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One ordered product of an order's details: quantity and unit price as strings, with its brand
 * and category names.
 */
public class Product implements Serializable {
    /**
     * Serializable, so every field added must be serializable too, or writing the products into
     * the sheet's arguments fails.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("sku")
    private String sku;
    @SerializedName("name")
    private String name;
    /**
     * Quantity and unit price are strings as sent; parse them before any arithmetic.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("unitprice")
    private String unitprice;
    @SerializedName("brand_name")
    private String brand_name;
    /**
     * A plain string here, not the CategoryData object that the product page uses.
     */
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

    /*
     * What a product row of the order details shows besides name and quantity. The products go
     * to the add-to-wishlist sheet in its arguments, hence Serializable.
     */
    @SerializedName("image")
    private String image;
    @SerializedName("item_notes")
    private String itemNotes;
    @SerializedName("selectedOptions")
    private List<SelectedOptions> selectedOptions;

    public String getImage() {
        return image;
    }

    public String getItemNotes() {
        return itemNotes;
    }

    public List<SelectedOptions> getSelectedOptions() {
        return selectedOptions;
    }
}
