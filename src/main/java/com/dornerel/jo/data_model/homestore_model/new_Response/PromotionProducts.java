/*
 * The "promotion_products" block, the same shape and keys as NewProducts but a distinct type.
 */
package com.dornerel.jo.data_model.homestore_model.new_Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionProducts{

	@SerializedName("products_list")
	private List<ProductsListItem> productsList;

	/**
	 * Read independently of the list, so it may differ from the list's size.
	 */
	@SerializedName("total")
	private int total;

	public List<ProductsListItem > getProductsList(){
		return productsList;
	}

	public int getTotal(){
		return total;
	}

	public void setProductsList(List<ProductsListItem> productsList) {
		this.productsList = productsList;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
