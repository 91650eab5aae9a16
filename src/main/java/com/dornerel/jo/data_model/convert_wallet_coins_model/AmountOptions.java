package com.dornerel.jo.data_model.convert_wallet_coins_model;

/**
 * One preset amount offered as a selectable card (convert to coins, pay at store); selected
 * marks the card the user picked.
 */
public class AmountOptions {
    private String value;
    /**
     * Starts as false. Setting it on one option does not clear the flag on the others.
     */
    private boolean selected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
