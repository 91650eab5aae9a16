package com.dornerel.jo.data_model.homestore_model;

import e2.c_2;

/**
 * A banner entry pairing an image address with the category it points to.
 */
public class ImageItem{

	@c_2("banner_url")
	private String bannerUrl;

	@c_2("category_id")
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
