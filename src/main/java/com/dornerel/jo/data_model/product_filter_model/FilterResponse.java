/*
 * Represents one filter group read from a JSON response through Gson: an id, a name and a list of
 * ChildItem entries, plus an isSelected flag that the screen toggles. It can be sent between
 * Android components as a Parcelable. writeToParcel writes id, name, the child list and a
 * selection byte in that order, and the Parcel constructor reads them back in the same order, so
 * the two must always change together.
 */
package com.dornerel.jo.data_model.product_filter_model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterResponse implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("Name")
    private String name;
    @SerializedName("child")
    private List<ChildItem> child;

    /**
     * Starts false unless a constructor sets it; the no-argument constructor keeps that default.
     */
    private boolean isSelected = false;

    /**
     * Copies the fields one by one, but the child list is the same list object as in the source,
     * so adding to or removing from it in either instance shows in both.
     */
    public FilterResponse(FilterResponse filterResponse) {
        super();
        this.id = filterResponse.id;
        this.name = filterResponse.name;
        this.child = filterResponse.child;
        this.isSelected = filterResponse.isSelected;
    }


    public FilterResponse(String id, String name, List<ChildItem> child, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.child = child;
        this.isSelected = isSelected;
    }

    public FilterResponse() {

    }

    protected FilterResponse(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Rebuilds the list with ChildItem.CREATOR; a null list written by writeTypedList comes
        // back as null, not as an empty list.
        child = in.createTypedArrayList(ChildItem.CREATOR);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<FilterResponse> CREATOR = new Creator<FilterResponse>() {
        @Override
        public FilterResponse createFromParcel(Parcel in) {
            return new FilterResponse(in);
        }

        @Override
        public FilterResponse[] newArray(int size) {
            return new FilterResponse[size];
        }
    };

    public List<ChildItem> getChild() {
        return child;
    }

    public void setChild(List<ChildItem> child) {
        this.child = child;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(child);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
