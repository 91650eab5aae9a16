/*
 * Holds account-update inputs as Gson-mapped strings: loyalty card number, civil id, phone number,
 * email, and a new and an old password. Under Gson's default settings, null fields are left out of
 * the written JSON. A caller can therefore send only the fields it has set, by building through
 * the no-arg constructor and setters.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model;

import com.google.gson.annotations.SerializedName;

public class UpdateCustomerModel {

    @SerializedName("loyalty_card_number")
    private String loyalty_card_number;

    @SerializedName("civil_id")
    private String civil_id;

    @SerializedName("phone_number")
    private String phone_number;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    /**
     * toString prints the other five fields but leaves this one out.
     */
    @SerializedName("old_password")
    private String old_password;

    public UpdateCustomerModel() {
    }

    public String getCivil_id() {
        return civil_id;
    }

    public String getEmail() {
        return email;
    }

    public String getLoyalty_card_number() {
        return loyalty_card_number;
    }

    public String getOld_password() {
        return old_password;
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

    public void setLoyalty_card_number(String loyalty_card_number) {
        this.loyalty_card_number = loyalty_card_number;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    @Override
    public String toString() {
        return "UpdateCustomerModel{" +
                "loyalty_card_number='" + loyalty_card_number + '\'' +
                ", civil_id='" + civil_id + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    /**
     * Six parameters in field order. password comes before old_password, and both are String, so
     * swapping them compiles silently.
     */
    public UpdateCustomerModel(String loyalty_card_number, String civil_id, String phone_number, String email, String password, String old_password) {
        this.loyalty_card_number = loyalty_card_number;
        this.civil_id = civil_id;
        this.phone_number = phone_number;
        this.email = email;
        this.password = password;
        this.old_password = old_password;
    }


}
