/*
 * Holds one product entry parsed by Gson, with its prices, stock, options, tags and wishlist
 * values mapped from snake_case and camelCase JSON keys through @SerializedName. Besides the
 * parsed fields it carries two unannotated values, a cart-added flag and a quantity string, that
 * callers change through their setters. Two getter/setter pairs read and write the same spclprice
 * field. Absent keys leave strings and lists null and int fields at 0.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrequentlyboughtItem {

    /**
     * Several Java names differ from their JSON keys (product_custom_options, image_url,
     * stock_quantity, is_in_stock, offer_label). Renaming a field is harmless, but changing an
     * annotation value stops Gson from filling that field.
     */
    @SerializedName("importedFromImage")
    private String importedFromImage;
    /**
     * Elements are declared as Object, so Gson builds them as generic values such as maps, lists,
     * strings or doubles, not typed option objects.
     */
    @SerializedName("product_custom_options")
    private List<Object> productCustomOptions;
    @SerializedName("product_measurement")
    private String productMeasurement;
    @SerializedName("isSelectedAsSubstitute")
    private int isSelectedAsSubstitute;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("type")
    private String type;
    /**
     * Stock quantity and in-stock state arrive as strings, so any numeric or boolean test on them
     * must parse the text first.
     */
    @SerializedName("stock_quantity")
    private String stockQuantity;
    @SerializedName("is_in_stock")
    private String isInStock;
    @SerializedName("spclprice")
    private String spclprice;
    /**
     * Unlike the string flags around it, hasoptions is an int and reads as 0 when its key is
     * missing.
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
    @SerializedName("isShowAddToCart")
    private String isShowAddToCart;
    /**
     * The Java name keeps the JSON key's underscores, and so do its accessors getPrice_per_unit
     * and setPrice_per_unit.
     */
    @SerializedName("price_per_unit")
    private String price_per_unit;

    public int getIsInWishlist() {
        return isInWishlist;
    }

    public void setIsInWishlist(int isInWishlist) {
        this.isInWishlist = isInWishlist;
    }

    /**
     * The field is declared after its accessors. Java resolves it regardless of position, so
     * moving it changes nothing.
     */
    @SerializedName("isInWishlist")
    private int isInWishlist;
    /**
     * Each element is parsed into Tags. The list is null, not empty, when the key is absent.
     */
    @SerializedName("tags")
    private  List<Tags> tags;
    @SerializedName("manage_stock")
    private  String manage_stock;

    public boolean isItemAddedCart() {
        return isItemAddedCart;
    }

    public void setItemAddedCart(boolean itemAddedCart) {
        isItemAddedCart = itemAddedCart;
    }

    private boolean isItemAddedCart = false;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * Unannotated quantity kept as a string. It starts null and changes only through setQty.
     */
    private String qty;

    public String getPrice_per_unit() {
        return price_per_unit;
    }

    public void setPrice_per_unit(String price_per_unit) {
        this.price_per_unit = price_per_unit;
    }

    public String getIsShowAddToCart() {
        return isShowAddToCart;
    }

    public void setIsShowAddToCart(String isShowAddToCart) {
        this.isShowAddToCart = isShowAddToCart;
    }





    public String getImportedFromImage() {
        return importedFromImage;
    }

    public List<Object> getProductCustomOptions() {
        return productCustomOptions;
    }

    public String getProductMeasurement() {
        return productMeasurement;
    }

    public int getIsSelectedAsSubstitute() {
        return isSelectedAsSubstitute;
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

    public void setImportedFromImage(String importedFromImage) {
        this.importedFromImage = importedFromImage;
    }

    public void setProductCustomOptions(List<Object> productCustomOptions) {
        this.productCustomOptions = productCustomOptions;
    }

    public void setProductMeasurement(String productMeasurement) {
        this.productMeasurement = productMeasurement;
    }

    public void setIsSelectedAsSubstitute(int isSelectedAsSubstitute) {
        this.isSelectedAsSubstitute = isSelectedAsSubstitute;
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

    /**
     * Second accessor pair for spclprice: getSpecialPrice returns the same value as getSpclprice,
     * and setSpecialPrice overwrites whatever setSpclprice stored. The two pairs do not hold
     * separate prices.
     */
    public String getSpecialPrice() {
        return spclprice;
    }

    public void setSpecialPrice(String price) {
        this.spclprice = price;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public String getManage_stock() {
        return manage_stock;
    }

    public void setManage_stock(String manage_stock) {
        this.manage_stock = manage_stock;
    }

    /**
     * Lists the parsed fields and the two local ones for logging, but leaves out
     * importedFromImage, isInWishlist and tags. The custom-options list prints through its own
     * toString.
     */
    @NonNull
    @Override
    public String toString() {
        return "FrequentlyboughtItem{" +
                "productCustomOptions=" + productCustomOptions +
                ", productMeasurement='" + productMeasurement + '\'' +
                ", isSelectedAsSubstitute=" + isSelectedAsSubstitute +
                ", imageUrl='" + imageUrl + '\'' +
                ", type='" + type + '\'' +
                ", stockQuantity='" + stockQuantity + '\'' +
                ", isInStock='" + isInStock + '\'' +
                ", spclprice='" + spclprice + '\'' +
                ", hasoptions=" + hasoptions +
                ", price='" + price + '\'' +
                ", name='" + name + '\'' +
                ", offerLabel='" + offerLabel + '\'' +
                ", id='" + id + '\'' +
                ", sku='" + sku + '\'' +
                ", isShowAddToCart='" + isShowAddToCart + '\'' +
                ", price_per_unit='" + price_per_unit + '\'' +
                ", manage_stock='" + manage_stock + '\'' +
                ", isItemAddedCart=" + isItemAddedCart +
                ", qty='" + qty + '\'' +
                '}';
    }
}
