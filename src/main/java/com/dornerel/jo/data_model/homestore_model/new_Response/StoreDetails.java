/*
 * Store-level settings read by Gson from "store_details": currency, customer type, flags, a store
 * list, a theme and a redirect URL. Almost every flag is kept as a string, so callers compare its
 * text. Theme leads on to the Banner data, and Currency and StoreItem come from other model
 * packages.
 */
package com.dornerel.jo.data_model.homestore_model.new_Response;

import com.dornerel.jo.data_model.store_model.StoreItem;

import com.dornerel.jo.data_model.homestore_model.Currency;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreDetails{

	@SerializedName("currency")
	private Currency currency;

	@SerializedName("customerType")
	private String customerType;

	/**
	 * Blacklist state is text; a missing key gives null, not a false value.
	 */
	@SerializedName("isBlacklisted")
	private String isBlacklisted;

	@SerializedName("store")
	private List<StoreItem> store;

	@SerializedName("theme")
	private Theme theme;

	@SerializedName("redirect_url")
	private String redirectUrl;

	/**
	 * Raw string from "manage_hiku", passed through unchanged.
	 */
	@SerializedName("manage_hiku")
	private String manageHiku;

	@SerializedName("status")
	private String status;

	/**
	 * The JSON key ends in "Flag" while the field and its accessors drop it; renaming the key in
	 * the annotation breaks the mapping.
	 */
	@SerializedName("isSubstitutionPolicyAgreedFlag")
	private String isSubstitutionPolicyAgreed;

	/**
	 * Same key-versus-field naming split as the substitution flag above.
	 */
	@SerializedName("isDobAvailableFlag")
	private String isDobAvailable;

	/**
	 * Field and accessors keep the snake-case JSON name as they are.
	 */
	@SerializedName("show_popup")
	private String show_popup;

	public Currency getCurrency(){
		return currency;
	}

	public String getCustomerType(){
		return customerType;
	}

	public String getIsBlacklisted(){
		return isBlacklisted;
	}

	public String getIsDobAvailable() {
		return isDobAvailable;
	}

	public String getIsSubstitutionPolicyAgreed() {
		return isSubstitutionPolicyAgreed;
	}

	public String getManageHiku() {
		return manageHiku;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getShow_popup() {
		return show_popup;
	}

	public String getStatus() {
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

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public void setIsBlacklisted(String isBlacklisted) {
		this.isBlacklisted = isBlacklisted;
	}

	public void setIsDobAvailable(String isDobAvailable) {
		this.isDobAvailable = isDobAvailable;
	}

	public void setIsSubstitutionPolicyAgreed(String isSubstitutionPolicyAgreed) {
		this.isSubstitutionPolicyAgreed = isSubstitutionPolicyAgreed;
	}

	public void setManageHiku(String manageHiku) {
		this.manageHiku = manageHiku;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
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
