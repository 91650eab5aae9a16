/*
 * Rush-delivery area choice with the same fields as HomeDeliveryItem, read by Gson and passed
 * between components as a Parcelable. Unlike that class, writeToParcel also writes isSelected as a
 * trailing byte, and the Parcel constructor reads it back last, so a rebuilt copy keeps its
 * selection.
 */
package com.dornerel.jo.data_model.delivery_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RushDelivery implements Parcelable {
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
	 * Sets the English names, id, code and selection. The Arabic fields remain null.
	 */
	public RushDelivery(String area, String governorate, String id, String area_code, boolean isSelected) {
		this.area = area;
		this.governorate = governorate;
		this.id = id;
		this.area_code = area_code;
		this.isSelected = isSelected;
	}

	/**
	 * Used by Gson, and leaves isSelected at its false initializer.
	 */
	public RushDelivery() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as the Parcel constructor reads them back
		dest.writeString(area);
		dest.writeString(governorate);
		dest.writeString(id);
		dest.writeString(area_code);
		dest.writeString(area_ar);
		dest.writeString(governorate_ar);
		// Selection is written as one byte after the six strings: 1 for true and 0 for false. It
		// must stay last to line up with the final readByte.
		dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
	}

	private RushDelivery(Parcel in) {
		area = in.readString();
		governorate = in.readString();
		id = in.readString();
		area_code = in.readString();
		area_ar = in.readString();
		governorate_ar = in.readString();
		// Any nonzero byte counts as selected, so a written 1 comes back true and a written 0
		// comes back false.
		isSelected = in.readByte() != 0;
	}

	public static final Creator<RushDelivery> CREATOR = new Creator<RushDelivery>() {
		@Override
		public RushDelivery createFromParcel(Parcel source) {
			return new RushDelivery(source);
		}

		@Override
		public RushDelivery[] newArray(int size) {
			return new RushDelivery[size];
		}
	};
}
