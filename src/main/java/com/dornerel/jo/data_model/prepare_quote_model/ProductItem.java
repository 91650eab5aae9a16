/*
 * Maps one product line of the quote response from JSON via Gson: identifiers, name, image link,
 * measurement, price, quantity, stock option, and per-line status and message. Only id is numeric;
 * everything else, price and quantity included, stays as the text the server sent. Missing keys
 * give null, while a missing id gives 0.
 */
package com.dornerel.jo.data_model.prepare_quote_model;

import com.google.gson.annotations.SerializedName;

public class ProductItem{

	/**
	 * Quantity is text, so turning it into a count needs parsing. A null here means the key was
	 * absent or null.
	 */
	@SerializedName("quantity")
	private String quantity;

	@SerializedName("child_id")
	private String childId;

	@SerializedName("is_in_stock_option")
	private String isInStockOption;

	@SerializedName("name")
	private String name;

	/**
	 * Being an int, the id cannot be null: 0 stands for both an absent key and a real id of 0.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("sku")
	private String sku;

	/**
	 * These two describe the line itself, separate from the message and status on
	 * PrepareQuoteResponse.
	 */
	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private String status;

	@SerializedName("product_measurement")
	private String productMeasurement;

	@SerializedName("imageurl")
	private String imageurl;

	@SerializedName("price")
	private String price;

	@SerializedName("type")
	private String type;

	public String getChildId() {
		return childId;
	}

	public int getId() {
		return id;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getIsInStockOption() {
		return isInStockOption;
	}

	public String getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getProductMeasurement() {
		return productMeasurement;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSku() {
		return sku;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setIsInStockOption(String isInStockOption) {
		this.isInStockOption = isInStockOption;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductMeasurement(String productMeasurement) {
		this.productMeasurement = productMeasurement;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Lists every field, so a logged product shows its full state.
		return "ProductItem{" +
				"quantity='" + quantity + '\'' +
				", childId='" + childId + '\'' +
				", isInStockOption='" + isInStockOption + '\'' +
				", name='" + name + '\'' +
				", id=" + id +
				", sku='" + sku + '\'' +
				", message='" + message + '\'' +
				", status='" + status + '\'' +
				", imageurl='" + imageurl + '\'' +
				", price='" + price + '\'' +
				", type='" + type + '\'' +
				'}';
	}
}
