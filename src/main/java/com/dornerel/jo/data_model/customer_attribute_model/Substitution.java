package com.dornerel.jo.data_model.customer_attribute_model;

import e2.c_2;

import java.util.List;

/**
 * An attribute with the same fields as Interestprofile: options, the selected value, and a type.
 */
public class Substitution {

	@c_2("options")
	private List<OptionsItem> options;

	@c_2("selected_value")
	private String selectedValue;

	@c_2("type")
	private String type;

	/**
	 * Returns the stored list itself, not a copy. It may be null.
	 */
	public List<OptionsItem> getOptions(){
		return options;
	}

	/**
	 * Nothing here checks this value against the options list.
	 */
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
