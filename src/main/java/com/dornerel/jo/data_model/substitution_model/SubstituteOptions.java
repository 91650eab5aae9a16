/*
 * One substitute choice: Gson reads the id, value and default-marker strings, and a local
 * isSelected flag records the current pick. For Parcelable, writeToParcel writes id, value,
 * isDefault and then the flag as a byte. The Parcel constructor reads them back in that same
 * order, so the two must change together or the fields shift. CREATOR lets Android rebuild single
 * objects and arrays.
 */
package com.dornerel.jo.data_model.substitution_model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * class is used to get substitute options.
 */
public class SubstituteOptions implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("value")
    private String value;

    @SerializedName("is_default")
    private String isDefault;

    private boolean isSelected = false;

    public SubstituteOptions() {
    }

    public SubstituteOptions(String id, String value, String isDefault) {
        this.id = id;
        this.isDefault = isDefault;
        this.value = value;
    }

    /**
     * This constructor differs from the other three-argument one only by its boolean third
     * argument; it leaves isDefault null, while the other leaves isSelected false.
     */
    public SubstituteOptions(String id, String value, boolean isSelected) {
        this.id = id;
        this.value = value;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.value);
        dest.writeString(this.isDefault);
        // true is written as 1 and false as 0; reading treats any nonzero byte as true.
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }

    public SubstituteOptions(Parcel in) {
        this.id = in.readString();
        this.value = in.readString();
        this.isDefault = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SubstituteOptions> CREATOR = new Parcelable.Creator<SubstituteOptions>() {
        @Override
        public SubstituteOptions createFromParcel(Parcel source) {
            return new SubstituteOptions(source);
        }

        @Override
        public SubstituteOptions[] newArray(int size) {
            return new SubstituteOptions[size];
        }
    };
}
