/*
 * Forms a registration request body for Gson. Six string settings map to the exact keys in their
 * annotations, which mix camelCase and snake_case. A free-form JsonObject sits under "data".
 * Consent and subscription flags are strings rather than booleans, so the exact text sent is up to
 * the caller. The class checks no combination of values and enforces no call order: fields can be
 * set in any sequence before serialization.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

class RegistrationModel {
    @SerializedName("store")
    private String store;
    /**
     * Being a String, this is written as a quoted JSON value, for example "1" rather than 1. If
     * left null, Gson's default settings omit the key from the output.
     */
    @SerializedName("substitutionConsent")
    private String substitutionConsent;
    @SerializedName("newsLetterSubscription")
    private String newsLetterSubscription;
    /**
     * The snake_case key "substore_id" differs in style from "substitutionConsent" above. Each key
     * is fixed only by its own annotation, so renaming the Java field leaves the JSON unchanged.
     */
    @SerializedName("substore_id")
    private String substore_id;
    @SerializedName("quote_id")
    private String quote_id;
    @SerializedName("device_id")
    private String device_id;
    /**
     * Held as a Gson JsonObject, so Gson writes it as the nested object itself; its contents are
     * not typed by this class.
     */
    @SerializedName("data")
    private JsonObject data;

    public RegistrationModel() {
    }


    public JsonObject getData() {
        return data;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getNewsLetterSubscription() {
        return newsLetterSubscription;
    }

    public String getQuote_id() {
        return quote_id;
    }

    public String getStore() {
        return store;
    }

    public String getSubstitutionConsent() {
        return substitutionConsent;
    }

    public String getSubstore_id() {
        return substore_id;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setNewsLetterSubscription(String newsLetterSubscription) {
        this.newsLetterSubscription = newsLetterSubscription;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setSubstitutionConsent(String substitutionConsent) {
        this.substitutionConsent = substitutionConsent;
    }

    public void setSubstore_id(String substore_id) {
        this.substore_id = substore_id;
    }


    @Override
    public String toString() {
        // data prints through JsonObject.toString, which yields its JSON text, or "null" if unset.
        return "RegistrationModel{" +
                "store='" + store + '\'' +
                ", substitutionConsent='" + substitutionConsent + '\'' +
                ", newsLetterSubscription='" + newsLetterSubscription + '\'' +
                ", substore_id='" + substore_id + '\'' +
                ", quote_id='" + quote_id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Seven parameters in field order, with data last. The JsonObject is stored as the same
     * reference, so later edits to it show up in this request.
     */
    public RegistrationModel(String store, String substitutionConsent, String newsLetterSubscription, String substore_id, String quote_id, String device_id, JsonObject data) {
        this.store = store;
        this.substitutionConsent = substitutionConsent;
        this.newsLetterSubscription = newsLetterSubscription;
        this.substore_id = substore_id;
        this.quote_id = quote_id;
        this.device_id = device_id;
        this.data = data;
    }
}
