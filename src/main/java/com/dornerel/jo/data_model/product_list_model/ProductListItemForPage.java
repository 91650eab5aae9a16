/*
 * Gson model for one product card on a list page. It combines the server's product fields (prices,
 * stock, options, tags, wishlist state) with local state that a list screen changes as the user
 * adds to cart, picks substitutions or selects items. Nested lists hold
 * ProductListCustomOptionsItem, ProductConfigAttributesItem and Tags objects exactly as parsed. No
 * method derives anything: every getter returns the stored value and every setter replaces it.
 */
package com.dornerel.jo.data_model.product_list_model;

import com.dornerel.jo.data_model.new_homestore_model.Tags;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product card for a list page. Fields marked SerializedName come from the response JSON.
 * quote_item_id, qty
 * and the cart, substitution and selection flags have no key and are only set at runtime, so each
 * new parse starts them as null, false or 0.
 */
public class ProductListItemForPage {

    /**
     * Null rather than empty when the response omits the key, so iterating needs a null check
     * first.
     */
    @SerializedName("product_custom_options")
    private List<ProductListCustomOptionsItem> productCustomOptions;

    @SerializedName("product_measurement")
    private String productMeasurement;

    /**
     * Parsed into ProductConfigAttributesItem, whose data_label value lands in a field named data.
     */
    @SerializedName("product_config_attributes")
    private List<ProductConfigAttributesItem> productConfigAttributes;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("type")
    private String type;

    @SerializedName("stock_quantity")
    private String stockQuantity;

    @SerializedName("is_in_stock")
    private String isInStock;

    @SerializedName("currencysymbol")
    private String currencysymbol;

    /**
     * An int flag: a missing key gives 0, and a fractional number makes Gson fail the parse of the
     * card.
     */
    @SerializedName("hasoptions")
    private int hasoptions;

    /**
     * spclprice and price below are both kept as text. A card with price 10 and spclprice 8 holds
     * "10" and "8", so comparing the two needs a parse.
     */
    @SerializedName("spclprice")
    private String spclprice;

    @SerializedName("price")
    private String price;

    @SerializedName("name")
    private String name;

    @SerializedName("offer_label")
    private String offerLabel;

    @SerializedName("id")
    private String id;

    /**
     * Tags comes from the new_homestore_model package, so a change there changes how this key
     * parses.
     */
    @SerializedName("tags")
    private List<Tags> tags;

    /**
     * Despite the is prefix, this is a String, not a boolean; a missing key leaves null.
     */
    @SerializedName("isShowAddToCart")
    private String isShowAddToCart;

    /**
     * running_low and store_stock keep their snake_case names in both the field and the accessors.
     */
    @SerializedName("running_low")
    private String running_low;

    @SerializedName("store_stock")
    private String store_stock;

    /**
     * Like isInWishlist below, an int, so absence gives 0.
     */
    @SerializedName("ageConsent")
    private int ageConsent;

    /**
     * Taken as ready-made text from the response; nothing here computes it from price.
     */
    @SerializedName("price_per_unit")
    private String price_per_unit;

    /**
     * Text like the other stock fields; null when absent.
     */
    @SerializedName("manage_stock")
    private String manage_stock;

    private boolean isSubstitutionSelected = false;
    /**
     * Only read back through getQuote_item_id. Nothing here clears it, so a reused instance keeps
     * the last value until setQuote_item_id runs again.
     */
    private String quote_item_id;
    private boolean isIemAddedCart = false;
    /**
     * Quantity kept as a String, so incrementing it needs a parse and a conversion back: "2"
     * parses to 2, plus 1 gives 3, stored as "3".
     */
    private String qty;
    /**
     * Bound to the sku key even though it sits among the runtime-only fields.
     */
    @SerializedName("sku")
    private String sku;

    /**
     * An int, where most other flags here are Strings; a missing key gives 0.
     */
    @SerializedName("isInWishlist")
    private int isInWishlist;
    /**
     * Stored as the text received; a missing key leaves null.
     */
    @SerializedName("importedFromImage")
    private String importedFromImage;

    public String getImportedFromImage() {
        return importedFromImage;
    }

    public void setImportedFromImage(String importedFromImage) {
        this.importedFromImage = importedFromImage;
    }

    public int getIsInWishlist() {
        return isInWishlist;
    }

