/*
 * Holds one entry of a list of extra options: an id, an English and an Arabic label and an int
 * icon, filled by Gson from the named JSON keys or by the four-argument constructor and the
 * setters.
 */
package com.dornerel.jo.data_model.more_option_model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class MoreOptionModel {

	@SerializedName("optionId")
	private String optionId;

	@SerializedName("optionLabel")
	private String optionLabel;



	@SerializedName("optionLabelAr")
	private String optionLabelAr;



	/**
	 * An int, so the JSON value must be numeric; it stays 0 when the key is absent.
	 */
	@SerializedName("optionIcon")
	private int optionIcon;


	public MoreOptionModel() {

	}

	public int getOptionIcon() {
		return optionIcon;
	}

	public String getOptionId() {
		return optionId;
	}

	public String getOptionLabel() {
		return optionLabel;
	}
	public String getOptionLabelAr() {
		return optionLabelAr;
	}


	public void setOptionIcon(int optionIcon) {
		this.optionIcon = optionIcon;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public void setOptionLabel(String optionLabel) {
		this.optionLabel = optionLabel;
	}

	public void setOptionLabelAr(String optionLabelAr) {
		this.optionLabelAr = optionLabelAr;
	}

	@NonNull
	@Override
	public String toString() {
		// Prints the id, English label and icon only; the Arabic label does not appear in the
		// output.
		return "MoreOptionModel{" +
				"optionId='" + optionId + '\'' +
				", optionLabel='" + optionLabel + '\'' +
				", optionIcon=" + optionIcon +
				'}';
	}

	public MoreOptionModel(String optionId, String optionLabel,String optionLabelAr, int optionIcon) {
		this.optionId = optionId;
		this.optionLabel = optionLabel;
		this.optionLabelAr=optionLabelAr;
		this.optionIcon = optionIcon;
	}
}
