/*
 * Wraps the new-products object: products_list becomes ProductsListItem objects and total becomes
 * an int. The total is read from JSON on its own, so it need not equal the list's size.
 */
package com.dornerel.jo.data_model.homestore_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewProducts {

	@SerializedName("products_list")
	private List<ProductsListItem> productsList;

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
