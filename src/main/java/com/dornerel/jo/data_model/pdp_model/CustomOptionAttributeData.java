/*
 * Holds one value of a custom product option as read by Gson: selected value, SKU, price and
 * special price, stock flag and quantity, label, and an integer substitute marker, plus a local
 * isSelected flag. CustomOptionItemNew keeps a list of these. Its JSON keys are camelCase, unlike
 * the snake_case keys of ConfigurableOptionAttributeData, so annotation strings cannot be copied
 * between the two classes.
 */
package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

public class CustomOptionAttributeData {
    @SerializedName("selectedValue")
    private String selectedValue;
    @SerializedName("sku")
    private String sku;
    @SerializedName("spclprice")
    private String specialPrice;

    /**
     * Being a primitive int, this reads as 0 when the key is absent, so 0 cannot tell a missing
     * key from an explicit zero.
     */
    @SerializedName("isSelectedAsSubstitute")
    private int isSelectedAsSubstitute;
    @SerializedName("price")
    private String price;
    @SerializedName("isInStock")
    private String isInStock;
    @SerializedName("stockQuantity")
    private String stockQuantity;
    @SerializedName("dataLabel")
    private String dataLabel;
    /**
     * isSelected has no annotation and starts false; setSelected is the only method here that
     * changes it, and toString includes it.
     */
    private boolean isSelected = false;

    public CustomOptionAttributeData() {
    }

    public String getDataLabel() {
        return dataLabel;
    }

    public String getIsInStock() {
        return isInStock;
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

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Despite the is-prefix this returns the stored int as it is, not a boolean, so callers test
     * it against a number.
     */
    public int isSelectedAsSubstitute() {
        return isSelectedAsSubstitute;
    }

    public void setDataLabel(String dataLabel) {
        this.dataLabel = dataLabel;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedAsSubstitute(int selectedAsSubstitute) {
        isSelectedAsSubstitute = selectedAsSubstitute;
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

    @Override
    public String toString() {
        return "CustomOptionAttributeData{" +
                "selectedValue='" + selectedValue + '\'' +
                ", sku='" + sku + '\'' +
                ", specialPrice='" + specialPrice + '\'' +
                ", isSelectedAsSubstitute=" + isSelectedAsSubstitute +
                ", price='" + price + '\'' +
                ", isInStock='" + isInStock + '\'' +
                ", stockQuantity='" + stockQuantity + '\'' +
                ", dataLabel='" + dataLabel + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Covers every annotated field in declaration order but not isSelected, which stays false for
     * objects built this way.
     */
    public CustomOptionAttributeData(String selectedValue, String sku, String specialPrice, int isSelectedAsSubstitute, String price, String isInStock, String stockQuantity, String dataLabel) {
        this.selectedValue = selectedValue;
        this.sku = sku;
        this.specialPrice = specialPrice;
        this.isSelectedAsSubstitute = isSelectedAsSubstitute;
        this.price = price;
        this.isInStock = isInStock;
        this.stockQuantity = stockQuantity;
        this.dataLabel = dataLabel;
    }
}
