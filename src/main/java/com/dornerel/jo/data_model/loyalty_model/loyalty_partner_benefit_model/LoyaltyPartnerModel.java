/*
 * Holds one partner-benefit entry read from JSON by Gson, mapping the partner_ keys onto the
 * title, the id and two image URL lists. It also keeps a selection flag as a boxed Boolean, which
 * the no-argument constructor sets to FALSE before Gson fills any fields.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_partner_benefit_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltyPartnerModel {

    @SerializedName("partner_title")
    private String partner_title;

    @SerializedName("partner_id")
    private String partner_id;

    @SerializedName("partner_images")
    private List<String> partner_images;

    @SerializedName("partner_images_android")
    private List<String> partner_images_android;

    /**
     * The flag is boxed, so it holds null if null is passed to setSelected or to the four-argument
     * constructor, and callers who unbox getSelected() then get a NullPointerException.
     */
    private Boolean isSelected;

    public LoyaltyPartnerModel() {
        isSelected = Boolean.FALSE;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public List<String> getPartner_images() {
        return partner_images;
    }

    public List<String> getPartner_images_android() {
        return partner_images_android;
    }

    public String getPartner_title() {
        return partner_title;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setPartner_images(List<String> partner_images) {
        this.partner_images = partner_images;
    }

    public void setPartner_images_android(List<String> partner_images_android) {
        this.partner_images_android = partner_images_android;
    }

    public void setPartner_title(String partner_title) {
        this.partner_title = partner_title;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * Omits partner_images_android and the selection flag.
     */
    @Override
    public String toString() {
        return "LoyaltyPartnerModel{" +
                "partner_title='" + partner_title + '\'' +
                ", partner_id='" + partner_id + '\'' +
                ", partner_images=" + partner_images +
                '}';
    }

    /**
     * Leaves partner_images_android null and stores isSelected as given, including null.
     */
    public LoyaltyPartnerModel(
            String partner_title,
            String partner_id,
            List<String> partner_images,
            Boolean isSelected) {
        this.partner_title = partner_title;
        this.partner_id = partner_id;
        this.partner_images = partner_images;
        this.isSelected = isSelected;
    }
}
