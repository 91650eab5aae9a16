/*
 * Describes one selectable value of a configurable product option as Gson reads it from JSON, with
 * SKU, name, price and special price, stock state, type, label, child id and swatch value.
 * ConfigurableOptionItem holds a list of these under its attributeData key. All values, prices,
 * stock flag and quantity included, are kept as Strings, so numeric checks belong to the caller.
 * The class has only the implicit no-arg constructor and direct accessors.
 */
package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

public class ConfigurableOptionAttributeData {
    @SerializedName("selected_value")
    private String selectedValue;
    @SerializedName("sku")
    private String sku;
    @SerializedName("name")
    private String name;
    /**
     * JSON key is "spclprice" while the field is specialPrice; keep the SerializedName string when
     * renaming.
     */
    @SerializedName("spclprice")
    private String specialPrice;
    @SerializedName("price")
    private String price;
    /**
     * Stock state is text rather than a boolean, and a missing key gives null, so a comparison
     * should call equals on the constant string rather than on getIsInStock().
     */
    @SerializedName("is_in_stock")
    private String isInStock;
    /**
     * The quantity is also text; turning it into a number needs Integer.parseInt or similar, which
     * throws on null or non-numeric input.
     */
    @SerializedName("stock_quantity")
    private String stockQuantity;
    @SerializedName("type")
    private String type;
    @SerializedName("data_label")
    private String dataLabel;
    /**
     * Unlike the other keys here this one is camelCase ("childId"); the SerializedName string must
     * keep that
     * exact form.
     */
    @SerializedName("childId")
    private String childId;
    /**
     * Unlike the other fields this one keeps the JSON key as its Java name, which is why its
     * accessors are getSwatch_value and setSwatch_value.
     */
    @SerializedName("swatch_value")
    private String swatch_value;

    public String getChildId() {
        return childId;
    }

    public String getDataLabel() {
        return dataLabel;
    }

    public String getIsInStock() {
        return isInStock;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public String getSku() {
        return sku;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public String getSwatch_value() {
        return swatch_value;
    }

    public String getType() {
        return type;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setDataLabel(String dataLabel) {
        this.dataLabel = dataLabel;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setSwatch_value(String swatch_value) {
        this.swatch_value = swatch_value;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // childId and swatch_value are left out of this string, so two objects that print the same
        // may still differ in those fields.
        return "ConfigurableOptionAttributeData{" +
                "selectedValue='" + selectedValue + '\'' +
                ", sku='" + sku + '\'' +
                ", name='" + name + '\'' +
                ", specialPrice='" + specialPrice + '\'' +
                ", price='" + price + '\'' +
                ", isInStock='" + isInStock + '\'' +
                ", stockQuantity='" + stockQuantity + '\'' +
                ", type='" + type + '\'' +
                ", dataLabel='" + dataLabel + '\'' +
                '}';
    }
}
