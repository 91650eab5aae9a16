package com.dornerel.jo.data_model.new_homestore_model;

import com.google.gson.annotations.SerializedName;

/**
 * A label shown on a product card (for example "New" or "Offer"): its text, an icon URL, and the
 * background and text colours as "#RRGGBB" strings that the adapters pass to Color.parseColor.
 */
public class Tags {
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    /**
     * Color.parseColor throws on a string it cannot parse, so an absent or empty colour needs a
     * check before parsing.
     */
    @SerializedName("bg_color")
    private String bgColor;
    @SerializedName("text_color")
    private String textColor;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
