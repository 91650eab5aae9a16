/*
 * Pairs the theme's banner and logo objects decoded by Gson. Banner is imported from new_Response
 * and Logo comes from this package, and either is null if its key is absent.
 */
package com.dornerel.jo.data_model.homestore_model;

import com.dornerel.jo.data_model.homestore_model.new_Response.Banner;

import com.google.gson.annotations.SerializedName;

public class Theme{

	@SerializedName("banner")
	private Banner banner;

	@SerializedName("logo")
	private Logo logo;

	public Banner getBanner(){
		return banner;
	}

	public Logo getLogo(){
		return logo;
	}

	public void setBanner(Banner banner) {
		this.banner = banner;
	}

	public void setLogo(Logo logo) {
		this.logo = logo;
	}
}
