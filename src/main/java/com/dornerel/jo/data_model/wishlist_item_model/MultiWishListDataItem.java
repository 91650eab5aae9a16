/*
 * Holds one wishlist product as Gson maps it from a JSON object. Each annotated field is filled
 * from the key in its @SerializedName. A field is left null, 0 or false when its key is absent.
 * Prices, stock figures and flags arrive as strings, so callers must parse them; hasoptions, qty
 * and selectedPosition are the only ints. Four fields carry no annotation: quote_item_id,
 * isIemAddedCart, selectedPosition and isSelected. Gson can still match them by field name under
 * its default naming, and they take values through their setters. Every accessor reads or writes
 * its field directly, with no checks or conversion.
 */
package com.dornerel.jo.data_model.wishlist_item_model;

import com.dornerel.jo.data_model.homestore_model.ConfigAttributes;
import com.dornerel.jo.data_model.homestore_model.ProductCustomOptionsItem;
import com.dornerel.jo.data_model.new_homestore_model.Tags;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiWishListDataItem {

    /**
     * Null, not an empty list, when the key is missing, so callers must check before iterating.
     */
    @SerializedName("product_custom_options")
    private List<ProductCustomOptionsItem> productCustomOptions;

    @SerializedName("product_measurement")
    private String productMeasurement;

    /**
     * Same rule as the custom options: absent in the JSON means null here.
     */
    @SerializedName("product_config_attributes")
    private List<ConfigAttributes> productConfigAttributes;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("wishlist_id")
    private String wishlistId;

    @SerializedName("type")
    private String type;

    /**
     * Kept as the raw text the server sent. Numeric use needs parsing, which fails on empty or
     * non-numeric values.
     */
    @SerializedName("stock_quantity")
    private String stockQuantity;

    /**
     * A string rather than a boolean, so comparisons must match the server's exact text.
     */
    @SerializedName("is_in_stock")
    private String isInStock;

    @SerializedName("currencysymbol")
    private String currencysymbol;

    /**
     * Read as an int: a missing key yields 0, and a value Gson cannot read as a number makes the
     * whole parse throw.
     */
    @SerializedName("hasoptions")
    private int hasoptions;

    @SerializedName("spclprice")
    private String spclprice;

    /**
     * This JSON key is camel case, unlike the snake-case keys around it, and must match exactly.
     */
    @SerializedName("importedFromImage")
    private String importedFromImage;


    @SerializedName("price")
    private String price;

    @SerializedName("wishlist_item_id")
    private String wishlistItemId;

    @SerializedName("tags")
    private List<Tags> tags;

    /**
     * An int like hasoptions, so an absent key reads as a quantity of 0.
     */
    @SerializedName("qty")
    private int qty;

    @SerializedName("name")
    private String name;

    @SerializedName("offer_label")
    private String offerLabel;

    @SerializedName("id")
    private String id;

    @SerializedName("sku")
    private String sku;

    /**
     * The field name equals the JSON key, so the annotation and Gson's default naming agree here.
     */
    @SerializedName("price_per_unit")
    private String price_per_unit;

    /**
     * Not annotated, so its JSON name is the field name itself under default naming; otherwise it
     * only changes through its setter.
     */
    private String quote_item_id;

    public void setQuote_item_id(String quote_item_id) {
        this.quote_item_id = quote_item_id;
    }

    public String getQuote_item_id() {
        return quote_item_id;
    }

    /**
     * Starts false. Gson creates the object through the implicit no-arg constructor, which runs
     * this initializer.
     */
    private boolean isIemAddedCart=false;

    public boolean isIemAddedCart() {
        return isIemAddedCart;
    }

    public void setIemAddedCart(boolean iemAddedCart) {
        isIemAddedCart = iemAddedCart;
    }

    @SerializedName("manage_stock")
    private String manage_stock;

    public String getManage_stock() {
        return manage_stock;
    }

    public void setManage_stock(String manage_stock) {
        this.manage_stock = manage_stock;
    }

    /**
     * Not annotated and defaults to 0, so a position must be set before it means anything.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public void setProductMeasurement(String productMeasurement){
        this.productMeasurement = productMeasurement;
    }

    public String getProductMeasurement(){
        return productMeasurement;
    }

    /**
     * Starts false and changes only through setSelected or a matching JSON key.
     */
    private boolean isSelected=false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public void setProductConfigAttributes(List<ConfigAttributes> productConfigAttributes){
        this.productConfigAttributes = productConfigAttributes;
    }

    public List<ConfigAttributes> getProductConfigAttributes(){
        return productConfigAttributes;
    }

    public void setProductCustomOptions(List<ProductCustomOptionsItem> productCustomOptions){
        this.productCustomOptions = productCustomOptions;
    }

    public void setPrice_per_unit(String price_per_unit) {
        this.price_per_unit = price_per_unit;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this item.
     */
    public List<ProductCustomOptionsItem> getProductCustomOptions(){
        return productCustomOptions;
    }

    public void setPrice(String price){
        this.price = price;
    }

    public String getPrice(){
        return price;
    }

    public void setWishlistItemId(String wishlistItemId){
        this.wishlistItemId = wishlistItemId;
    }

    public String getWishlistItemId(){
        return wishlistItemId;
    }

    public void setTags(List<Tags> tags){
        this.tags = tags;
    }

    public List<Tags> getTags(){
        return tags;
    }

    public void setImportedFromImage(String importedFromImage) {
        this.importedFromImage = importedFromImage;
    }

    public String getImportedFromImage() {
        return importedFromImage;
    }

    public void setQty(int qty){
        this.qty = qty;
    }

    public int getQty(){
        return qty;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setOfferLabel(String offerLabel){
        this.offerLabel = offerLabel;
    }

    public String getOfferLabel(){
        return offerLabel;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    public void setSku(String sku){
        this.sku = sku;
    }

    public String getSku(){
        return sku;
    }

    public String getPrice_per_unit(){
        return price_per_unit;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setWishlistId(String wishlistId) {
        this.wishlistId = wishlistId;
    }

    public String getWishlistId() {
        return wishlistId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public String getIsInStock() {
        return isInStock;
    }

    public void setCurrencysymbol(String currencysymbol) {
        this.currencysymbol = currencysymbol;
    }

    public String getCurrencysymbol() {
        return currencysymbol;
    }

    public void setHasoptions(int hasoptions) {
        this.hasoptions = hasoptions;
    }

    public int getHasoptions() {
        return hasoptions;
    }

    public void setSpclprice(String spclprice) {
        this.spclprice = spclprice;
    }

    public String getSpclprice() {
        return spclprice;
    }

    /**
     * Prints every field except tags and importedFromImage. Lists print through their elements'
     * own toString.
     */
    @Override
    public String toString() {
        return "MultiWishListDataItem{" +
                "productCustomOptions=" + productCustomOptions +
                ", productMeasurement='" + productMeasurement + '\'' +
                ", productConfigAttributes=" + productConfigAttributes +
                ", imageUrl='" + imageUrl + '\'' +
                ", wishlistId='" + wishlistId + '\'' +
                ", type='" + type + '\'' +
                ", stockQuantity='" + stockQuantity + '\'' +
                ", isInStock='" + isInStock + '\'' +
                ", currencysymbol='" + currencysymbol + '\'' +
                ", hasoptions=" + hasoptions +
                ", spclprice='" + spclprice + '\'' +
                ", price='" + price + '\'' +
                ", wishlistItemId='" + wishlistItemId + '\'' +
                ", qty=" + qty +
                ", name='" + name + '\'' +
                ", offerLabel='" + offerLabel + '\'' +
                ", id='" + id + '\'' +
                ", sku='" + sku + '\'' +
                ", price_per_unit='" + price_per_unit + '\'' +
                ", manage_stock='" + manage_stock + '\'' +
                ", selectedPosition=" + selectedPosition +
                ", isSelected=" + isSelected +
                ", quote_item_id='" + quote_item_id + '\'' +
                ", isIemAddedCart=" + isIemAddedCart +
                '}';
    }
}
