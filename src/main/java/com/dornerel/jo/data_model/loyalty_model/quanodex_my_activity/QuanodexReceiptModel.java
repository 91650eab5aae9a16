/*
 * Wraps a single receipt link read from the key eReceiptLink. A no-arg constructor serves Gson and
 * empty use, and a one-argument constructor builds an instance directly.
 */
package com.dornerel.jo.data_model.loyalty_model.quanodex_my_activity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class QuanodexReceiptModel {
    @SerializedName("eReceiptLink")
    private String eReceiptLink;

    public QuanodexReceiptModel() {

    }

    public QuanodexReceiptModel(String eReceiptLink) {
        this.eReceiptLink = eReceiptLink;
    }

    public String geteReceiptLink() {
        return eReceiptLink;
    }

    public void seteReceiptLink(String eReceiptLink) {
        this.eReceiptLink = eReceiptLink;
    }

    @NonNull
    @Override
    public String toString() {
        return "QuanodexReceiptModel{" +
                "eReceiptLink='" + eReceiptLink + '\'' +
                '}';
    }
}
