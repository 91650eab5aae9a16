/*
 * Carries three address lookup lists read by Gson: area names and governorate names as plain
 * strings, and blocks as BlockItem records that bundle ids, two labels and a store id.
 */
package com.dornerel.jo.data_model.paci_address_data_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdditionalAddressData {

	@SerializedName("area")
	private List<String> area;

	@SerializedName("block")
	private List<BlockItem> block;

	@SerializedName("governorate")
	private List<String> governorate;

	public List<String> getArea() {
		return area;
	}

	public List<BlockItem> getBlock() {
		return block;
	}

	public List<String> getGovernorate() {
		return governorate;
	}

	public void setArea(List<String> area) {
		this.area = area;
	}

	public void setBlock(List<BlockItem> block) {
		this.block = block;
	}

	public void setGovernorate(List<String> governorate) {
		this.governorate = governorate;
	}
}
