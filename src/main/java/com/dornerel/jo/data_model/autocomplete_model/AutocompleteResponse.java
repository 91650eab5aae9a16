/*
 * Holds a parsed autocomplete reply: Gson turns the JSON array under "terms" into a list of
 * TermsItem, and a missing key leaves it null.
 */
package com.dornerel.jo.data_model.autocomplete_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutocompleteResponse {
    
    @SerializedName("terms")
    private List<TermsItem> terms;

    public void setTerms(List<TermsItem> terms) {
        this.terms = terms;
    }

    public List<TermsItem> getTerms() {
        return terms;
    }

}
