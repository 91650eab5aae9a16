/*
 * Holds the title, message and selected state of an age consent prompt as Gson reads them, each
 * field bound to a key of the same name; a missing key leaves its field null.
 */
package com.dornerel.jo.data_model.new_home_design;

import com.google.gson.annotations.SerializedName;

public class AgeConsent {
    @SerializedName("ageConsentMessage")
    private String ageConsentMessage;
    @SerializedName("ageConsentTitle")
    private String ageConsentTitle;
    /**
     * This is a boxed Integer, so it is null when the key is absent. Compare it with equals, or
     * check for null before unboxing to int.
     */
    @SerializedName("isAgeConsentSelected")
    private Integer isAgeConsentSelected;

    public String getAgeConsentMessage() {
        return ageConsentMessage;
    }

    public String getAgeConsentTitle() {
        return ageConsentTitle;
    }

    public Integer getIsAgeConsentSelected() {
        return isAgeConsentSelected;
    }

    public void setAgeConsentMessage(String ageConsentMessage) {
        this.ageConsentMessage = ageConsentMessage;
    }

    public void setAgeConsentTitle(String ageConsentTitle) {
        this.ageConsentTitle = ageConsentTitle;
    }

    public void setIsAgeConsentSelected(Integer isAgeConsentSelected) {
        this.isAgeConsentSelected = isAgeConsentSelected;
    }
}
