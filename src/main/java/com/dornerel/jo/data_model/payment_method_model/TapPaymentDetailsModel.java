/*
 * Holds payment details read by Gson from a JSON payload: customer name, email and phone, the
 * amount and currency, a list of TaxModel entries, and post_url, void_time and merchant_id. Every
 * scalar arrives and is kept as a String, so any arithmetic on grand_total or the tax amounts
 * needs the caller to parse the text first. The class only stores values; getters and setters read
 * and write the fields directly with no checks, and toString prints all of them, tax included.
 */
package com.dornerel.jo.data_model.payment_method_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TapPaymentDetailsModel
{
    /**
     * Field names match their JSON keys, so the SerializedName strings and field names must change
     * together
     * only if the payload changes.
     */
    @SerializedName("post_url")
    private String post_url;

    @SerializedName("country_code")
    private String country_code;

    @SerializedName("phone_number")
    private String phone_number;

    @SerializedName("first_name")
    private String first_name;

    @SerializedName("last_name")
    private String last_name;

    @SerializedName("email_id")
    private String email_id;

    /**
     * The total is text, so a value such as "12.500" stays exactly as sent, with no rounding or
     * number parsing here, and it is null if the key is absent.
     */
    @SerializedName("grand_total")
    private String grand_total;

    @SerializedName("currency")
    private String currency;

    /**
     * Gson builds this list from a JSON array, making one TaxModel per element; if the key is
     * missing the field stays null rather than becoming an empty list, so callers iterating it
     * must check for null first.
     */
    @SerializedName("tax")
    private List<TaxModel> tax;

    @SerializedName("void_time")
    private String void_time;

    @SerializedName("merchant_id")
    private String merchant_id;

    /**
     * Gson can use this no-arg constructor when deserializing; any field whose key is not in the
     * JSON keeps its default of null.
     */
    public TapPaymentDetailsModel() {
    }

    public String getCountry_code() {
        return this.country_code;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getEmail_id() {
        return this.email_id;
    }

    public String getFirst_name() {
        return this.first_name;
    }

    public String getGrand_total() {
        return this.grand_total;
    }

    public String getLast_name() {
        return this.last_name;
    }

    public String getMerchant_id() {
        return this.merchant_id;
    }

    public String getPhone_number() {
        return this.phone_number;
    }

    public String getPost_url() {
        return this.post_url;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes the caller makes to it are
     * seen through this object.
     */
    public List<TaxModel> getTax() {
        return this.tax;
    }

    public String getVoid_time() {
        return this.void_time;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }

    public void setTax(List<TaxModel> tax) {
        this.tax = tax;
    }

    public void setVoid_time(String void_time) {
        this.void_time = void_time;
    }

    @Override
    public String toString() {
        // The tax list is printed through List.toString, which calls TaxModel.toString on each
        // element; a null field prints as the word null.
        return "TapPaymentDetailsModel{" +
                "post_url='" + post_url + '\'' +
                ", country_code='" + country_code + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", email_id='" + email_id + '\'' +
                ", grand_total='" + grand_total + '\'' +
                ", currency='" + currency + '\'' +
                ", tax=" + tax +
                ", void_time='" + void_time + '\'' +
                ", merchant_id='" + merchant_id + '\'' +
                '}';
    }

    /**
     * Every parameter except tax is a String, in the same order as the fields, so swapping two of
     * them still compiles and only shows up as wrong data; tax is stored by reference.
     */
    public TapPaymentDetailsModel(String post_url, String country_code, String phone_number, String first_name,
                                  String last_name, String email_id, String grand_total, String currency, List<TaxModel> tax, String void_time, String merchant_id) {
        this.post_url = post_url;
        this.country_code = country_code;
        this.phone_number = phone_number;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email_id = email_id;
        this.grand_total = grand_total;
        this.currency = currency;
        this.tax = tax;
        this.void_time = void_time;
        this.merchant_id = merchant_id;
    }
}
