/*
 * Holds one product in a PromotableproductItem list, parsed by Gson from the keys in its
 * @SerializedName annotations: name, prices, stock, options, offer label, ids and currency symbol.
 * Two unannotated fields, a cart-added flag and a quantity string, carry values set through their
 * setters after parsing. It repeats most fields of FrequentlyboughtItem but is a separate class,
 * so a change to one is not reflected in the other.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListItem {

    /**
     * Elements are typed as Object, so Gson yields a generic map, list, string or double for each
     * custom option.
     */
    @SerializedName("product_custom_options")
    private List<Object> productCustomOptions;
    @SerializedName("product_measurement")
    private String productMeasurement;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("type")
    private String type;
    /**
     * Stock quantity and in-stock state stay strings, so comparisons need parsing first.
     */
    @SerializedName("stock_quantity")
    private String stockQuantity;
    @SerializedName("is_in_stock")
    private String isInStock;
    /**
     * spclprice and price are separate strings. Unlike FrequentlyboughtItem, this class has no
     * alias accessors for the special price.
     */
    @SerializedName("spclprice")
    private String spclprice;
    /**
     * The currency symbol comes with each product here, read from the key currencysymbol.
     */
    @SerializedName("currencysymbol")
    private String currencysymbol;
    /**
     * hasoptions is an int, so a missing key reads as 0.
     */
    @SerializedName("hasoptions")
    private int hasoptions;
    @SerializedName("price")
    private String price;
    @SerializedName("name")
    private String name;
    @SerializedName("offer_label")
    private String offerLabel;
    @SerializedName("id")
    private String id;
    @SerializedName("sku")
    private String sku;
    /**
     * isShowAddToCart is a string flag rather than a boolean.
     */
    @SerializedName("isShowAddToCart")
    private String isShowAddToCart;


    public boolean isItemAddedCart() {
        return isItemAddedCart;
    }

    public void setItemAddedCart(boolean itemAddedCart) {
        isItemAddedCart = itemAddedCart;
    }

    /**
     * Not annotated and starts false. Within this class only setItemAddedCart changes it.
     */
    private boolean isItemAddedCart = false;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * Quantity held as a string, null until setQty is called.
     */
    private String qty;

    public String getCurrencysymbol() {
        return currencysymbol;
    }

    public void setCurrencysymbol(String currencysymbol) {
        this.currencysymbol = currencysymbol;
    }

    public String getIsShowAddToCart() {
        return isShowAddToCart;
    }

    public void setIsShowAddToCart(String isShowAddToCart) {
        this.isShowAddToCart = isShowAddToCart;
    }

    public List<Object> getProductCustomOptions() {
        return productCustomOptions;
    }

    public String getProductMeasurement() {
        return productMeasurement;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public String getIsInStock() {
        return isInStock;
    }

    public String getSpclprice() {
        return spclprice;
    }

    public int getHasoptions() {
        return hasoptions;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getOfferLabel() {
        return offerLabel;
    }

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public void setProductCustomOptions(List<Object> productCustomOptions) {
        this.productCustomOptions = productCustomOptions;
    }

    public void setProductMeasurement(String productMeasurement) {
        this.productMeasurement = productMeasurement;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public void setSpclprice(String spclprice) {
        this.spclprice = spclprice;
    }

    public void setHasoptions(int hasoptions) {
        this.hasoptions = hasoptions;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferLabel(String offerLabel) {
        this.offerLabel = offerLabel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
