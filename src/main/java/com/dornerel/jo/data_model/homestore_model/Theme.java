package com.dornerel.jo.data_model.homestore_model;

import e2.c_2;

/**
 * Groups the banner and logo; either one is null when its key is absent.
 */
public class Theme{

	@c_2("banner")
	private Banner banner;

	@c_2("logo")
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
