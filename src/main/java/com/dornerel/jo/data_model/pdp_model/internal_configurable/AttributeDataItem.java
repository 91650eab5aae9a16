/*
 * Holds one selectable value of a product option as Gson reads it from JSON. Each value carries
 * the SKU entries tied to it and a selection flag that has no explicit JSON key.
 */
package com.dornerel.jo.data_model.pdp_model.internal_configurable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttributeDataItem{

	@SerializedName("data_label")
	private String dataLabel;

	public String getDataLabel() {
		return dataLabel;
	}

	@SerializedName("selected_value")
	private String selectedValue;

	/**
	 * Null, not empty, when the JSON has no sku key or sends null for it.
	 */
	@SerializedName("sku")
	private List<SkuItem> sku;

	private boolean isSelected;

	@SerializedName("swatch_value")
	private String swatch_value;

	public boolean getIsSelected() {
		return isSelected;
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	public List<SkuItem> getSku() {
		return sku;
	}

	public String getSwatch_value() {
		return swatch_value;
	}

	public void setDataLabel(String dataLabel) {
		this.dataLabel = dataLabel;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	public void setSku(List<SkuItem> sku) {
		this.sku = sku;
	}

	public void setSwatch_value(String swatch_value) {
		this.swatch_value = swatch_value;
	}

	@Override
	public String toString() {
		return "AttributeDataItem{" +
				"dataLabel='" + dataLabel + '\'' +
				", selectedValue='" + selectedValue + '\'' +
				", sku=" + sku +
				", isSelected=" + isSelected +
				", swatch_value='" + swatch_value + '\'' +
				'}';
	}
}
