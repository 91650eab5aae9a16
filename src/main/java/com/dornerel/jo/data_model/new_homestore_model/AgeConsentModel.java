/*
 * Holds the parsed "ageConsent" object of the home-store response. Gson fills the three fields
 * from the JSON keys named in their @SerializedName annotations, and callers read them through the
 * getters. Absent keys leave the two strings null and the selection flag at 0.
 */
package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class AgeConsentModel {

    @SerializedName("ageConsentMessage")
    private String ageConsentMessage;
    @SerializedName("ageConsentTitle")
    private String ageConsentTitle;
    @SerializedName("isAgeConsentSelected")
    private int isAgeConsentSelected;

    public void setAgeConsentMessage(String ageConsentMessage) {
        this.ageConsentMessage = ageConsentMessage;
    }

    public void setAgeConsentTitle(String ageConsentTitle) {
        this.ageConsentTitle = ageConsentTitle;
    }

    public void setIsAgeConsentSelected(int isAgeConsentSelected) {
        this.isAgeConsentSelected = isAgeConsentSelected;
    }

    public String getAgeConsentMessage() {
        return ageConsentMessage;
    }

    public String getAgeConsentTitle() {
        return ageConsentTitle;
    }

    public int getIsAgeConsentSelected() {
        return isAgeConsentSelected;
    }

    /**
     * Takes the flag first, then the title, then the message. This order differs from the field
     * declarations, so callers passing values by position must follow it.
     */
    public AgeConsentModel(int isAgeConsentSelected, String ageConsentTitle, String ageConsentMessage) {
        this.isAgeConsentSelected = isAgeConsentSelected;
        this.ageConsentTitle = ageConsentTitle;
        this.ageConsentMessage = ageConsentMessage;
    }

    /**
     * Keeps a no-argument constructor next to the three-argument one, so Gson can create instances
     * with it while parsing.
     */
    public AgeConsentModel() {
    }

    @NotNull
    @Override
    public String toString() {
        return "AgeConsentModel{" +
                "isAgeConsentSelected=" + isAgeConsentSelected +
                ", ageConsentTitle='" + ageConsentTitle + '\'' +
                ", ageConsentMessage='" + ageConsentMessage + '\'' +
                '}';
    }
}
