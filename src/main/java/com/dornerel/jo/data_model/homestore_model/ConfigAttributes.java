package com.dornerel.jo.data_model.homestore_model;

import e2.c_2;

/**
 * One configurable attribute of a product. Every field is kept as a String, including price, stock
 * quantity and the in-stock and required flags, so callers must parse them and handle null or
 * non-numeric text.
 */
public class ConfigAttributes{

	@c_2("data_label")
	private String dataLabel;

	@c_2("id")
	private String id;

	@c_2("is_in_stock")
	private String isInStock;

	@c_2("is_required")
	private String isRequired;

	@c_2("label")
	private String label;

	@c_2("name")
	private String name;

	@c_2("price")
	private String price;

	@c_2("product_attribute_id")
	private String productAttributeId;

	@c_2("product_attribute_type")
	private String productAttributeType;

	@c_2("selected_value")
	private String selectedValue;

	@c_2("sku")
	private String sku;

	/**
	 * Bound to the key "spclprice", which differs from the "special_price" key used on the product
	 * itself.
	 */
	@c_2("spclprice")
	private String spclprice;

	/**
	 * A String, not a number, so a missing key gives null rather than zero.
	 */
	@c_2("stock_quantity")
	private String stockQuantity;

	@c_2("type")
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
