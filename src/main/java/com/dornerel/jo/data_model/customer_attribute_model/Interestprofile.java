/*
 * Gson model of one selectable attribute: a list of options, the chosen value as a string and a
 * type tag. It reuses OptionsItem from the interest model package, so this class and Substitution
 * share the same option shape.
 */
package com.dornerel.jo.data_model.customer_attribute_model;

import com.dornerel.jo.data_model.interest_model.OptionsItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Interestprofile {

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
