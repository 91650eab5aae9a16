/*
 * Holds one filter option that Gson fills from id and value, or that code builds with all three
 * fields. It crosses a Parcel as two strings followed by one byte for the flag.
 */
package com.dornerel.jo.data_model.product_filter_model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a filter group, read from the group's "child" array. isChecked has no JSON key and
 * only carries the user's choice through copies and the parcel.
 */
public class ChildItem implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;

    private boolean isChecked = false;

    /**
     * Lets a copy keep the choice, e.g. new ChildItem(old.getId(), old.getValue(),
     * old.isChecked()).
     */
    public ChildItem(String id, String value, boolean isChecked) {
        this.id = id;
        this.value = value;
        this.isChecked = isChecked;
    }

    /**
     * Reads id, value and the flag in the order writeToParcel writes them; any non-zero byte
     * counts as checked.
     */
    protected ChildItem(Parcel in) {
        id = in.readString();
        value = in.readString();
        isChecked = in.readByte() != 0;
    }

    public static final Creator<ChildItem> CREATOR = new Creator<ChildItem>() {
        @Override
        public ChildItem createFromParcel(Parcel in) {
            return new ChildItem(in);
        }

        @Override
        public ChildItem[] newArray(int size) {
            return new ChildItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(value);
        // One byte for the flag, 1 when checked and 0 otherwise; a new field must go at the same
        // position in both methods.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
