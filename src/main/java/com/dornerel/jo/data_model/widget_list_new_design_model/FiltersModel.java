/*
 * Holds one filter's id and name and lets Android pass it between components inside a Parcel. Gson
 * can also fill it from JSON keys. The Parcel path has two sides that must agree: writeToParcel
 * writes the two strings in a fixed order, and CREATOR rebuilds an instance through the protected
 * constructor by reading them back in that same order.
 */
package com.dornerel.jo.data_model.widget_list_new_design_model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Carries one filter between Android components through a Parcel, and is also filled from keys by
 * the SerializedName annotations.
 */
public class FiltersModel implements Parcelable {

    /**
     * Gives Gson and other callers a way to build an empty instance whose two fields start as
     * null.
     */
    public FiltersModel() {
    }

    @SerializedName("attributeId")
    private String attributeId;

    @SerializedName("attributeName")
    private String attributeName;


    /**
     * Reads attributeId and then attributeName, the order writeToParcel uses, so if only one side
     * is reordered the two values swap silently.
     */
    protected FiltersModel(Parcel in) {
        attributeId = in.readString();
        attributeName = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Parcel strings may be null, so a filter with unset fields survives the round trip as
        // null rather than failing.
        dest.writeString(attributeId);
        dest.writeString(attributeName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two strings are written and no file descriptors are written.
        return 0;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }


    /**
     * Android finds this by its exact public static name when rebuilding a FiltersModel from a
     * Parcel, so renaming it breaks unparcelling.
     */
    public static final Creator<FiltersModel> CREATOR = new Creator<FiltersModel>() {
        @Override
        public FiltersModel createFromParcel(Parcel in) {
            return new FiltersModel(in);
        }

        @Override
        public FiltersModel[] newArray(int size) {
            // The returned array holds only nulls until the framework fills it.
            return new FiltersModel[size];
        }
    };

}
