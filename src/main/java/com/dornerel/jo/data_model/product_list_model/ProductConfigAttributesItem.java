/*
 * Gson model for one configurable attribute value of a product in a list. It holds identifiers,
 * sku, prices, stock fields, labels, a selected value, a currency symbol, a shipping number and a
 * type. Every field except shipping is a String, so any numeric or yes/no meaning is left to the
 * caller to parse.
 */
package com.dornerel.jo.data_model.product_list_model;

import com.google.gson.annotations.SerializedName;

public class ProductConfigAttributesItem{

	/**
	 * The field is named data but binds to the JSON key data_label; the getter and setter keep the
	 * field's name.
	 */
	@SerializedName("data_label")
	private String data;

	@SerializedName("id")
	private String id;

	/**
	 * Prices stay as text. Gson stores a JSON number like 12.5 as "12.5", so comparing or summing
	 * prices needs a parse by the caller.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("sku")
	private String sku;

	@SerializedName("stock_quantity")
	private String stockQuantity;

	@SerializedName("spclprice")
	private String spclprice;

	@SerializedName("label")
	private String label;

	@SerializedName("selected_value")
	private String selectedValue;

	/**
	 * A text flag, not a boolean, so callers must compare strings rather than test true or false.
	 */
	@SerializedName("is_in_stock")
	private String isInStock;

	@SerializedName("is_required")
	private String isRequired;

	@SerializedName("currencysymbol")
	private String currencysymbol;

	@SerializedName("product_attribute_id")
	private String productAttributeId;

	@SerializedName("name")
	private String name;

	/**
	 * The only int field: a missing key yields 0, and a fractional value makes Gson fail the
	 * parse.
	 */
	@SerializedName("shipping")
	private int shipping;

	@SerializedName("type")
	private String type;


	public void setData(String data){
		this.data = data;
	}

	public String getData(){
		return data;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setSku(String sku){
		this.sku = sku;
	}

	public String getSku(){
		return sku;
	}

	public void setStockQuantity(String stockQuantity){
		this.stockQuantity = stockQuantity;
	}

	public String getStockQuantity(){
		return stockQuantity;
	}

	public void setSpclprice(String spclprice){
		this.spclprice = spclprice;
	}

	public String getSpclprice(){
		return spclprice;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getLabel(){
		return label;
	}

	public void setSelectedValue(String selectedValue){
		this.selectedValue = selectedValue;
	}

	public String getSelectedValue(){
		return selectedValue;
	}

	public void setIsInStock(String isInStock){
		this.isInStock = isInStock;
	}

	public String getIsInStock(){
		return isInStock;
	}

	public void setIsRequired(String isRequired){
		this.isRequired = isRequired;
	}

	public String getIsRequired(){
		return isRequired;
	}

	public void setCurrencysymbol(String currencysymbol){
		this.currencysymbol = currencysymbol;
	}

	public String getCurrencysymbol(){
		return currencysymbol;
	}

	public void setProductAttributeId(String productAttributeId){
		this.productAttributeId = productAttributeId;
	}

	public String getProductAttributeId(){
		return productAttributeId;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setShipping(int shipping){
		this.shipping = shipping;
	}

	public int getShipping(){
		return shipping;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

}
