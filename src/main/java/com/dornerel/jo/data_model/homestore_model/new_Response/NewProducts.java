/*
 * The "new_products" block: a list of ProductsListItem plus a separate total.
 */
package com.dornerel.jo.data_model.homestore_model.new_Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewProducts{

	@SerializedName("products_list")
	private List<ProductsListItem> productsList;

	/**
	 * Read as its own number, and nothing here ties it to the list's size.
	 */
	@SerializedName("total")
	private int total;

	public List<ProductsListItem> getProductsList(){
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
