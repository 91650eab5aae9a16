/*
 * Holds one option for the martial-status list as a value string paired with a label string,
 * filled by the setters or the two-argument constructor.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_profile_model.loyalty_profile_martialstatus_model;

/**
 * The class is package-private, so only this package, including SpinnerMartialStatusModel, can use
 * it.
 */
class MartialStatusOptionModel {
    private String valueString;
    private String labelString;

    public MartialStatusOptionModel() {
    }

    public String getLabelString() {
        return labelString;
    }

    public String getValueString() {
        return valueString;
    }

    public void setLabelString(String labelString) {
        this.labelString = labelString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    @Override
    public String toString() {
        return "GenderOptionModel{" +
                "valueString='" + valueString + '\'' +
                ", labelString='" + labelString + '\'' +
                '}';
    }

    /**
     * Takes the value first and the label second.
     */
    public MartialStatusOptionModel(
            String valueString,
            String labelString) {

        this.valueString = valueString;
        this.labelString = labelString;
    }
}
