package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

/**
 * The category a product belongs to, as the product page receives it: its id and display name.
 */
public class CategoryData {

    /**
     * Both are strings as sent, null when the keys are absent from the reply.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
