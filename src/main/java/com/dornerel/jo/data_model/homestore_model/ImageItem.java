/*
 * Pairs a banner image URL with a category id, both read by Gson as strings from banner_url and
 * category_id. Either one is null when its key is missing.
 */
package com.dornerel.jo.data_model.homestore_model;

import com.google.gson.annotations.SerializedName;

public class ImageItem{

	@SerializedName("banner_url")
	private String bannerUrl;

	@SerializedName("category_id")
	private String categoryId;

	public String getBannerUrl(){
		return bannerUrl;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}
