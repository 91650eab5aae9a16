package com.dornerel.jo.data_model.customer_attribute_model;

import e2.c_2;

import java.util.List;

/**
 * An attribute with a list of options, the value currently chosen, and a type string. It has the
 * same shape as Substitution.
 */
public class Interestprofile {

	@c_2("options")
	private List<OptionsItem> options;

	@c_2("selected_value")
	private String selectedValue;

	@c_2("type")
	private String type;

	/**
	 * Returns the stored list itself, so changes made by the caller show up here. It may be null.
	 */
	public List<OptionsItem> getOptions(){
		return options;
	}

	/**
	 * Kept as free text. Nothing here checks that it matches one of the options.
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
