/*
 * Holds one shipping option from the quote response as Gson reads it: carrier, code, titles,
 * price, address id and record timestamps.
 */
package com.dornerel.jo.data_model.prepare_quote_model;

import com.google.gson.annotations.SerializedName;

public class ShippingMethodItem{

	@SerializedName("carrier")
	private String carrier;

	/**
	 * Price is a whole number here, so a JSON price with a fraction fails parsing, unlike
	 * ProductItem prices, which stay as text.
	 */
	@SerializedName("price")
	private int price;

	@SerializedName("code")
	private String code;

	/**
	 * Typed as Object, so Gson fills these four with whatever JSON arrives. Null stays null, a
	 * string becomes String, a number becomes Double, an object becomes a map and an array becomes
	 * a list. Callers must check the runtime type before casting.
	 */
	@SerializedName("description")
	private Object description;

	@SerializedName("address_id")
	private int addressId;

	@SerializedName("method_title")
	private String methodTitle;

	/**
	 * The id is a String here, although ProductItem keeps its id as an int.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("updated_at")
	private Object updatedAt;

	@SerializedName("carrier_title")
	private String carrierTitle;

	@SerializedName("error_message")
	private Object errorMessage;

	@SerializedName("created_at")
	private Object createdAt;

	public int getAddressId() {
		return addressId;
	}

	public String getCarrier() {
		return carrier;
	}

	public String getCarrierTitle() {
		return carrierTitle;
	}

	public String getCode() {
		return code;
	}

	public Object getCreatedAt() {
		return createdAt;
	}

	public Object getDescription() {
		return description;
	}

	public Object getErrorMessage() {
		return errorMessage;
	}

	public String getId() {
		return id;
	}

	public String getMethodTitle() {
		return methodTitle;
	}

	public int getPrice() {
		return price;
	}

	public Object getUpdatedAt() {
		return updatedAt;
	}

	public void setAddressId(int addressId) {
		this.addressId = addressId;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setCarrierTitle(String carrierTitle) {
		this.carrierTitle = carrierTitle;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCreatedAt(Object createdAt) {
		this.createdAt = createdAt;
	}

	public void setDescription(Object description) {
		this.description = description;
	}

	public void setErrorMessage(Object errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMethodTitle(String methodTitle) {
		this.methodTitle = methodTitle;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setUpdatedAt(Object updatedAt) {
		this.updatedAt = updatedAt;
	}
}
