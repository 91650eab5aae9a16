package com.dornerel.jo.data_model.autocomplete_model;

import e2.c_2;

/**
 * One suggestion entry; all three fields are strings and stay null when their keys are missing.
 */
public class TermsItem
{

	/**
	 * Despite the name, "results" is read as a single string, not a list.
	 */
	@c_2("results")
	private String results;

	@c_2("search_term")
	private String searchTerm;

	@c_2("type")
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
