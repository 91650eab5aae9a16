/*
 * Pairs the Banner block with a Logo from the parent package, read by Gson from "banner" and
 * "logo".
 */
package com.dornerel.jo.data_model.homestore_model.new_Response;

import com.dornerel.jo.data_model.homestore_model.Logo;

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
