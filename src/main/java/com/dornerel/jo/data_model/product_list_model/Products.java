/*
 * Carries one page of category listing data from JSON via Gson: counts, category identity and
 * level, child categories, product rows, filters and an age-consent flag. Accessors hand back the
 * stored references and values unchanged, and list getters return the same list object, so a
 * change made through them is seen by every holder of this instance.
 */
package com.dornerel.jo.data_model.product_list_model;

import com.dornerel.jo.data_model.menu_model.ChildrenItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Products{

	@SerializedName("total")
	private int total;

	@SerializedName("category_id")
	private String category_id;

	@SerializedName("child_categories")
	private List<ChildrenItem> childCategory;

	@SerializedName("category_name")
	private String categoryName;

	/**
	 * Starts at 0 and stays 0 when the JSON has no category_level key; the explicit initializer
	 * matches the int default.
	 */
	@SerializedName("category_level")
	private int category_level = 0;

	@SerializedName("product_list")
	private List<ProductListItemForPage> productList;

	@SerializedName("ageConsent")
	private int isAgeConsent;

	@SerializedName("filters")
	private List<AppliedFilterItem> filters;

	public String getCategoryName(){
		return categoryName;
	}

	public String getCategory_id(){
		return category_id;
	}

	public int getCategory_level(){
		return category_level;
	}

	public List<ChildrenItem> getChildCategory() {
		return childCategory;
	}

	public List<ProductListItemForPage> getProductList(){
		return productList;
	}

	public int getTotal(){
		return total;
	}

	public List<AppliedFilterItem> getFilters() {
		return filters;
	}




	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public void setCategory_id(String category_id){
		this.category_id = category_id;
	}

	public void setCategory_level(int category_level){
		this.category_level = category_level;
	}

	public void setChildCategory(List<ChildrenItem> childCategory) {
		this.childCategory = childCategory;
	}

	public void setProductList(List<ProductListItemForPage> productList){
		this.productList = productList;
	}

	public void setTotal(int total){
		this.total = total;
	}

	public void setFilters(List<AppliedFilterItem> filters) {
		this.filters = filters;
	}

	public int getIsAgeConsent() {
		return isAgeConsent;
	}

	public void setIsAgeConsent(int isAgeConsent) {
		this.isAgeConsent = isAgeConsent;
	}


	/**
	 * Prints only total, categoryName, productList and isAgeConsent, e.g. Products{total=3,
	 * categoryName='Dairy', productList=[...], isAgeConsent='1'}; the other fields are left out.
	 */
	@Override
	public String toString(){
		return
				"Products{" +
						"total=" + total +
						", categoryName='" + categoryName + '\'' +
						", productList=" + productList +
						", isAgeConsent='" + isAgeConsent + '\'' +
						"}";
	}
}
