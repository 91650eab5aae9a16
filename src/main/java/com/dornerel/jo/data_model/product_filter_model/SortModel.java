/*
 * Holds one sort option from a Gson-parsed response and carries it between Android components as a
 * Parcelable. Its fields are id, name, nameAr, order, type and a selected flag, and each is read
 * from a JSON key. writeToParcel writes the five strings and then a selection byte, and the Parcel
 * constructor reads them in the same order, so adding a field means changing both in step.
 */
package com.dornerel.jo.data_model.product_filter_model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class SortModel implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("nameAr")
    private String nameAr;
    @SerializedName("order")
    private String order;
    @SerializedName("type")
    private String type;
    /**
     * Unlike the flag in FilterResponse, this one has its own JSON key, so a response can mark an
     * option as already selected; a missing key leaves it false.
     */
    @SerializedName("isSelected")
    private boolean isSelected;


    public SortModel(String id, String name, String nameAr, String order, String type, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.nameAr = nameAr;
        this.order = order;
        this.type = type;
        this.isSelected = isSelected;
    }

    public SortModel() {

    }

    /**
     * Each readString must match the writeString at the same position in writeToParcel. Swapping
     * two would silently put, for example, the order text into type.
     */
    protected SortModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        nameAr = in.readString();
        order = in.readString();
        type = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<SortModel> CREATOR = new Creator<SortModel>() {
        @Override
        public SortModel createFromParcel(Parcel in) {
            return new SortModel(in);
        }

        @Override
        public SortModel[] newArray(int size) {
            return new SortModel[size];
        }
    };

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

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nameAr);
        dest.writeString(order);
        dest.writeString(type);
        // Stored in a single byte as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public @NonNull String toString() {
        // Null fields print as the text null inside quotes. For example, an option with id 3 and
        // no nameAr gives SortModel{id='3', ..., nameAr='null', ...}.
        return "SortModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nameAr='" + nameAr + '\'' +
                ", order='" + order + '\'' +
                ", type='" + type + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
