/*
 * Describes one product option group read from JSON by Gson: its id, label, title and the list of
 * AttributeDataItem values a shopper can choose from. Two flags on the object hold selection and
 * error state.
 */
package com.dornerel.jo.data_model.pdp_model.internal_configurable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewConfigurableItem{

	/**
	 * Kept as a String, unlike isFirst, so the JSON value arrives as text and callers must compare
	 * or parse it themselves.
	 */
	@SerializedName("isCombinationSelected")
	private String isCombinationSelected;

	@SerializedName("isFirst")
	private boolean isFirst;

	@SerializedName("id")
	private String id;

	@SerializedName("label")
	private String label;

	@SerializedName("title")
	private String title;

	@SerializedName("attributeData")
	private List<AttributeDataItem> attributeData;

	private boolean isOptionSelected = false;
	private boolean isError = false;

	public List<AttributeDataItem> getAttributeData() {
		return attributeData;
	}

	public String getId() {
		return id;
	}

	public String getIsCombinationSelected() {
		return isCombinationSelected;
	}

	public boolean getIsFirst() {
		return isFirst;
	}

	public String getLabel() {
		return label;
	}

	public String getTitle() {
		return title;
	}

	public boolean isError() {
		return isError;
	}

	public boolean isOptionSelected() {
		return isOptionSelected;
	}

	public void setAttributeData(List<AttributeDataItem> attributeData) {
		this.attributeData = attributeData;
	}

	public void setError(boolean error) {
		isError = error;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsCombinationSelected(String isCombinationSelected) {
		this.isCombinationSelected = isCombinationSelected;
	}

	public void setIsFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setOptionSelected(boolean optionSelected) {
		isOptionSelected = optionSelected;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// isError is not part of this text, so logs of this object do not show the error flag.
		return "NewConfigurableItem{" +
				"isCombinationSelected=" + isCombinationSelected +
				", isFirst=" + isFirst +
				", id='" + id + '\'' +
				", label='" + label + '\'' +
				", title='" + title + '\'' +
				", attributeData=" + attributeData +
				", isOptionSelected=" + isOptionSelected +
				'}';
	}
}
