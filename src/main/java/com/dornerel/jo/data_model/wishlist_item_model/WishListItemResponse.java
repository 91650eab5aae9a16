package com.dornerel.jo.data_model.wishlist_item_model;

import json.JsonKey;

import java.util.List;

/**
 * Top-level wishlist items response; the items arrive under the JSON key "data".
 */
public class WishListItemResponse{

	@JsonKey("message")
	private String message;

	/**
	 * Null when "data" is absent; callers should check it before iterating.
	 */
	@JsonKey("data")
	private List<MultiWishListDataItem> productList;

	@JsonKey("status")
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
