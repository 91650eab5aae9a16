package com.dornerel.jo.data_model.pdp_model;

import e2.c_2;

/**
 * One selectable value of a configurable option. Price, stock and flags are all strings as
 * received.
 */
public class ConfigurableOptionAttributeData {
    @c_2("selected_value")
    private String selectedValue;
    @c_2("sku")
    private String sku;
    @c_2("name")
    private String name;
    /**
     * JSON key is "spclprice" while the field is specialPrice; keep the c_2 string when renaming.
     */
    @c_2("spclprice")
    private String specialPrice;
    @c_2("price")
    private String price;
    /**
     * Stock flag is a string, so compare its text rather than treat it as a boolean; null when
     * absent.
     */
    @c_2("is_in_stock")
    private String isInStock;
    /**
     * Text quantity; parse before comparing, and expect null or non-numeric input.
     */
    @c_2("stock_quantity")
    private String stockQuantity;
    @c_2("type")
    private String type;
    @c_2("data_label")
    private String dataLabel;
    /**
     * Unlike the other keys here this one is camelCase ("childId"); the c_2 string must keep that
     * exact form.
     */
    @c_2("childId")
    private String childId;
    /**
     * Mapped but left out of toString, as is childId.
     */
    @c_2("swatch_value")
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
