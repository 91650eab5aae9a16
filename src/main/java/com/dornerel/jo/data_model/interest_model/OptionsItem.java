/*
 * A label and value pair read by Gson, plus a local selection flag.
 */
package com.dornerel.jo.data_model.interest_model;

import com.google.gson.annotations.SerializedName;

public class OptionsItem{

	@SerializedName("label")
	private String label;

	@SerializedName("value")
	private String value;

	/**
	 * Has no annotation, so Gson maps it only from a key matching its Java name. With no such key,
	 * the initializer leaves it false until setIsselected changes it.
	 */
	private boolean isselected=false;

	public String getLabel(){
		return label;
	}

	public String getValue(){
		return value;
	}

	public boolean isselected() {
		return isselected;
	}

	public void setIsselected(boolean isselected) {
		this.isselected = isselected;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
