/*
 * Wraps the "wishlists" array of a reply; the list is null when that key is absent.
 */
package com.dornerel.jo.data_model.wishlist_name_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishListNameResponse {

	@SerializedName("wishlists")
	private List<WishlistsItem> wishlists;

	public void setWishlists(List<WishlistsItem> wishlists){
		this.wishlists = wishlists;
	}

	public List<WishlistsItem> getWishlists(){
		return wishlists;
	}
}
