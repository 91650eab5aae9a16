/*
 * One product row as Gson reads it, shared by the new and promotion product lists. Most values
 * stay strings exactly as sent, including prices, stock and flags. Two extra fields without
 * annotations, isSelected and selectedPosition, let callers mark a row as chosen through their
 * setters.
 */
package com.dornerel.jo.data_model.homestore_model.new_Response;

import com.dornerel.jo.data_model.homestore_model.ConfigAttributes;
import com.dornerel.jo.data_model.homestore_model.ProductCustomOptionsItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductsListItem{

	/**
	 * An int, unlike the other flags, so a missing key gives 0.
	 */
	@SerializedName("hasoptions")
	private int hasoptions;

	/**
	 * Config attribute and custom option lists come from other packages and are null when the JSON
	 * omits them.
	 */
	@SerializedName("product_config_attributes")
	private  List<ConfigAttributes> productConfigAttributes;

	@SerializedName("product_custom_options")
	private List<ProductCustomOptionsItem> productCustomOptions;

	@SerializedName("image_url")
	private String imageUrl;

	/**
	 * Stock state is text, not a boolean, so checks must match the exact string sent.
	 */
	@SerializedName("is_in_stock")
	private String isInStock;

	@SerializedName("isShowAddToCart")
	private String isShowAddToCart;

	@SerializedName("name")
	private String name;

	@SerializedName("offer_label")
	private String offerLabel;

	/**
	 * Price and special price are strings; parse them before any arithmetic or comparison.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("product_measurement")
	private String productMeasurement;

	@SerializedName("special_price")
	private String specialPrice;

	@SerializedName("sku")
	private String sku;

	@SerializedName("type")
	private String type;

	/**
	 * Quantity is also a string and may be null or non-numeric as far as this class is concerned.
	 */
	@SerializedName("stock_quantity")
	private String stockQuantity;

	@SerializedName("id")
	private String id;

	/**
	 * Has no annotation, so Gson maps it under its Java name if such a key appears; otherwise the
	 * initializer leaves it false.
	 */
	private boolean isSelected = false;

	/**
	 * Defaults to 0, which cannot be told apart from a real first position.
	 */
	private int selectedPosition;

	public int getHasoptions(){
		return hasoptions;
	}

	public List<ConfigAttributes> getProductConfigAttributes() {
		return productConfigAttributes;
	}

	public List<ProductCustomOptionsItem> getProductCustomOptions() {
		return productCustomOptions;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public String getIsInStock(){
		return isInStock;
	}

	public String getIsShowAddToCart(){
		return isShowAddToCart;
	}

	public String getName(){
		return name;
	}

	public String getOfferLabel(){
		return offerLabel;
	}

	public String getPrice(){
		return price;
	}

	public String getProductMeasurement(){
		return productMeasurement;
	}

	public String getSpecialPrice(){
		return specialPrice;
	}

	public String getSku(){
		return sku;
	}

	public String getType(){
		return type;
	}

	public String getStockQuantity(){
		return stockQuantity;
	}

	public String getId(){
		return id;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setHasoptions(int hasoptions) {
		this.hasoptions = hasoptions;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIsInStock(String isInStock) {
		this.isInStock = isInStock;
	}

	public void setIsShowAddToCart(String isShowAddToCart) {
		this.isShowAddToCart = isShowAddToCart;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOfferLabel(String offerLabel) {
		this.offerLabel = offerLabel;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductConfigAttributes(List<ConfigAttributes> productConfigAttributes) {
		this.productConfigAttributes = productConfigAttributes;
	}

	public void setProductCustomOptions(List<ProductCustomOptionsItem> productCustomOptions) {
		this.productCustomOptions = productCustomOptions;
	}

	public void setProductMeasurement(String productMeasurement) {
		this.productMeasurement = productMeasurement;
	}

	/**
	 * The parameter is named selected, so plain assignment reaches the field without this.
	 */
	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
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

	public void setType(String type) {
		this.type = type;
	}
}
