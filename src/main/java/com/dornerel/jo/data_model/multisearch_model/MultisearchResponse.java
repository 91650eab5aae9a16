package com.dornerel.jo.data_model.multisearch_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the reply of the multi-search service: one DataItem block per searched term.
 */
public class MultisearchResponse {

	/**
	 * Null, not empty, when the reply has no "data" key.
	 */
	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData() {
		return data;
	}
}
