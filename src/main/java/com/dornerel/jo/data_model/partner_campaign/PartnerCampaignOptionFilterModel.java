/*
 * Holds one filter option, which Gson fills from its JSON keys or the public constructor builds
 * directly, and carries it across a Parcel. writeToParcel writes id, name, code and icon as
 * strings, then the flag as a single byte. The Parcel constructor reads them back from the same
 * positions, and CREATOR calls it for each instance the platform rebuilds.
 */
package com.dornerel.jo.data_model.partner_campaign;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a partner campaign filter group; its code goes into the campaign request when the
 * option is selected. The isSelected flag travels through the parcel like the group's own.
 */
public class PartnerCampaignOptionFilterModel implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("icon")
    private String icon;

    /**
     * Reads as false when the JSON lacks the key, because the initializer and the primitive
     * default are both false.
     */
    @SerializedName("isSelected")
    private boolean isSelected = false;

    public PartnerCampaignOptionFilterModel(String id, String name, String code, String icon, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.icon = icon;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Parcelling writes the flag as it stands at that moment, so set it before the object goes
     * into a Bundle or Intent.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position, or every later value is read from the wrong place.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeString(icon);
        // The flag is one byte, 1 for true and 0 for false, and any non-zero byte reads back as
        // true.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Reads the fields back in the order writeToParcel writes them.
     */
    protected PartnerCampaignOptionFilterModel(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
        code = parcel.readString();
        icon = parcel.readString();
        isSelected = parcel.readByte() != 0;
    }

    /**
     * The platform finds this public static field by its name to rebuild instances; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<PartnerCampaignOptionFilterModel> CREATOR = new Creator<PartnerCampaignOptionFilterModel>() {
        @Override
        public PartnerCampaignOptionFilterModel createFromParcel(Parcel in) {
            return new PartnerCampaignOptionFilterModel(in);
        }

        @Override
        public PartnerCampaignOptionFilterModel[] newArray(int size) {
            return new PartnerCampaignOptionFilterModel[size];
        }
    };
}
