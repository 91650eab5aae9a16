/*
 * Holds one tax line read by Gson from JSON, with its amount, title and description all as
 * Strings, plain getters and setters, and a toString that prints the three fields;
 * TapPaymentDetailsModel keeps a list of these.
 */
package com.dornerel.jo.data_model.payment_method_model;

import com.google.gson.annotations.SerializedName;

public class TaxModel
{
    /**
     * The amount is text, so callers that add taxes up must parse it and handle null when the key
     * is absent.
     */
    @SerializedName("tax_amount")
    private String tax_amount;

    @SerializedName("tax_title")
    private String tax_title;

    @SerializedName("tax_description")
    private String tax_description;

    public TaxModel() {
    }

    public String getTax_amount() {
        return this.tax_amount;
    }

    public String getTax_description() {
        return this.tax_description;
    }

    public String getTax_title() {
        return this.tax_title;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public void setTax_description(String tax_description) {
        this.tax_description = tax_description;
    }

    public void setTax_title(String tax_title) {
        this.tax_title = tax_title;
    }

    @Override
    public String toString() {
        return "TaxModel{" +
                "tax_amount='" + tax_amount + '\'' +
                ", tax_title='" + tax_title + '\'' +
                ", tax_description='" + tax_description + '\'' +
                '}';
    }

    /**
     * Arguments go in the order amount, title, description; all three are Strings, so the compiler
     * cannot catch a swap.
     */
    public TaxModel(String tax_amount, String tax_title, String tax_description) {
        this.tax_amount = tax_amount;
        this.tax_title = tax_title;
        this.tax_description = tax_description;
    }
}
