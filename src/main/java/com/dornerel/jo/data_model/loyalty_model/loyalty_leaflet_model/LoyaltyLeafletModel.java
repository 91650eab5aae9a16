/*
 * Holds one leaflet entry as read from JSON by Gson: the SerializedName keys map the leaflets_
 * payload fields onto the title, the id and two image URL lists. A local selection flag sits
 * alongside them, and callers flip it with setSelected and read it through either getter.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_leaflet_model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltyLeafletModel {

    @SerializedName("leaflets_title")
    private String leaflet_title;

    @SerializedName("leaflets_id")
    private String leaflet_id;

    @SerializedName("leaflets_images")
    private List<String> leaflet_images;

    @SerializedName("leaflets_images_android")
    private List<String> leaflets_images_android;

    /**
     * The flag is primitive, so it starts false and can never be null, and it has no
     * SerializedName, so none of the leaflets_ keys fill it.
     */
    private boolean isSelected = false;

    public LoyaltyLeafletModel() {
    }

    public String getLeaflet_id() {
        return leaflet_id;
    }

    public List<String> getLeaflet_images() {
        return leaflet_images;
    }

    public String getLeaflet_title() {
        return leaflet_title;
    }

    public List<String> getLeaflets_images_android() {
        return leaflets_images_android;
    }

    /**
     * Boxes the primitive flag, so the result is never null; it reads the same value as
     * isSelected().
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setLeaflet_id(String leaflet_id) {
        this.leaflet_id = leaflet_id;
    }

    public void setLeaflet_images(List<String> leaflet_images) {
        this.leaflet_images = leaflet_images;
    }

    public void setLeaflet_title(String leaflet_title) {
        this.leaflet_title = leaflet_title;
    }

    public void setLeaflets_images_android(List<String> leaflets_images_android) {
        this.leaflets_images_android = leaflets_images_android;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A literal true or false resolves to the primitive overload above, and a null Boolean here
     * throws NullPointerException when unboxed.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    @NonNull
    @Override
    public String toString() {
        return "LoyaltyLeafletModel{" +
                "leaflets_title='" + leaflet_title + '\'' +
                ", leaflets_id='" + leaflet_id + '\'' +
                ", leaflets_images=" + leaflet_images +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Leaves leaflets_images_android null, and a null selected throws NullPointerException when it
     * is unboxed into the primitive flag.
     */
    public LoyaltyLeafletModel(
            String leaflet_title,
            String leaflet_id,
            List<String> leaflet_images,
            Boolean selected) {

        this.leaflet_title = leaflet_title;
        this.leaflet_id = leaflet_id;
        this.leaflet_images = leaflet_images;
        isSelected = selected;
    }

}
