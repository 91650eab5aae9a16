/*
 * Carries the request fields of the first registration step; Gson reads and writes each one under
 * the snake_case key its SerializedName gives, whatever the Java name. The getters and setters
 * only copy values, with no checks or conversion, so a field left unset stays null.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model;

import com.google.gson.annotations.SerializedName;

/**
 * First registration step: who the customer is. Holds card number, civil id, phone, email, the
 * already encrypted password, and the first and last name.
 */
public class IdentifyCustomerModel {

    @SerializedName("loyalty_card_number")
    private String loyalty_card_number;

    @SerializedName("civil_id")
    private String civil_id;

    @SerializedName("phone_number")
    private String phone_number;

    @SerializedName("email")
    private String email;

    /**
     * Stored and sent exactly as set; this class does no encoding or checking of it.
     */
    @SerializedName("password")
    private String password;

    /**
     * The Java names use camel case but the keys stay "firstname" and "lastname", so renaming
     * these fields leaves the JSON unchanged.
     */
    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    public String getCivil_id() {
        return civil_id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoyalty_card_number() {
        return loyalty_card_number;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setCivil_id(String civil_id) {
        this.civil_id = civil_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoyalty_card_number(String loyalty_card_number) {
        this.loyalty_card_number = loyalty_card_number;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
