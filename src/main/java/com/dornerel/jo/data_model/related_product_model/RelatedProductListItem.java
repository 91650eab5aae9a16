/*
 * Describes one product row as a related-product reply sends it: identity, name, prices, image,
 * stock, tags, options and display attributes, each filled by Gson from its @SerializedName key.
 * Prices, stock values and quantities are kept as strings exactly as received, and flags such as
 * isInWishlist and hasoptions as ints. Four fields without annotations (qty, isIemAddedCart,
 * isSelected, selectedPosition) hold row state changed through their setters. Every accessor only
 * reads or writes one field.
 */
package com.dornerel.jo.data_model.related_product_model;

import com.dornerel.jo.data_model.new_homestore_model.Tags;
import com.dornerel.jo.data_model.pdp_model.CustomOptionItem;
import com.dornerel.jo.data_model.pdp_model.LifestyleIconsItem;
import com.dornerel.jo.data_model.pdp_model.ProductConfigAttributesItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedProductListItem {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("price")
	private String price;

	@SerializedName("image_url")
	private String imageUrl;

	/**
	 * Kept as an int, so callers compare numbers rather than booleans; it is 0 when the key is
	 * absent.
	 */
	@SerializedName("isInWishlist")
	private int isInWishlist;

	@SerializedName("type")
	private String type;

	/**
	 * is_in_stock arrives as a string, not a boolean; both isIsInStock and getIsInStock return it,
	 * and setIsInStock replaces it.
	 */
	@SerializedName("is_in_stock")
	private String isInStock;

	@SerializedName("hasoptions")
	private int hasoptions;

	@SerializedName("tags")
	private List<Tags> tags;

	/**
	 * A second price string next to price; nothing here compares or parses the two.
	 */
	@SerializedName("spclprice")
	private String spclprice;

	@SerializedName("currencysymbol")
	private String currencysymbol;

	@SerializedName("offer_label")
	private String offerLabel;

	@SerializedName("importedFromImage")
	private String importedFromImage;

	@SerializedName("sku")
	private String sku;

	@SerializedName("price_per_unit")
	private String price_per_unit;

	@SerializedName("stock_quantity")
	private String stockQuantity;

	@SerializedName("product_measurement")
	private String productMeasurement;

	@SerializedName("lifestyle_icons")
	private List<LifestyleIconsItem> lifestyleIcons;

	@SerializedName("product_config_attributes")
	private List<ProductConfigAttributesItem> productConfigAttributes;

	@SerializedName("product_custom_options")
	private List<CustomOptionItem> productCustomOptions;

	/**
	 * Under Gson's default settings, these unannotated, non-transient fields are still matched to
	 * JSON keys named exactly qty and isIemAddedCart. When those keys are absent, qty stays null
	 * and the flag keeps its false initializer.
	 */
	private String qty;
	private boolean isIemAddedCart = false;

	/**
	 * Start as unselected with position 0; they change only through setSelected and
	 * setSelectedPosition.
	 */
	private boolean isSelected = false;
	private int selectedPosition;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getIsInWishlist() {
		return isInWishlist;
	}

	public void setIsInWishlist(int isInWishlist) {
		this.isInWishlist = isInWishlist;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the same string as getIsInStock, not a boolean despite the is prefix.
	 */
	public String isIsInStock() {
		return isInStock;
	}

	public int getHasoptions() {
		return hasoptions;
	}

	public void setHasoptions(int hasoptions) {
		this.hasoptions = hasoptions;
	}

	public List<Tags> getTags() {
		return tags;
	}

	public void setTags(List<Tags> tags) {
		this.tags = tags;
	}

	public String getSpclprice() {
		return spclprice;
	}

	public void setSpclprice(String spclprice) {
		this.spclprice = spclprice;
	}

	public String getCurrencysymbol() {
		return currencysymbol;
	}

	public void setCurrencysymbol(String currencysymbol) {
		this.currencysymbol = currencysymbol;
	}

	public String getOfferLabel() {
		return offerLabel;
	}

	public void setOfferLabel(String offerLabel) {
		this.offerLabel = offerLabel;
	}

	/**
	 * Reports the isSelected flag; a fresh item reports false.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Assigns the field without this. because the parameter name selected differs from isSelected.
	 */
	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public List<LifestyleIconsItem> getLifestyleIcons() {
		return lifestyleIcons;
	}

	public void setLifestyleIcons(List<LifestyleIconsItem> lifestyleIcons) {
		this.lifestyleIcons = lifestyleIcons;
	}

	public String getProductMeasurement() {
		return productMeasurement;
	}

	public void setProductMeasurement(String productMeasurement) {
		this.productMeasurement = productMeasurement;
	}

	public String getImportedFromImage() {
		return importedFromImage;
	}

	public void setImportedFromImage(String importedFromImage) {
		this.importedFromImage = importedFromImage;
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

	public String getQty() {
		return qty;
	}

	/**
	 * qty is free text; no check is made that it is numeric or within stockQuantity.
	 */
	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getStockQuantity() {
		return stockQuantity;
	}

	public void setStockQuantity(String stockQuantity) {
		this.stockQuantity = stockQuantity;
	}

	public String getIsInStock() {
		return isInStock;
	}

	public void setIsInStock(String isInStock) {
		this.isInStock = isInStock;
	}

	/**
	 * The name keeps the isIemAddedCart spelling of the field, and callers must use it as written.
	 */
	public boolean isIemAddedCart() {
		return isIemAddedCart;
	}

	/**
	 * Like setSelected, this assigns directly because the parameter iemAddedCart does not shadow
	 * the field.
	 */
	public void setIemAddedCart(boolean iemAddedCart) {
		isIemAddedCart = iemAddedCart;
	}

	public String getPrice_per_unit() {
		return price_per_unit;
	}

	public void setPrice_per_unit(String price_per_unit) {
		this.price_per_unit = price_per_unit;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}
}
