/*
 * Carries one product as Gson reads it from a JSON reply, with pricing, stock, image and type
 * fields plus nested lists of lifestyle icons, configurable attributes and custom options taken
 * from the product-detail model. The class only stores values; any parsing of the string amounts
 * or flags happens in callers, and each getter hands back the stored reference.
 */
package com.dornerel.jo.data_model.multisearch_model;

import com.dornerel.jo.data_model.pdp_model.CustomOptionItem;
import com.dornerel.jo.data_model.pdp_model.LifestyleIconsItem;
import com.dornerel.jo.data_model.pdp_model.ProductConfigAttributesItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductsItem{

	@SerializedName("currencysymbol")
	private String currencysymbol;

	/**
	 * Read as an int, so a non-numeric JSON value makes Gson fail the whole parse; a missing key
	 * leaves 0.
	 */
	@SerializedName("hasoptions")
	private int hasoptions;

	@SerializedName("id")
	private String id;

	@SerializedName("image_url")
	private String imageUrl;

	/**
	 * Stock state arrives as text rather than a boolean, so callers compare the string themselves.
	 */
	@SerializedName("is_in_stock")
	private String isInStock;

	/**
	 * The three list fields use the product-detail types, so a change to those classes changes how
	 * this product parses too; each list is null when its key is missing.
	 */
	@SerializedName("lifestyle_icons")
	private List<LifestyleIconsItem> lifestyleIcons;

	@SerializedName("name")
	private String name;

	@SerializedName("offer_label")
	private String offerLabel;

	/**
	 * Price and special price are both strings; any sum or comparison needs the caller to parse
	 * them, and an empty or non-numeric value must be handled there.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("product_config_attributes")
	private List<ProductConfigAttributesItem> productConfigAttributes;

	@SerializedName("product_custom_options")
	private List<CustomOptionItem> productCustomOptions;

	@SerializedName("product_measurement")
	private String productMeasurement;

	@SerializedName("sku")
	private String sku;

	@SerializedName("spclprice")
	private String spclprice;

	/**
	 * Quantity is a string as well, kept exactly as sent in the JSON.
	 */
	@SerializedName("stock_quantity")
	private String stockQuantity;

	@SerializedName("type")
	private String type;

	public String getCurrencysymbol(){
		return currencysymbol;
	}

	public int getHasoptions(){
		return hasoptions;
	}

	public String getId(){
		return id;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public String getIsInStock(){
		return isInStock;
	}

	public List<LifestyleIconsItem> getLifestyleIcons(){
		return lifestyleIcons;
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

	/**
	 * Returns the held list itself, so adding to or removing from it changes this object.
	 */
	public List<ProductConfigAttributesItem> getProductConfigAttributes(){
		return productConfigAttributes;
	}

	public List<CustomOptionItem> getProductCustomOptions(){
		return productCustomOptions;
	}

	public String getProductMeasurement(){
		return productMeasurement;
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

	public void setCurrencysymbol(String currencysymbol){
		this.currencysymbol = currencysymbol;
	}

	public void setHasoptions(int hasoptions){
		this.hasoptions = hasoptions;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	public void setIsInStock(String isInStock){
		this.isInStock = isInStock;
	}

	public void setLifestyleIcons(List<LifestyleIconsItem> lifestyleIcons){
		this.lifestyleIcons = lifestyleIcons;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setOfferLabel(String offerLabel){
		this.offerLabel = offerLabel;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public void setProductConfigAttributes(List<ProductConfigAttributesItem> productConfigAttributes){
		this.productConfigAttributes = productConfigAttributes;
	}

	public void setProductCustomOptions(List<CustomOptionItem> productCustomOptions){
		this.productCustomOptions = productCustomOptions;
	}

	public void setProductMeasurement(String productMeasurement){
		this.productMeasurement = productMeasurement;
	}

	public void setSku(String sku){
		this.sku = sku;
	}

	public void setSpclprice(String spclprice){
		this.spclprice = spclprice;
	}

	public void setStockQuantity(String stockQuantity){
		this.stockQuantity = stockQuantity;
	}

	public void setType(String type){
		this.type = type;
	}
}
