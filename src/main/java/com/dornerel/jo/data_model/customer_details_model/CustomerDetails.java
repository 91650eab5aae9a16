/*
 * Gson model of a customer's account record, covering identity, contact, loyalty and consent
 * values read from both snake_case and camelCase JSON keys. Flags such as is_verified, is_owner
 * and is_loyalty_verified are strings rather than booleans, so callers compare their text.
 * ageConsent is the only numeric field.
 */
package com.dornerel.jo.data_model.customer_details_model;

import com.google.gson.annotations.SerializedName;

public class CustomerDetails {
	/**
	 * String flag: Gson turns a JSON boolean such as true into the text "true", so checks must
	 * compare strings instead of relying on a boolean.
	 */
	@SerializedName("is_verified")
	private String isVerified;

	@SerializedName("is_owner")
	private String isOwner;

	@SerializedName("password")
	private String password;

	@SerializedName("loyalty_card_number")
	private String loyaltyCardNumber;

	@SerializedName("email")
	private String email;

	@SerializedName("status")
	private String status;

	@SerializedName("newsLetterSubscription")
	private String newsLetterSubscription;

	@SerializedName("firstname")
	private String firstname;

	@SerializedName("id")
	private String id;

	/**
	 * Primitive int: when the key is absent Gson leaves it at 0, so 0 cannot tell a missing value
	 * from an explicit zero.
	 */
	@SerializedName("ageConsent")
	private int ageConsent;

	/**
	 * The field name keeps the JSON's snake_case, which is why its accessors are
	 * getIs_loyalty_verified and setIs_loyalty_verified.
	 */
	@SerializedName("is_loyalty_verified")
	private String is_loyalty_verified;

	public String getIsVerified() {
		return isVerified;
	}

	public void setIsVerified(String isVerified) {
		this.isVerified = isVerified;
	}

	public String getIsOwner() {
		return isOwner;
	}

	public void setIsOwner(String isOwner) {
		this.isOwner = isOwner;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLoyaltyCardNumber() {
		return loyaltyCardNumber;
	}

	public void setLoyaltyCardNumber(String loyaltyCardNumber) {
		this.loyaltyCardNumber = loyaltyCardNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNewsLetterSubscription() {
		return newsLetterSubscription;
	}

	public void setNewsLetterSubscription(String newsLetterSubscription) {
		this.newsLetterSubscription = newsLetterSubscription;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getAgeConsent() {
		return ageConsent;
	}

	public void setAgeConsent(int ageConsent) {
		this.ageConsent = ageConsent;
	}

	public String getIs_loyalty_verified() {
		return is_loyalty_verified;
	}

	public void setIs_loyalty_verified(String is_loyalty_verified) {
		this.is_loyalty_verified = is_loyalty_verified;
	}

	/**
	 * Declared after the other accessors. Gson maps by annotation, not by position, so this
	 * placement has no effect on reading.
	 */
	@SerializedName("lastname")
	private String lastname;

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

}
