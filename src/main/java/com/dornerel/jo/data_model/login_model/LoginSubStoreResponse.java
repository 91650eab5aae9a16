/*
 * Holds one login result parsed by Gson, which maps each JSON key named in @SerializedName onto a
 * private field. Callers then read the values through the getters. Gson fills the fields by
 * reflection, so parsing does not need the setters; they serve code that builds or edits an
 * instance by hand. Keys absent from the JSON leave String fields null and both int fields at 0.
 */
package com.dornerel.jo.data_model.login_model;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers both get the implicit no-arg one, and nothing
 * checks or defaults any value.
 */
public class LoginSubStoreResponse {
    /**
     * A JSON number fills this int. When the key is absent it stays 0, so a real 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("login_status")
    private int loginStatus;

    @SerializedName("password")
    private String password;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String username;

    @SerializedName("lastname")
    private String lastname;

    /**
     * The Java name drops the underscore of the key show_popup. Renaming the field leaves parsing
     * unchanged as long as this annotation keeps the key.
     */
    @SerializedName("show_popup")
    private String showpopup;

    @SerializedName("loyaltycard")
    private String loyaltycard;

    @SerializedName("phone_no")
    private String phone_no;

    /**
     * The flags is_loyalty_verified, is_owner and is_verified arrive as Strings, not booleans, and
     * this class does not interpret them, so callers compare the text themselves.
     */
    @SerializedName("is_loyalty_verified")
    private String is_loyalty_verified;

    @SerializedName("is_owner")
    private String is_owner;

    /**
     * Unlike those flags, ageConsent is an int, so a JSON value that Gson cannot read as a number
     * makes the whole parse fail instead of being stored.
     */
    @SerializedName("ageConsent")
    private int ageConsent;

    @SerializedName("is_verified")
    private String is_verified;

    public int getAgeConsent() {
        return ageConsent;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getId() {
        return id;
    }

    public String getIs_loyalty_verified() {
        return is_loyalty_verified;
    }

    public String getIs_owner() {
        return is_owner;
    }

    public String getIs_verified() {
        return is_verified;
    }

    public String getLastname() {
        return lastname;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoyaltycard() {
        return loyaltycard;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getShowpopup() {
        return showpopup;
    }

    public String getUsername() {
        return username;
    }

    public void setAgeConsent(int ageConsent) {
        this.ageConsent = ageConsent;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_loyalty_verified(String is_loyalty_verified) {
        this.is_loyalty_verified = is_loyalty_verified;
    }

    public void setIs_owner(String is_owner) {
        this.is_owner = is_owner;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setLoyaltycard(String loyaltycard) {
        this.loyaltycard = loyaltycard;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setShowpopup(String showpopup) {
        this.showpopup = showpopup;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Wraps String values in single quotes and prints loginStatus unquoted; a null field prints as
     * the text null.
     */
    @Override
    public String toString() {
        return "LoginSubStoreResponse{" +
                "loginStatus=" + loginStatus +
                ", password='" + password + '\'' +
                ", firstname='" + firstname + '\'' +
                ", id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", lastname='" + lastname + '\'' +
                ", showpopup='" + showpopup + '\'' +
                ", loyaltycard='" + loyaltycard + '\'' +
                ", is_loyalty_verified='" + is_loyalty_verified + '\'' +
                ", is_owner='" + is_owner + '\'' +
                ", is_verified='" + is_verified + '\'' +
                '}';
    }
}
