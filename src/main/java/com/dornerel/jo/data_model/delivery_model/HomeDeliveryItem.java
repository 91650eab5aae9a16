/*
 * Home-delivery area choice that Gson reads and Android components pass to each other as a
 * Parcelable. The six string fields travel through writeToParcel and the private Parcel
 * constructor in one fixed order. isSelected is left out, so an item rebuilt through CREATOR comes
 * back unselected even if it was selected when written.
 */
package com.dornerel.jo.data_model.delivery_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeDeliveryItem implements Parcelable {
    @SerializedName("area")
    private String area;

    @SerializedName("governorate")
    private String governorate;

    @SerializedName("id")
    private String id;

    @SerializedName("area_code")
    private String area_code;

    @SerializedName("area_ar")
    private String area_ar;

    @SerializedName("governorate_ar")
    private String governorate_ar;

    /**
     * Private selection flag with no JSON key. It is not written to the parcel.
     */
    private boolean isSelected = false;

    public String getArea_ar() {
        return area_ar;
    }

    public void setArea_ar(String area_ar) {
        this.area_ar = area_ar;
    }

    public String getGovernorate_ar() {
        return governorate_ar;
    }

    public void setGovernorate_ar(String governorate_ar) {
        this.governorate_ar = governorate_ar;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGovernorate() {
        return governorate;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Fills the English names, id, area code and selection only. area_ar and governorate_ar stay
     * null until their setters are called.
     */
    public HomeDeliveryItem(String area, String governorate, String id, String area_code, boolean isSelected) {
        this.area = area;
        this.governorate = governorate;
        this.id = id;
        this.area_code = area_code;
        this.isSelected = isSelected;
    }

    /**
     * No-arg constructor that lets Gson create instances with the isSelected initializer at false.
     */
    public HomeDeliveryItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes area, governorate, id, area_code, area_ar and governorate_ar in that order, which
        // must match HomeDeliveryItem(Parcel). A new field has to be added at the same position in
        // both.
        dest.writeString(area);
        dest.writeString(governorate);
        dest.writeString(id);
        dest.writeString(area_code);
        dest.writeString(area_ar);
        dest.writeString(governorate_ar);
    }

    /**
     * Reads the six strings back in write order. isSelected is not read, so it stays false.
     */
    private HomeDeliveryItem(Parcel in) {
        area = in.readString();
        governorate = in.readString();
        id = in.readString();
        area_code = in.readString();
        area_ar = in.readString();
        governorate_ar = in.readString();
    }

    public static final Creator<HomeDeliveryItem> CREATOR = new Creator<HomeDeliveryItem>() {
        @Override
        public HomeDeliveryItem createFromParcel(Parcel source) {
            return new HomeDeliveryItem(source);
        }

        @Override
        public HomeDeliveryItem[] newArray(int size) {
            return new HomeDeliveryItem[size];
        }
    };

}
