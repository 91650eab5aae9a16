/*
 * Describes one filter entry: three strings mapped from JSON by Gson, plus a local selected flag.
 * Gson fills type_code, type_title and type_name from the annotated keys. The flag has no
 * annotation, so Gson matches it by the field name "selected" itself.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_redeem_model;

import com.google.gson.annotations.SerializedName;

public class LoyaltyFilterDetailModel {
    @SerializedName("type_code")
    private String type_code;
    @SerializedName("type_title")
    private String type_title;
    @SerializedName("type_name")
    private String type_name;

    /**
     * Starts false after the no-arg constructor and after a Gson read whose JSON lacks the key.
     * Only setSelected or the four-argument constructor changes it.
     */
    private boolean selected;

    public LoyaltyFilterDetailModel() {
    }

    public String getType_code() {
        return type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_title() {
        return type_title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    @Override
    public String toString() {
        return "LoyaltyFilterDetailModel{" +
                "type_code='" + type_code + '\'' +
                ", type_title='" + type_title + '\'' +
                ", type_name='" + type_name + '\'' +
                ", selected=" + selected +
                '}';
    }

    /**
     * Parameters come in the order code, title, name, selected. The three strings share a type, so
     * a swap is not caught by the compiler.
     */
    public LoyaltyFilterDetailModel(String type_code, String type_title, String type_name, boolean selected) {
        this.type_code = type_code;
        this.type_title = type_title;
        this.type_name = type_name;
        this.selected = selected;
    }
}
