/*
 * Saved delivery address that Gson reads and Android components pass to each other as a
 * Parcelable. writeToParcel and the private Parcel constructor move the three string fields in one
 * fixed order. The selection flag isSelected is not written, so a copy rebuilt through CREATOR
 * always starts unselected.
 */
package com.dornerel.jo.data_model.delivery_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddressItem implements Parcelable {

    @SerializedName("address_set_value")
    private String addressSetValue;

    @SerializedName("address_value")
    private String addressValue;

    @SerializedName("address_id")
    private String addressId;

    /**
     * Local selection state for list display. It is package-private, carries no annotation and is
     * left out of the parcel.
     */
    boolean isSelected = false;

    public String getAddressId() {
        return addressId;
    }

    public String getAddressSetValue() {
        return addressSetValue;
    }

    public String getAddressValue() {
        return addressValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressSetValue(String addressSetValue) {
        this.addressSetValue = addressSetValue;
    }

    public void setAddressValue(String addressValue) {
        this.addressValue = addressValue;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in AddressItem(Parcel). Swapping two lines
        // would put each value into the wrong field on the receiving side.
        dest.writeString(addressSetValue);
        dest.writeString(addressValue);
        dest.writeString(addressId);
    }

    public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>() {
        @Override
        public AddressItem createFromParcel(Parcel source) {
            return new AddressItem(source);
        }

        @Override
        public AddressItem[] newArray(int size) {
            return new AddressItem[size];
        }
    };

    /**
     * No-arg constructor that Gson can use, so the isSelected initializer runs and new items start
     * unselected.
     */
    public AddressItem() {
    }

    /**
     * Reads the strings back in the same order writeToParcel wrote them. isSelected keeps its
     * false initializer.
     */
    private AddressItem(Parcel in) {
        addressSetValue = in.readString();
        addressValue = in.readString();
        addressId = in.readString();
    }
}
