/*
 * Carries one block of a multi-search reply, a status, title and message with the product list for
 * that block, read by Gson from the named JSON keys.
 */
package com.dornerel.jo.data_model.multisearch_model;

import com.dornerel.jo.data_model.related_product_model.RelatedProductListItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem{

	@SerializedName("message")
	private String message;

	/**
	 * Gson fills this with related-product items; it stays null, not empty, when the key is
	 * absent.
	 */
	@SerializedName("products")
	private List<RelatedProductListItem> products;


	@SerializedName("status")
	private int status;

	@SerializedName("title")
	private String title;

	public String getMessage(){
		return message;
	}

	public List<RelatedProductListItem> getProducts(){
		return products;
	}

	public int getStatus(){
		return status;
	}

	public String getTitle(){
		return title;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setProducts(List<RelatedProductListItem> products){
		this.products = products;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public void setTitle(String title){
		this.title = title;
	}
}
