package com.dornerel.jo.data_model.new_home_design;

import com.google.gson.annotations.SerializedName;

/**
 * One language the store offers: its code ("en", "ar") and the name shown for it.
 */
public class LanguageItem {
    /**
     * Both null when the keys are absent; Gson applies no default.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("label")
    private String label;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
