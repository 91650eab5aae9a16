/*
 * Wraps a wishlist-items reply: a message, a status string and the item list from the "data" key.
 * Gson fills them, and any key the reply lacks leaves its field null.
 */
package com.dornerel.jo.data_model.wishlist_item_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishListItemResponse{

	@SerializedName("message")
	private String message;

	/**
	 * The JSON key is "data", but the Java name is productList, so code must use the accessors
	 * rather than the key name.
	 */
	@SerializedName("data")
	private List<MultiWishListDataItem> productList;

	@SerializedName("status")
	private String status;

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setProductList(List<MultiWishListDataItem> productList){
		this.productList = productList;
	}

	public List<MultiWishListDataItem> getProductList(){
		return productList;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
