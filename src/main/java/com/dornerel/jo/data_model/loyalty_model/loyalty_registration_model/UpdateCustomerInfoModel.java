/*
 * Carries profile-update fields for Gson as fourteen strings, all mapped to the keys in their
 * annotations. Nationality, gender, marital status, income level and interests each travel as a
 * code with a companion label string. Names, date of birth and number of kids have no label.
 * toString is not overridden, so printing an instance shows Object's default form rather than the
 * field values.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model;

import com.google.gson.annotations.SerializedName;

public class UpdateCustomerInfoModel {
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("nationality_label")
    private String nationality_label;
    @SerializedName("gender")
    private String gender;
    @SerializedName("gender_label")
    private String gender_label;
    /**
     * Plain text under the key "dob". No date format is enforced, so the value is sent exactly as
     * set.
     */
    @SerializedName("dob")
    private String dob;
    @SerializedName("marital_status")
    private String marital_status;
    /**
     * The JSON key is exactly "marital_status_lable", as annotated. Renaming this to match the
     * other "_label" keys would change what is sent and read.
     */
    @SerializedName("marital_status_lable")
    private String marital_status_lable;
    @SerializedName("number_of_kids")
    private String number_of_kids;
    @SerializedName("incomelevel")
    private String incomelevel;
    @SerializedName("incomelevel_label")
    private String incomelevel_label;
    /**
     * Holds a single string, and the class neither splits nor joins it. Any multi-value form is up
     * to the caller.
     */
    @SerializedName("interests")
    private String interests;
    @SerializedName("interests_label")
    private String interests_label;

    /**
     * Fourteen String parameters in field order, each code placed just before its label, for
     * example gender then gender_label. Swapping a code with its label compiles silently.
     */
    public UpdateCustomerInfoModel(String firstname, String lastname, String nationality, String nationality_label, String gender, String gender_label, String dob, String marital_status, String marital_status_lable, String number_of_kids, String incomelevel, String incomelevel_label, String interests, String interests_label) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.nationality = nationality;
        this.nationality_label = nationality_label;
        this.gender = gender;
        this.gender_label = gender_label;
        this.dob = dob;
        this.marital_status = marital_status;
        this.marital_status_lable = marital_status_lable;
        this.number_of_kids = number_of_kids;
        this.incomelevel = incomelevel;
        this.incomelevel_label = incomelevel_label;
        this.interests = interests;
        this.interests_label = interests_label;
    }

    public String getDob() {
        return dob;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getGender() {
        return gender;
    }

    public String getGender_label() {
        return gender_label;
    }

    public String getIncomelevel() {
        return incomelevel;
    }

    public String getIncomelevel_label() {
        return incomelevel_label;
    }

    public String getInterests() {
        return interests;
    }

    public String getInterests_label() {
        return interests_label;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public String getMarital_status_lable() {
        return marital_status_lable;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNationality_label() {
        return nationality_label;
    }

    public String getNumber_of_kids() {
        return number_of_kids;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGender_label(String gender_label) {
        this.gender_label = gender_label;
    }

    public void setIncomelevel(String incomelevel) {
        this.incomelevel = incomelevel;
    }

    public void setIncomelevel_label(String incomelevel_label) {
        this.incomelevel_label = incomelevel_label;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public void setInterests_label(String interests_label) {
        this.interests_label = interests_label;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public void setMarital_status_lable(String marital_status_lable) {
        this.marital_status_lable = marital_status_lable;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationality_label(String nationality_label) {
        this.nationality_label = nationality_label;
    }

    public void setNumber_of_kids(String number_of_kids) {
        this.number_of_kids = number_of_kids;
    }

    /**
     * Gson uses this no-arg constructor when building from JSON. Any key absent from the JSON
     * leaves its field null.
     */
    public UpdateCustomerInfoModel() {
    }
}
