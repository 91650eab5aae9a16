/*
 * Holds the store_details object. Gson decodes currency and theme into nested objects, the store
 * array into StoreItem entries, and the remaining flags and URLs as plain strings. The fields keep
 * the JSON's snake_case names, so the accessors are getRedirect_url, getShow_popup and so on.
 */
package com.dornerel.jo.data_model.homestore_model;

import com.dornerel.jo.data_model.store_model.StoreItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreDetails {

	@SerializedName("currency")
	private Currency currency;

	/**
	 * Named exactly as its JSON key. The value stays a string and is not turned into a boolean.
	 */
	@SerializedName("manage_hiku")
	private String manage_hiku;

	@SerializedName("redirect_url")
	private String redirect_url;

	/**
	 * Flag kept as text. A missing key leaves null rather than any default.
	 */
	@SerializedName("show_popup")
	private String show_popup;

	@SerializedName("status")
	private String status;

	/**
	 * Elements are StoreItem from store_model, not a type in this package. The list is null if the
	 * key is absent.
	 */
	@SerializedName("store")
	private List<StoreItem> store;

	@SerializedName("theme")
	private Theme theme;

	public Currency getCurrency(){
		return currency;
	}

	public String getManage_hiku(){
		return manage_hiku;
	}

	public String getRedirect_url(){
		return redirect_url;
	}

	public String getShow_popup(){
		return show_popup;
	}

	public String getStatus(){
		return status;
	}

	public List<StoreItem> getStore(){
		return store;
	}

	public Theme getTheme(){
		return theme;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setManage_hiku(String manage_hiku) {
		this.manage_hiku = manage_hiku;
	}

	public void setRedirect_url(String redirect_url) {
		this.redirect_url = redirect_url;
	}

	public void setShow_popup(String show_popup) {
		this.show_popup = show_popup;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStore(List<StoreItem> store) {
		this.store = store;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}
}
