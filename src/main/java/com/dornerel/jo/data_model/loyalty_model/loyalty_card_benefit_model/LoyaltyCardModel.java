/*
 * Holds one loyalty card benefit as Gson fills it from a JSON object. The four string fields are
 * matched to their snake_case keys by @SerializedName, and any key missing from the JSON leaves
 * its field null. A separate isSelected flag, false by default, carries selection state alongside
 * the parsed data; it is set through the setter or the five-argument constructor. The no-argument
 * constructor lets Gson create an instance before it writes the fields.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_card_benefit_model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to hold loyalty card benefit data
 * The annotation SerializedName maps the network
 * json response keys to the fields.
 */
public class LoyaltyCardModel {
    @SerializedName("card_benefit_id")
    private String card_benefit_id;
    @SerializedName("card_benefit_name")
    private String card_benefit_name;
    @SerializedName("card_benefit_image")
    private String card_benefit_image;
    @SerializedName("card_benefit_url")
    private String card_benefit_url;
    private boolean isSelected = false;

    public LoyaltyCardModel() {
    }

    public String getCard_benefit_id() {
        return card_benefit_id;
    }

    public String getCard_benefit_image() {
        return card_benefit_image;
    }

    public String getCard_benefit_name() {
        return card_benefit_name;
    }

    public String getCard_benefit_url() {
        return card_benefit_url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCard_benefit_id(String card_benefit_id) {
        this.card_benefit_id = card_benefit_id;
    }

    public void setCard_benefit_image(String card_benefit_image) {
        this.card_benefit_image = card_benefit_image;
    }

    public void setCard_benefit_name(String card_benefit_name) {
        this.card_benefit_name = card_benefit_name;
    }

    public void setCard_benefit_url(String card_benefit_url) {
        this.card_benefit_url = card_benefit_url;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Leaves out isSelected, so two objects that differ only in selection print the same.
     */
    @Override
    public String toString() {
        return "LoyaltyCardModel{" +
                "card_benefit_id='" + card_benefit_id + '\'' +
                ", card_benefit_name='" + card_benefit_name + '\'' +
                ", card_benefit_image='" + card_benefit_image + '\'' +
                ", card_benefit_url='" + card_benefit_url + '\'' +
                '}';
    }

    /**
     * Sets every field, including the selection flag, so an instance can be built in code rather
     * than from JSON.
     */
    public LoyaltyCardModel(String card_benefit_id, String card_benefit_name, String card_benefit_image, String card_benefit_url, boolean isSelected) {
        this.card_benefit_id = card_benefit_id;
        this.card_benefit_name = card_benefit_name;
        this.card_benefit_image = card_benefit_image;
        this.card_benefit_url = card_benefit_url;
        this.isSelected = isSelected;
    }
}
