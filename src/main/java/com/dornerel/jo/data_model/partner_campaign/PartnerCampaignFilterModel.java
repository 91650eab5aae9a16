/*
 * Represents one filter group for partner campaigns, with an id, a name, a list of
 * PartnerCampaignOptionFilterModel options and a selection flag. It can be built by Gson from JSON
 * or by either constructor. It implements Parcelable so it can be passed in a Parcel.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order.
 */
package com.dornerel.jo.data_model.partner_campaign;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnerCampaignFilterModel implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("data")
    private List<PartnerCampaignOptionFilterModel> data;

    /**
     * Defaults to false; Gson keeps that default when the key is missing, because the class has a
     * no-argument constructor that runs the initializer.
     */
    @SerializedName("isSelected")
    private boolean isSelected = false;

    public PartnerCampaignFilterModel(String id, String name, List<PartnerCampaignOptionFilterModel> data, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.data = data;
        this.isSelected = isSelected;
    }

    public PartnerCampaignFilterModel() {
    }

    @Override
    @NonNull
    public String toString() {
        return "PartnerCampaignFilterModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", data=" + data +
                ", isSelected=" + isSelected +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PartnerCampaignOptionFilterModel> getData() {
        return data;
    }

    public void setData(List<PartnerCampaignOptionFilterModel> data) {
        this.data = data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeTypedList(data);
        // The boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }

    protected PartnerCampaignFilterModel(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
        // Rebuilds the option list through the option type's CREATOR; a null list written by
        // writeTypedList comes back as null, not as an empty list.
        data = parcel.createTypedArrayList(PartnerCampaignOptionFilterModel.CREATOR);
        isSelected = parcel.readByte() != 0;
    }
    public static final Creator<PartnerCampaignFilterModel> CREATOR = new Creator<PartnerCampaignFilterModel>() {
        @Override
        public PartnerCampaignFilterModel createFromParcel(Parcel in) {
            return new PartnerCampaignFilterModel(in);
        }

        @Override
        public PartnerCampaignFilterModel[] newArray(int size) {
            return new PartnerCampaignFilterModel[size];
        }
    };
}
