/*
 * Holds one substitute product as Gson decodes it, with JSON keys bound by @SerializedName and
 * plain getters and setters. selectedPosition, isChecked and isSelected have no @SerializedName
 * and start at 0, false and false, so they only change when the setters are called or when the
 * JSON has keys that match their field names. Prices and stock values are strings, and hasoptions
 * and isSelectedAsSubstitute are ints that read 0 when their keys are absent.
 */
package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for the ProductSubstitutionsItem.
 */
public class ProductSubstitutionsItem {

    @SerializedName("id")
    private String id;

    @SerializedName("sku")
    private String sku;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private String price;

    /**
     * Read from special_price, whereas ProductDescription reads its own special price from
     * spclprice.
     */
    @SerializedName("special_price")
    private String specialPrice;

    @SerializedName("is_in_stock")
    private String isInStock;

    /**
     * Holds CustomOptionItem entries, which is a different element type from the
     * CustomOptionItemNew list in ProductDescription.
     */
    @SerializedName("product_custom_options")
    private List<CustomOptionItem> productCustomOptions;

    /**
     * An int flag, 0 when hasoptions is missing.
     */
    @SerializedName("hasoptions")
    private int hasoptions;

    @SerializedName("type")
    private String type;

    @SerializedName("offer_label")
    private String offerLabel;

    @SerializedName("image_url")
    private String imageUrl;


    private int selectedPosition;

    @SerializedName("product_config_attributes")
    private List<ProductConfigAttributesItem> productConfigAttributes;

    @SerializedName("stock_quantity")
    private String stockQuantity;

    @SerializedName("product_measurement")
    private String productMeasurement;

    /**
     * An int rather than a boolean, returned by isSelectedAsSubstitute despite that method's is
     * prefix.
     */
    @SerializedName("isSelectedAsSubstitute")
    private int isSelectedAsSubstitute;

    @SerializedName("isShowAddToCart")
    private String isShowAddToCart;

    /**
     * isChecked and isSelected are two separate flags with their own setters, and changing one
     * leaves the other as it is.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Declared after its accessors, which Java allows; like isSelected it starts false and has no
     * JSON key of its own.
     */
    private boolean isChecked = false;

    private boolean isSelected=false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public String getProductMeasurement() {
        return productMeasurement;
    }

    public void setProductMeasurement(String productMeasurement) {
        this.productMeasurement = productMeasurement;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public List<ProductConfigAttributesItem> getProductConfigAttributes() {
        return productConfigAttributes;
    }

    public void setProductConfigAttributes(List<ProductConfigAttributesItem> productConfigAttributes) {
        this.productConfigAttributes = productConfigAttributes;
    }

    public List<CustomOptionItem> getProductCustomOptions() {
        return productCustomOptions;
    }

    public void setProductCustomOptions(List<CustomOptionItem> productCustomOptions) {
        this.productCustomOptions = productCustomOptions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getIsInStock() {
        return isInStock;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public int getHasoptions() {
        return hasoptions;
    }

    public void setHasoptions(int hasoptions) {
        this.hasoptions = hasoptions;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOfferLabel() {
        return offerLabel;
    }

    public void setOfferLabel(String offerLabel) {
        this.offerLabel = offerLabel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns the raw int from isSelectedAsSubstitute, so callers compare it with a number and not
     * with true or false.
     */
    public int isSelectedAsSubstitute() {
        return isSelectedAsSubstitute;
    }

    public void setSelectedAsSubstitute(int selectedAsSubstitute) {
        isSelectedAsSubstitute = selectedAsSubstitute;
    }

    public String getIsShowAddToCart() {
        return isShowAddToCart;
    }

    public void setIsShowAddToCart(String isShowAddToCart) {
        this.isShowAddToCart = isShowAddToCart;
    }
}
