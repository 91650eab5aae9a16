/*
 * Describes one autocomplete entry: Gson fills its three text fields from "results", "search_term"
 * and "type", and any key missing from the JSON leaves that field null.
 */
package com.dornerel.jo.data_model.autocomplete_model;

import com.google.gson.annotations.SerializedName;

public class TermsItem
{

	/**
	 * A JSON number here, say 12, still parses and becomes the text "12".
	 */
	@SerializedName("results")
	private String results;

	@SerializedName("search_term")
	private String searchTerm;

	@SerializedName("type")
	private String type;

	public String getResults(){
		return results;
	}

	public String getSearchTerm(){
		return searchTerm;
	}

	public String getType(){
		return type;
	}

    public void setResults(String results) {
        this.results = results;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setType(String type) {
        this.type = type;
    }

}
