package com.dornerel.jo.data_model.homestore_model;

import com.google.gson.annotations.SerializedName;

/**
 * The store's currency as the store details send it: its code and the symbol shown with prices.
 */
public class Currency {
    /**
     * Gson fills these by JSON key; a missing key leaves the field null.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("symbol")
    private String symbol;

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }
}
