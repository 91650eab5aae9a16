/*
 * Gson model with the same three keys as Interestprofile (options, selected_value and type), so
 * both attribute groups can be read the same way. selectedValue is a plain string and nothing here
 * checks it against the options list.
 */
package com.dornerel.jo.data_model.customer_attribute_model;

import com.dornerel.jo.data_model.interest_model.OptionsItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Substitution {

	@SerializedName("options")
	private List<OptionsItem> options;

	@SerializedName("selected_value")
	private String selectedValue;

	@SerializedName("type")
	private String type;

	public List<OptionsItem> getOptions(){
		return options;
	}

	public String getSelectedValue(){
		return selectedValue;
	}

	public String getType(){
		return type;
	}

	public void setOptions(List<OptionsItem> options){
		this.options = options;
	}

	public void setSelectedValue(String selectedValue){
		this.selectedValue = selectedValue;
	}

	public void setType(String type){
		this.type = type;
	}
}
