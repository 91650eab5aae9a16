package com.dornerel.jo.data_model.partner_campaign;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One partner category of the loyalty home ("partnerCategories"): its id is sent when the
 * category's campaigns are asked for, its name and icon are shown on the category chip.
 */
public class QuanodexPartnerCategoryModel implements Parcelable {
    /**
     * All three are null when their keys are absent from the reply.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as the reading constructor: id, name, icon. A new field goes into both at the
        // same place, or later fields read shifted.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(icon);
    }

    /**
     * Reads the fields back in the order writeToParcel writes them.
     */
    protected QuanodexPartnerCategoryModel(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
        icon = parcel.readString();
    }

    public static final Creator<QuanodexPartnerCategoryModel> CREATOR = new Creator<QuanodexPartnerCategoryModel>() {
        @Override
        public QuanodexPartnerCategoryModel createFromParcel(Parcel in) {
            return new QuanodexPartnerCategoryModel(in);
        }

        @Override
        public QuanodexPartnerCategoryModel[] newArray(int size) {
            return new QuanodexPartnerCategoryModel[size];
        }
    };
}
