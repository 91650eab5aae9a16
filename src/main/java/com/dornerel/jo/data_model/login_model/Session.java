/*
 * A Gson model for a session object that carries one quote id, read from the key quote_id_1.
 */
package com.dornerel.jo.data_model.login_model;

import com.google.gson.annotations.SerializedName;

class Session {
    @SerializedName("quote_id_1")
    private String quoteId1;

    public String getQuoteId1() {
        return quoteId1;
    }

    public void setQuoteId1(String quoteId1) {
        this.quoteId1 = quoteId1;
    }
}
