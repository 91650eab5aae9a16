/*
 * Holds one option picked for an ordered item: the attribute label and value, the attribute id and
 * the chosen value, all strings read by Gson.
 */
package com.dornerel.jo.data_model.my_orders_model;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable, so an instance can go into an Intent or Bundle as a Serializable extra; every
 * field is a String, so default Java serialization covers it.
 */
public class SelectedOptions implements java.io.Serializable {

	@SerializedName("attribute_label")
	private String attributeLabel;

	@SerializedName("attribute_value")
	private String attributeValue;

	@SerializedName("productAttributeId")
	private String productAttributeId;

	@SerializedName("selected_value")
	private String selectedValue;

	public String getAttributeLabel(){
		return attributeLabel;
	}

	public String getAttributeValue(){
		return attributeValue;
	}

	public String getProductAttributeId(){
		return productAttributeId;
	}

	public String getSelectedValue(){
		return selectedValue;
	}

	public void setAttributeLabel(String attributeLabel){
		this.attributeLabel = attributeLabel;
	}

	public void setAttributeValue(String attributeValue){
		this.attributeValue = attributeValue;
	}

	public void setProductAttributeId(String productAttributeId){
		this.productAttributeId = productAttributeId;
	}

	public void setSelectedValue(String selectedValue){
		this.selectedValue = selectedValue;
	}
}
