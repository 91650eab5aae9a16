package com.dornerel.jo.data_model.cart_model;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the cart's price summary (subtotal, discount, delivery, total). The value arrives
 * as text; a line whose type is "discount" is shown as a deduction.
 */
public class PriceSummaryModel {
    /**
     * The annotations fix the JSON keys, so renaming a field does not change the key that is read.
     */
    @SerializedName("label")
    private String label;
    @SerializedName("type")
    private String type;
    /**
     * Kept as the server's text, unparsed; formatting and the deduction sign are left to the
     * screen.
     */
    @SerializedName("value")
    private String value;

    public PriceSummaryModel(String label, String type, String value) {
        this.label = label;
        this.type = type;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
