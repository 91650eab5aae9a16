package com.dornerel.jo.data_model.my_orders_model.new_my_orders_model;

import com.google.gson.annotations.SerializedName;

/**
 * One filter chip of the orders list: the code sent back as filterCode, the label shown, and
 * whether it is the chip in use.
 */
public class OrdersFilterData {

    @SerializedName("code")
    private String code;

    @SerializedName("label")
    private String label;

    /**
     * Boxed Boolean: null when the key is absent, so unboxing it to boolean would throw.
     */
    @SerializedName("selected")
    private Boolean selected;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getSelected() {
        return selected;
    }

    /**
     * The only setter; lets the list move the selection between chips locally.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
