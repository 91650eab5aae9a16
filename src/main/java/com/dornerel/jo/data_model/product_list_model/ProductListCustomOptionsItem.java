/*
 * Gson model for one custom option of a product in a list. It holds labels, ids, sku, prices,
 * stock and required flags, a selected value, a name and a type. It mirrors
 * ProductConfigAttributesItem but binds data_label to a field named dataLabel, adds
 * product_attribute_type, and has no currency symbol or shipping field. Every field here is a
 * String.
 */
package com.dornerel.jo.data_model.product_list_model;

import com.google.gson.annotations.SerializedName;

public class ProductListCustomOptionsItem {
    @SerializedName("data_label")
    private String dataLabel;

    /**
     * Prices are kept as the text the response gave. A JSON number such as 3 becomes "3", and any
     * arithmetic needs a parse by the caller.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("id")
    private String id;

    @SerializedName("sku")
    private String sku;

    @SerializedName("stock_quantity")
    private String stockQuantity;

    @SerializedName("spclprice")
    private String spclprice;

    /**
     * Separate from type below: each reads its own JSON key, and nothing here ties the two
     * together.
     */
    @SerializedName("product_attribute_type")
    private String productAttributeType;

    @SerializedName("product_attribute_id")
    private String productAttributeId;

    @SerializedName("label")
    private String label;

    /**
     * Null after parsing when the key is absent; setSelectedValue can record a choice on the same
     * instance.
     */
    @SerializedName("selected_value")
    private String selectedValue;

    /**
     * Both flags are text, so checks must compare strings. A missing key gives null rather than
     * false, and calling equals on that null would throw.
     */
    @SerializedName("is_required")
    private String isRequired;

    @SerializedName("is_in_stock")
    private String isInStock;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    public void setDataLabel(String dataLabel) {
        this.dataLabel = dataLabel;
    }

    public String getDataLabel() {
        return dataLabel;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public void setSpclprice(String spclprice) {
        this.spclprice = spclprice;
    }

    public String getSpclprice() {
        return spclprice;
    }

    public void setProductAttributeType(String productAttributeType) {
        this.productAttributeType = productAttributeType;
    }

    public String getProductAttributeType() {
        return productAttributeType;
    }

    public void setProductAttributeId(String productAttributeId) {
        this.productAttributeId = productAttributeId;
    }

    public String getProductAttributeId() {
        return productAttributeId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public String getIsInStock() {
        return isInStock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
