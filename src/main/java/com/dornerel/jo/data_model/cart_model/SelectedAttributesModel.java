/*
 * Holds one attribute choice attached to a cart item as four string values. Gson fills it from
 * JSON, or code builds it with the four-argument constructor, and the values are read back and
 * changed through plain getters and setters.
 */
package com.dornerel.jo.data_model.cart_model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * Plain data holder for one chosen product attribute; each field is filled from the JSON key named
 * in its SerializedName annotation, so renaming a field is harmless but changing an annotation
 * string changes
 * which key is read.
 */
public class SelectedAttributesModel {
    @SerializedName("productAttributeId")
    private String productAttributeId;
    @SerializedName("selected_value")
    private String selected_value;
    @SerializedName("attribute_label")
    private String attribute_label;
    @SerializedName("attribute_value")
    private String attribute_value;

    /**
     * Gson can use this no-argument constructor when it builds the object from JSON; each field
     * stays null until its key is found.
     */
    public SelectedAttributesModel( ) {
    }

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles; the
     * expected order is id, selected value, label, value.
     */
    public SelectedAttributesModel( String productAttributeId, String selected_value, String attribute_label, String attribute_value ) {
        this.productAttributeId = productAttributeId;
        this.selected_value = selected_value;
        this.attribute_label = attribute_label;
        this.attribute_value = attribute_value;
    }

    public String getAttribute_label( ) {
        return attribute_label;
    }

    public String getAttribute_value( ) {
        return attribute_value;
    }

    public String getProductAttributeId( ) {
        return productAttributeId;
    }

    public String getSelected_value( ) {
        return selected_value;
    }

    public void setAttribute_label( String attribute_label ) {
        this.attribute_label = attribute_label;
    }

    public void setAttribute_value( String attribute_value ) {
        this.attribute_value = attribute_value;
    }

    public void setProductAttributeId( String productAttributeId ) {
        this.productAttributeId = productAttributeId;
    }

    public void setSelected_value( String selected_value ) {
        this.selected_value = selected_value;
    }

    @NotNull
    @Override
    public String toString( ) {
        // A null field prints as the text null inside the quotes, for example
        // productAttributeId='null', so the output cannot tell a null from that literal string.
        return "SelectedAttributesModel{" +
                "productAttributeId='" + productAttributeId + '\'' +
                ", selected_value='" + selected_value + '\'' +
                ", attribute_label='" + attribute_label + '\'' +
                ", attribute_value='" + attribute_value + '\'' +
                '}';
    }
}
