/*
 * Gson maps one JSON object with governorate_id and governorate_name keys onto this holder. Both
 * values stay strings, and a missing key leaves its field null.
 */
package com.dornerel.jo.data_model.governrate_model;

import com.google.gson.annotations.SerializedName;

public class GovernorateItem{

	@SerializedName("governorate_id")
	private String governorateId;

	@SerializedName("governorate_name")
	private String governorateName;

	public String getGovernorateId(){
		return governorateId;
	}

	public String getGovernorateName(){
		return governorateName;
	}

	public void setGovernorateId(String governorateId) {
		this.governorateId = governorateId;
	}

	public void setGovernorateName(String governorateName) {
		this.governorateName = governorateName;
	}
}
