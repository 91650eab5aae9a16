/*
 * Gson builds one of these for each entry of the product_config_attributes array read into
 * ProductsListItem, copying fourteen JSON keys into String fields through the @SerializedName
 * mappings. Every value stays text, including price, stock quantity and the in-stock and required
 * flags, so callers must parse numbers or compare flag strings themselves. The key set matches
 * ProductCustomOptionsItem field for field, yet the two are separate types and cannot be swapped
 * for one another.
 */
package com.dornerel.jo.data_model.homestore_model;

import com.google.gson.annotations.SerializedName;

public class ConfigAttributes{

	@SerializedName("data_label")
	private String dataLabel;

	@SerializedName("id")
	private String id;

	/**
	 * Kept as a String, so an in-stock check compares text rather than a boolean. A missing key
	 * yields null, not false.
	 */
	@SerializedName("is_in_stock")
	private String isInStock;

	@SerializedName("is_required")
	private String isRequired;

	@SerializedName("label")
	private String label;

	@SerializedName("name")
	private String name;

	@SerializedName("price")
	private String price;

	@SerializedName("product_attribute_id")
	private String productAttributeId;

	@SerializedName("product_attribute_type")
	private String productAttributeType;

	/**
	 * Starts with the value Gson reads and can be overwritten later through setSelectedValue.
	 * Nothing here checks what value is stored.
	 */
	@SerializedName("selected_value")
	private String selectedValue;

	@SerializedName("sku")
	private String sku;

	/**
	 * The JSON key is spclprice, separate from price. Both stay strings, and neither is parsed
	 * here.
	 */
	@SerializedName("spclprice")
	private String spclprice;

	/**
	 * Stock count as text. Integer.parseInt on it throws NumberFormatException for null, empty or
	 * non-numeric values.
	 */
	@SerializedName("stock_quantity")
	private String stockQuantity;

	@SerializedName("type")
	private String type;

	public String getDataLabel(){
		return dataLabel;
	}

	public String getId(){
		return id;
	}

	public String getIsInStock(){
		return isInStock;
	}

	public String getIsRequired(){
		return isRequired;
	}

	public String getLabel(){
		return label;
	}

	public String getName(){
		return name;
	}

	public String getPrice(){
		return price;
	}

	public String getProductAttributeId(){
		return productAttributeId;
	}

	public String getProductAttributeType(){
		return productAttributeType;
	}

	public String getSelectedValue(){
		return selectedValue;
	}

	public String getSku(){
		return sku;
	}

	public String getSpclprice(){
		return spclprice;
	}

	public String getStockQuantity(){
		return stockQuantity;
	}

	public String getType(){
		return type;
	}

	public void setDataLabel(String dataLabel) {
		this.dataLabel = dataLabel;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsInStock(String isInStock) {
		this.isInStock = isInStock;
	}

	public void setIsRequired(String isRequired) {
		this.isRequired = isRequired;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductAttributeId(String productAttributeId) {
		this.productAttributeId = productAttributeId;
	}

	public void setProductAttributeType(String productAttributeType) {
		this.productAttributeType = productAttributeType;
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setSpclprice(String spclprice) {
		this.spclprice = spclprice;
	}

	public void setStockQuantity(String stockQuantity) {
		this.stockQuantity = stockQuantity;
	}

	public void setType(String type) {
		this.type = type;
	}
}
