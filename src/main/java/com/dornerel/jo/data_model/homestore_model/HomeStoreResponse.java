/*
 * Models the top level of the home-store JSON. Gson fills the cart count and customer group
 * directly, then decodes the new-product, promotion-product and store-detail objects through their
 * own @SerializedName fields. Any nested object whose key is absent stays null. The class is
 * declared without public, so only classes in this package can name it.
 */
package com.dornerel.jo.data_model.homestore_model;

import com.google.gson.annotations.SerializedName;

class HomeStoreResponse {

	/**
	 * An int, so Gson expects a number here. An absent key leaves it at 0, which reads the same as
	 * an empty cart.
	 */
	@SerializedName("cart_count")
	private int cartCount;

	@SerializedName("customerGroup")
	private String customerGroup;

	@SerializedName("new_products")
	private NewProducts newProducts;

	@SerializedName("promotion_products")
	private PromotionProducts promotionProducts;

	@SerializedName("store_details")
	private StoreDetails storeDetails;


	public int getCartCount(){
		return cartCount;
	}

	public String getCustomerGroup(){
		return customerGroup;
	}

	public NewProducts getNewProducts(){
		return newProducts;
	}

	public PromotionProducts getPromotionProducts(){
		return promotionProducts;
	}

	public StoreDetails getStoreDetails(){
		return storeDetails;
	}

	public void setCartCount(int cartCount){
		this.cartCount = cartCount;
	}

	public void setCustomerGroup(String customerGroup){
		this.customerGroup = customerGroup;
	}

	public void setNewProducts(NewProducts newProducts){
		this.newProducts = newProducts;
	}

	public void setPromotionProducts(PromotionProducts promotionProducts){
		this.promotionProducts = promotionProducts;
	}

	public void setStoreDetails(StoreDetails storeDetails){
		this.storeDetails = storeDetails;
	}
}
