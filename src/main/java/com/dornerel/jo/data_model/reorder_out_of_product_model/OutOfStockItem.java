/*
 * Holds one out-of-stock entry that Gson reads from JSON, filling each field from the key named in
 * its @SerializedName annotation. All eight fields are strings, so numeric ids or statuses arrive
 * as text, and any key the JSON leaves out stays null. The getters and setters only read or
 * replace a field, with no checks.
 */
package com.dornerel.jo.data_model.reorder_out_of_product_model;

import com.google.gson.annotations.SerializedName;

/**
 * class is used to get Out Of Stock List Item.
 */
public class OutOfStockItem {

    @SerializedName("id")
    private String id;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("message")
    private String message;

    @SerializedName("name")
    private String name;

    /**
     * The selected label and the selected value are two separate strings; nothing here links them
     * or checks that both are present.
     */
    @SerializedName("selected_label")
    private String selectedLabel;

    @SerializedName("selected_value")
    private String selectedValue;

    @SerializedName("sku")
    private String sku;

    /**
     * The stock status is raw text, so any test against it is a string comparison, and null means
     * the key was not sent.
     */
    @SerializedName("stock_status")
    private String stockStatus;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getSelectedLabel() {
        return selectedLabel;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public String getSku() {
        return sku;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedLabel(String selectedLabel) {
        this.selectedLabel = selectedLabel;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }
}
