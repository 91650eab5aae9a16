package com.dornerel.jo.data_model.homestore_model;

import e2.c_2;

import java.util.List;

/**
 * A page of new products; total is an int that stays 0 when absent and need not equal the list
 * size.
 */
public class NewProducts {

	@c_2("products_list")
	private List<ProductsListItem> productsList;

	@c_2("total")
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
