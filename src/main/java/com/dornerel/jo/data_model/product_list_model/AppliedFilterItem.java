package com.dornerel.jo.data_model.product_list_model;

import e2.c_2;

/**
 * One applied filter from the response: the attribute and the option chosen for it, with both its
 * id and its display name.
 */
public class AppliedFilterItem {

    @c_2("attribute_name")
    private String attributeName;

    @c_2("option_id")
    private String optionId;

    @c_2("option_name")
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
