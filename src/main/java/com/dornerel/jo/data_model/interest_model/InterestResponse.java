/*
 * Wraps a single Interestprofile object, from the customer attribute model, under the JSON key
 * "interestprofile". It has no other fields.
 */
package com.dornerel.jo.data_model.interest_model;

import com.dornerel.jo.data_model.customer_attribute_model.Interestprofile;

import com.google.gson.annotations.SerializedName;

public class InterestResponse{

	@SerializedName("interestprofile")
	private Interestprofile interestprofile;

	public Interestprofile getInterestprofile(){
		return interestprofile;
	}

	public void setInterestprofile(Interestprofile interestprofile) {
		this.interestprofile = interestprofile;
	}
}
