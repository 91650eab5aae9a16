/*
 * Root object Gson fills from the home store reply. It holds a cart count, a customer group, and
 * two product blocks of the same shape (NewProducts, PromotionProducts) that both list
 * ProductsListItem. It also holds StoreDetails, which leads on through Theme to Banner and
 * BannerItem. Any key missing from the JSON leaves its field null, or 0 for the count.
 */
package com.dornerel.jo.data_model.homestore_model.new_Response;

import com.google.gson.annotations.SerializedName;

public class NewHomeStoreResponse{

	/**
	 * Read as an int, so a missing key gives 0, the same as an empty cart.
	 */
	@SerializedName("cart_count")
	private int cartCount;

	@SerializedName("customerGroup")
	private String customerGroup;

	@SerializedName("new_products")
	private NewProducts newProducts;

	@SerializedName("promotion_products")
	private PromotionProducts promotionProducts;

	/**
	 * Branch for store-level settings; check for null before walking down to theme or currency.
	 */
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

	public void setCartCount(int cartCount) {
		this.cartCount = cartCount;
	}

	public void setCustomerGroup(String customerGroup) {
		this.customerGroup = customerGroup;
	}

	public void setNewProducts(NewProducts newProducts) {
		this.newProducts = newProducts;
	}

	public void setPromotionProducts(PromotionProducts promotionProducts) {
		this.promotionProducts = promotionProducts;
	}

	public void setStoreDetails(StoreDetails storeDetails) {
		this.storeDetails = storeDetails;
	}
}
