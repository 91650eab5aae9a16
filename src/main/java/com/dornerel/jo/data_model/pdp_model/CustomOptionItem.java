/*
 * Holds one custom option row for a product as read by Gson: ids, label, type, SKU, prices, stock,
 * name, data label and attribute type, plus a local isChecked flag and a quote_item_id set in
 * code. Its fields match ProductConfigAttributesItem, with quote_item_id and productAttributeType
 * as the two extras. Most JSON keys are snake_case but isSelectedAsSubstitute is camelCase, so
 * each annotation string must be kept exactly. There is no explicit constructor and no toString,
 * so instances come from the implicit no-arg constructor and print in the default Object form.
 */
package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

public class CustomOptionItem {
    @SerializedName("id")
    private String id;
    @SerializedName("label")
    private String label;
    @SerializedName("product_attribute_id")
    private String productAttributeId;
    @SerializedName("type")
    private String type;
    @SerializedName("sku")
    private String sku;
    /**
     * The field keeps the JSON spelling spclprice, so its accessors are getSpclprice and
     * setSpclprice rather than a special-price name.
     */
    @SerializedName("spclprice")
    private String spclprice;
    /**
     * A primitive int, so it is 0 when the key is missing; its getter here is
     * getIsSelectedAsSubstitute, while CustomOptionAttributeData names its getter for the same key
     * isSelectedAsSubstitute().
     */
    @SerializedName("isSelectedAsSubstitute")
    private int isSelectedAsSubstitute;
    @SerializedName("is_required")
    private String isRequired;
    @SerializedName("selected_value")
    private String selectedValue;
    @SerializedName("price")
    private String price;
    /**
     * The stock flag and stock_quantity below are text, so a caller comparing or counting must
     * handle null and parse the quantity itself.
     */
    @SerializedName("is_in_stock")
    private String isInStock;
    @SerializedName("stock_quantity")
    private String stockQuantity;
    @SerializedName("name")
    private String name;
    /**
     * isChecked has no annotation and starts false; setChecked is the only method here that
     * changes it.
     */
    private boolean isChecked = false;
    /**
     * Has no SerializedName key, so it is never filled from the payload and stays null until
     * setQuote_item_id
     * is called.
     */
    private String quote_item_id;
    @SerializedName("data_label")
    private String dataLabel;
    /**
     * product_attribute_type is read under its own key, separate from the type key above; both are
     * plain Strings.
     */
    @SerializedName("product_attribute_type")
    private String productAttributeType;

    public String getDataLabel() {
        return dataLabel;
    }

    public String getId() {
        return id;
    }

    public String getIsInStock() {
        return isInStock;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public int getIsSelectedAsSubstitute() {
        return isSelectedAsSubstitute;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductAttributeId() {
        return productAttributeId;
    }

    public String getProductAttributeType() {
        return productAttributeType;
    }

    public String getQuote_item_id() {
        return quote_item_id;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public String getSku() {
        return sku;
    }

    public String getSpclprice() {
        return spclprice;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDataLabel(String dataLabel) {
        this.dataLabel = dataLabel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public void setIsSelectedAsSubstitute(int isSelectedAsSubstitute) {
        this.isSelectedAsSubstitute = isSelectedAsSubstitute;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductAttributeId(String productAttributeId) {
        this.productAttributeId = productAttributeId;
    }

    public void setProductAttributeType(String productAttributeType) {
        this.productAttributeType = productAttributeType;
    }

    public void setQuote_item_id(String quote_item_id) {
        this.quote_item_id = quote_item_id;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSpclprice(String spclprice) {
        this.spclprice = spclprice;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setType(String type) {
        this.type = type;
    }
}
