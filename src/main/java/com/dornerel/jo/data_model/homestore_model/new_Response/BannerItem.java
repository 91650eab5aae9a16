/*
 * One image entry inside Banner's "image" list, read by Gson. It holds four string values:
 * category id, banner id, image path and type.
 */
package com.dornerel.jo.data_model.homestore_model.new_Response;

import com.google.gson.annotations.SerializedName;

public class BannerItem{

	/**
	 * Ids arrive and stay as strings, so numeric use needs parsing first.
	 */
	@SerializedName("banner_category_id")
	private String bannerCategoryId;

	@SerializedName("banner_id")
	private String bannerId;

	/**
	 * Holds whatever the JSON carries under "banner_img", and null if the key is missing.
	 */
	@SerializedName("banner_img")
	private String bannerImg;

	@SerializedName("banner_type")
	private String bannerType;

	public String getBannerCategoryId(){
		return bannerCategoryId;
	}

	public String getBannerId(){
		return bannerId;
	}

	public String getBannerImg(){
		return bannerImg;
	}

	public String getBannerType(){
		return bannerType;
	}

	public void setBannerCategoryId(String bannerCategoryId) {
		this.bannerCategoryId = bannerCategoryId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public void setBannerImg(String bannerImg) {
		this.bannerImg = bannerImg;
	}

	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}
}
