/*
 * Models one SKU entry under an option value, as Gson reads it. The stock flag, prices, code,
 * quantity and child id are all kept as strings, and two flags are set on the object.
 */
package com.dornerel.jo.data_model.pdp_model.internal_configurable;

import com.google.gson.annotations.SerializedName;

public class SkuItem{

	@SerializedName("is_in_stock")
	private String isInStock;

	/**
	 * Prices and stock arrive as text, so any arithmetic or comparison needs parsing first. A
	 * missing key leaves the field null.
	 */
	@SerializedName("spclprice")
	private String spclprice;

	@SerializedName("price")
	private String price;

	@SerializedName("sku")
	private String sku;

	@SerializedName("stock_quantity")
	private String stockQuantity;

	@SerializedName("childId")
	private String childId;

	/**
	 * Not mapped by an annotation; they default to false and are changed through setOptionSelected
	 * and setEnabled.
	 */
	private boolean isOptionSelected = false;
	private boolean isEnabled = false;

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public String getIsInStock(){
		return isInStock;
	}

	public String getSpclprice(){
		return spclprice;
	}

	public String getPrice(){
		return price;
	}

	public String getSku(){
		return sku;
	}

	public String getStockQuantity(){
		return stockQuantity;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public boolean isOptionSelected() {
		return isOptionSelected;
	}

	public void setEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public void setIsInStock(String isInStock) {
		this.isInStock = isInStock;
	}

	public void setOptionSelected(boolean optionSelected) {
		isOptionSelected = optionSelected;
	}

	public void setPrice(String price) {
		this.price = price;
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

	@Override
	public String toString() {
		// Leaves out childId and the two flags, so they do not appear when this object is logged.
		return "SkuItem{" +
				"isInStock='" + isInStock + '\'' +
				", spclprice='" + spclprice + '\'' +
				", price='" + price + '\'' +
				", sku='" + sku + '\'' +
				", stockQuantity='" + stockQuantity + '\'' +
				'}';
	}
}
