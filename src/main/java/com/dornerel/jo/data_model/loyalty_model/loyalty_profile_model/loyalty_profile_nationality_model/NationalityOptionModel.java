/*
 * Holds one nationality choice as two independent strings, a value and a label. The class ties
 * them together in no way and checks neither, so either one may be null.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_profile_model.loyalty_profile_nationality_model;

class NationalityOptionModel {
    private String valueString;
    private String labelString;

    public NationalityOptionModel() {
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
     * The value comes first and the label second. Both are String, so swapped arguments still
     * compile and are not caught.
     */
    public NationalityOptionModel(String valueString, String labelString) {
        this.valueString = valueString;
        this.labelString = labelString;
    }
}
