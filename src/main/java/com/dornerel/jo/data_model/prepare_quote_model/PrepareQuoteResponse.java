/*
 * Receives a quote response from JSON through Gson: the products in the quote, the shipping
 * methods offered, money amounts, coupon data, currency, status and message. Shipping, coupon
 * discount and tax come in as ints while the total is a String, so code that adds these up must
 * parse the total first. Lists are null when their key is missing.
 */
package com.dornerel.jo.data_model.prepare_quote_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrepareQuoteResponse{

	@SerializedName("shipping_method")
	private List<ShippingMethodItem> shippingMethod;

	/**
	 * Gson reads these int fields with JsonReader.nextInt. A fraction such as 12.5 in the JSON
	 * makes parsing fail with a JsonSyntaxException, while a quoted whole number like "12" is
	 * accepted, and a missing key leaves 0.
	 */
	@SerializedName("shipping_amount")
	private int shippingAmount;

	@SerializedName("coupon_discount")
	private int couponDiscount;

	/**
	 * The name keeps the JSON spelling, so the getter and setter carry the underscore too.
	 */
	@SerializedName("delivery_type")
	private String delivery_type;

	@SerializedName("total_amount")
	private String totalAmount;

	@SerializedName("message")
	private String message;

	@SerializedName("product")
	private List<ProductItem> product;

	@SerializedName("status")
	private String status;

	@SerializedName("tax_amount")
	private int taxAmount;

	@SerializedName("type")
	private String type;

	@SerializedName("currency")
	private String currency;

	/**
	 * An int code, not a boolean; a missing key gives 0, the same as an explicit 0.
	 */
	@SerializedName("coupon_status")
	private int couponStatus;

	public int getCouponDiscount() {
		return couponDiscount;
	}

	public int getCouponStatus() {
		return couponStatus;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDelivery_type() {
		return delivery_type;
	}

	public String getMessage() {
		return message;
	}

	public List<ProductItem> getProduct() {
		return product;
	}

	public int getShippingAmount() {
		return shippingAmount;
	}

	public List<ShippingMethodItem> getShippingMethod() {
		return shippingMethod;
	}

	public String getStatus() {
		return status;
	}

	public int getTaxAmount() {
		return taxAmount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getType() {
		return type;
	}

	public void setCouponDiscount(int couponDiscount) {
		this.couponDiscount = couponDiscount;
	}

	public void setCouponStatus(int couponStatus) {
		this.couponStatus = couponStatus;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDelivery_type(String delivery_type) {
		this.delivery_type = delivery_type;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setProduct(List<ProductItem> product) {
		this.product = product;
	}

	public void setShippingAmount(int shippingAmount) {
		this.shippingAmount = shippingAmount;
	}

	public void setShippingMethod(List<ShippingMethodItem> shippingMethod) {
		this.shippingMethod = shippingMethod;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaxAmount(int taxAmount) {
		this.taxAmount = taxAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setType(String type) {
		this.type = type;
	}
}
