/*
 * Gson model for the substitution reply: status and message strings, a list of
 * ProductSubstitutionsItem entries, and the sultan_best_choice string. The list is declared as
 * ArrayList, so Gson builds one directly. An absent key leaves the list null rather than empty, so
 * code that iterates it must check for null first.
 */
package com.dornerel.jo.data_model.substitution_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * class is used to get Substitution Response.
 */
public class SubstitutionResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("product_substitutions")
    private ArrayList<ProductSubstitutionsItem> productSubstitutions;

    @SerializedName("status")
    private String status;

    /**
     * This is kept as a plain string, and nothing here links it to any item in the list.
     */
    @SerializedName("sultan_best_choice")
    private String sultanBestChoice;

    public String getMessage() {
        return message;
    }

    public ArrayList<ProductSubstitutionsItem> getProductSubstitutions() {
        return productSubstitutions;
    }

    public String getStatus() {
        return status;
    }

    public String getSultanBestChoice() {
        return sultanBestChoice;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductSubstitutions(ArrayList<ProductSubstitutionsItem> productSubstitutions) {
        this.productSubstitutions = productSubstitutions;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSultanBestChoice(String sultanBestChoice) {
        this.sultanBestChoice = sultanBestChoice;
    }
}