    public void setIsInWishlist(int isInWishlist) {
        this.isInWishlist = isInWishlist;
    }

    private int selectedPosition;

    /**
     * Independent of selectedPosition: setting one does not change the other.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public boolean isIemAddedCart() {
        return isIemAddedCart;
    }

    public void setIemAddedCart(boolean iemAddedCart) {
        isIemAddedCart = iemAddedCart;
    }

    public void setProductCustomOptions(List<ProductListCustomOptionsItem> productCustomOptions) {
        this.productCustomOptions = productCustomOptions;
    }

    public List<ProductListCustomOptionsItem> getProductCustomOptions() {
        return productCustomOptions;
    }

    public void setProductMeasurement(String productMeasurement) {
        this.productMeasurement = productMeasurement;
    }

    public String getProductMeasurement() {
        return productMeasurement;
    }

    public void setProductConfigAttributes(List<ProductConfigAttributesItem> productConfigAttributes) {
        this.productConfigAttributes = productConfigAttributes;
    }

    public List<ProductConfigAttributesItem> getProductConfigAttributes() {
        return productConfigAttributes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOfferLabel(String offerLabel) {
        this.offerLabel = offerLabel;
    }

    public String getOfferLabel() {
        return offerLabel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public String getIsShowAddToCart() {
        return isShowAddToCart;
    }

    public void setIsShowAddToCart(String isShowAddToCart) {
        this.isShowAddToCart = isShowAddToCart;
    }

    public String getRunning_low() {
        return running_low;
    }

    public void setRunning_low(String running_low) {
        this.running_low = running_low;
    }

    public String getStore_stock() {
        return store_stock;
    }

    public void setStore_stock(String store_stock) {
        this.store_stock = store_stock;
    }

    public int getAgeConsent() {
        return ageConsent;
    }

    public void setAgeConsent(int ageConsent) {
        this.ageConsent = ageConsent;
    }

    public String getPrice_per_unit() {
        return price_per_unit;
    }

    public void setPrice_per_unit(String price_per_unit) {
        this.price_per_unit = price_per_unit;
    }

    public String getManage_stock() {
        return manage_stock;
    }

    public void setManage_stock(String manage_stock) {
        this.manage_stock = manage_stock;
    }

    public boolean isSubstitutionSelected() {
        return isSubstitutionSelected;
    }

    public void setSubstitutionSelected(boolean substitutionSelected) {
        isSubstitutionSelected = substitutionSelected;
    }

    public String getQuote_item_id() {
        return quote_item_id;
    }

    public void setQuote_item_id(String quote_item_id) {
        this.quote_item_id = quote_item_id;
    }

    /**
     * Lists every field except tags, isInWishlist and importedFromImage, so those never appear in
     * output built from it. The two option lists print through the list's own toString, and
     * because their item classes do not override toString, each item appears as a class name and
     * hash code.
     */
    @Override
    public String toString() {
        return "ProductListItemForPage{" +
                "productCustomOptions=" + productCustomOptions +
                ", productMeasurement='" + productMeasurement + '\'' +
                ", productConfigAttributes=" + productConfigAttributes +
                ", imageUrl='" + imageUrl + '\'' +
                ", type='" + type + '\'' +
                ", stockQuantity='" + stockQuantity + '\'' +
                ", isInStock='" + isInStock + '\'' +
                ", currencysymbol='" + currencysymbol + '\'' +
                ", hasoptions=" + hasoptions +
                ", spclprice='" + spclprice + '\'' +
                ", price='" + price + '\'' +
                ", name='" + name + '\'' +
                ", offerLabel='" + offerLabel + '\'' +
                ", id='" + id + '\'' +
                ", isShowAddToCart='" + isShowAddToCart + '\'' +
                ", running_low='" + running_low + '\'' +
                ", store_stock='" + store_stock + '\'' +
                ", ageConsent=" + ageConsent +
                ", price_per_unit='" + price_per_unit + '\'' +
                ", manage_stock='" + manage_stock + '\'' +
                ", isSubstitutionSelected=" + isSubstitutionSelected +
                ", quote_item_id='" + quote_item_id + '\'' +
                ", isIemAddedCart=" + isIemAddedCart +
                ", qty='" + qty + '\'' +
                ", sku='" + sku + '\'' +
                ", selectedPosition=" + selectedPosition +
                ", isSelected=" + isSelected +
                '}';
    }
}
