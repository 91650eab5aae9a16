/*
 * Holds one product-list reply as Gson fills it from JSON: each field is matched by its
 * @SerializedName key, and the getters and setters only read or replace that field with no checks.
 * The product data itself sits in the nested Products object, next to the status and sub-store
 * fields.
 */
package com.dornerel.jo.data_model.product_list_model;

import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;

import com.google.gson.annotations.SerializedName;

public class ProductListResponse {

	@SerializedName("status")
	private String status;

	@SerializedName("products")
	private Products products;

	@SerializedName("substore_id")
	private String substore_id;

	/**
	 * Null when the reply carries no subStoreDetails key, since nothing here gives it a default.
	 */
	@SerializedName("subStoreDetails")
	private SubStoreDetails subStoreDetails;

	@SerializedName("store_name")
	private String store_name;

	public Products getProducts(){
		return products;
	}

	public String getStatus(){
		return status;
	}

	public String getStore_name(){
		return store_name;
	}


	public SubStoreDetails getSubStoreDetails(){
		return subStoreDetails;
	}

	public String getSubstore_id(){
		return substore_id;
	}

// ===================== SETTERS =====================

	public void setProducts(Products products){
		this.products = products;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setStore_name(String store_name){
		this.store_name = store_name;
	}


	public void setSubStoreDetails(SubStoreDetails subStoreDetails){
		this.subStoreDetails = subStoreDetails;
	}

	public void setSubstore_id(String substore_id){
		this.substore_id = substore_id;
	}
}
