/*
 * Models a related-product reply carrying a category_id, as Gson fills it from JSON. It holds two
 * product collections. One is a flat product_list of RelatedProductListItem rows. The other is
 * suggestedProducts, groups that each pair a label with their own rows of the same type. The
 * sub-store fields match those of ProductListResponse, and accessors only read or replace fields.
 */
package com.dornerel.jo.data_model.related_product_model;

import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedProductResponse{

	@SerializedName("category_id")
	private String category_id;

	@SerializedName("product_list")
	private List<RelatedProductListItem> productList;

	/**
	 * Each group holds its own list of items. A product can appear both here and in product_list,
	 * since nothing here removes duplicates.
	 */
	@SerializedName("suggestedProducts")
	private List<SuggestedProductPdpModel> suggestedProducts;

	@SerializedName("store_name")
	private String store_name;

	@SerializedName("subStoreDetails")
	private SubStoreDetails subStoreDetails;

	@SerializedName("substore_id")
	private String substore_id;

	public String getCategory_id(){
		return category_id;
	}

	public List<RelatedProductListItem> getProductList(){
		return productList;
	}

	public String getStore_name(){
		return store_name;
	}


	public SubStoreDetails getSubStoreDetails(){
		return subStoreDetails;
	}

	public String getSubstore_id(){
		return substore_id;
	}

	public List<SuggestedProductPdpModel> getSuggestedProducts() {
		return suggestedProducts;
	}

	// ===================== SETTERS =====================

	public void setCategory_id(String category_id){
		this.category_id = category_id;
	}

	public void setProductList(List<RelatedProductListItem> productList){
		this.productList = productList;
	}

	public void setStore_name(String store_name){
		this.store_name = store_name;
	}


	public void setSubStoreDetails(SubStoreDetails subStoreDetails){
		this.subStoreDetails = subStoreDetails;
	}

	public void setSubstore_id(String substore_id){
		this.substore_id = substore_id;
	}

	public void setSuggestedProducts(List<SuggestedProductPdpModel> suggestedProducts) {
		this.suggestedProducts = suggestedProducts;
	}

}
