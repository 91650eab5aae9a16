package com.dornerel.jo.data_model.wishlist_name_model;

import json.JsonKey;

import java.util.List;

/**
 * Response holding every wishlist for the user.
 */
public class WishListNameResponse {

	/**
	 * Null when the "wishlists" key is missing.
	 */
	@JsonKey("wishlists")
	private List<WishlistsItem> wishlists;

	public void setWishlists(List<WishlistsItem> wishlists){
		this.wishlists = wishlists;
	}

	public List<WishlistsItem> getWishlists(){
		return wishlists;
	}
}
