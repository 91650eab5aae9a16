/*
 * Models the JSON reply of a product search, filled by Gson through the @SerializedName keys. The
 * matching products reuse the Products structure of category listings. Beside them sit popular
 * search terms, a labelled widget of product items, and status, message and sub-store fields.
 * Getters and setters only read or replace fields.
 */
package com.dornerel.jo.data_model.product_list_model;

import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchListResponse{

	@SerializedName("products")
	private Products products;

	/**
	 * Null, not empty, when the reply has no popularSearch key.
	 */
	@SerializedName("popularSearch")
	private List<String> popularSearch;

	/**
	 * The JSON key is productListLable; it must stay spelled as written here, since changing it
	 * would stop Gson from filling this field.
	 */
	@SerializedName("productListLable")
	private String productWidgetLabel;

	@SerializedName("productWidget")
	private List<FrequentlyboughtItem> productWidgets;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private String status;

	@SerializedName("substore_id")
	private String substore_id;

	public String getMessage(){
		return message;
	}

	public List<String> getPopularSearch() {
		return popularSearch;
	}

	public String getProductWidgetLabel() {
		return productWidgetLabel;
	}

	public List<FrequentlyboughtItem> getProductWidgets() {
		return productWidgets;
	}

	public Products getProducts(){
		return products;
	}

	public String getStatus(){
		return status;
	}

	public String getSubstore_id(){
		return substore_id;
	}

// ===================== SETTERS =====================

	public void setMessage(String message){
		this.message = message;
	}

	public void setPopularSearch(List<String> popularSearch) {
		this.popularSearch = popularSearch;
	}

	public void setProductWidgetLabel(String productWidgetLabel) {
		this.productWidgetLabel = productWidgetLabel;
	}

	public void setProductWidgets(List<FrequentlyboughtItem> productWidgets) {
		this.productWidgets = productWidgets;
	}

	public void setProducts(Products products){
		this.products = products;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setSubstore_id(String substore_id){
		this.substore_id = substore_id;
	}
}
