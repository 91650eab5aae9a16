/*
 * Package-private Gson model for one attribute value entry. It holds labels, index and id values,
 * an attribute code and id, a default-value flag, and two integer fields for percent and pricing
 * value. It only stores what Gson fills in; nothing is computed.
 */
package com.dornerel.jo.data_model.product_list_model;

import com.google.gson.annotations.SerializedName;

class Data{

	@SerializedName("store_label")
	private String storeLabel;

	@SerializedName("label")
	private String label;

	/**
	 * An int rather than a boolean, so a missing key gives 0. A fractional JSON number such as 2.5
	 * makes Gson throw while parsing.
	 */
	@SerializedName("is_percent")
	private int isPercent;

	/**
	 * Follows the same int rules as isPercent: 10 parses to 10, while 10.5 fails the whole Gson
	 * call.
	 */
	@SerializedName("pricing_value")
	private int pricingValue;

	/**
	 * These ids stay as text, so a numeric JSON value like 42 is stored as "42".
	 */
	@SerializedName("value_index")
	private String valueIndex;

	@SerializedName("value_id")
	private String valueId;

	@SerializedName("attribute_code")
	private String attributeCode;

	@SerializedName("frontend_label")
	private String frontendLabel;

	@SerializedName("attribute_id")
	private String attributeId;

	/**
	 * A missing key leaves this false.
	 */
	@SerializedName("use_default_value")
	private boolean useDefaultValue;

	@SerializedName("product_super_attribute_id")
	private String productSuperAttributeId;

	public void setStoreLabel(String storeLabel){
		this.storeLabel = storeLabel;
	}

	public String getStoreLabel(){
		return storeLabel;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getLabel(){
		return label;
	}

	public void setIsPercent(int isPercent){
		this.isPercent = isPercent;
	}

	public int getIsPercent(){
		return isPercent;
	}

	public void setPricingValue(int pricingValue){
		this.pricingValue = pricingValue;
	}

	public int getPricingValue(){
		return pricingValue;
	}

	public void setValueIndex(String valueIndex){
		this.valueIndex = valueIndex;
	}

	public String getValueIndex(){
		return valueIndex;
	}

	public void setValueId(String valueId){
		this.valueId = valueId;
	}

	public String getValueId(){
		return valueId;
	}

	public void setAttributeCode(String attributeCode){
		this.attributeCode = attributeCode;
	}

	public String getAttributeCode(){
		return attributeCode;
	}

	public void setFrontendLabel(String frontendLabel){
		this.frontendLabel = frontendLabel;
	}

	public String getFrontendLabel(){
		return frontendLabel;
	}

	public void setAttributeId(String attributeId){
		this.attributeId = attributeId;
	}

	public String getAttributeId(){
		return attributeId;
	}

	public void setUseDefaultValue(boolean useDefaultValue){
		this.useDefaultValue = useDefaultValue;
	}

	public boolean isUseDefaultValue(){
		return useDefaultValue;
	}

	public void setProductSuperAttributeId(String productSuperAttributeId){
		this.productSuperAttributeId = productSuperAttributeId;
	}

	public String getProductSuperAttributeId(){
		return productSuperAttributeId;
	}
}
