/*
 * Gson-mapped record of one filter currently applied to a product list: the attribute name, plus
 * the id and name of the chosen option.
 */
package com.dornerel.jo.data_model.product_list_model;

import com.google.gson.annotations.SerializedName;

public class AppliedFilterItem {

    @SerializedName("attribute_name")
    private String attributeName;

    /**
     * Kept as text, so an id sent as a JSON number still parses and is stored as its digits.
     */
    @SerializedName("option_id")
    private String optionId;

    @SerializedName("option_name")
    private String optionName;

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionName() {
        return optionName;
    }
}
