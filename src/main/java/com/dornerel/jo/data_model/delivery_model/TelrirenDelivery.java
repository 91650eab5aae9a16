/*
 * Telriren delivery choice describing a tower within an area and governorate, with English and
 * Arabic names and codes. The class has no Gson annotations, so JSON keys must equal the field
 * names, such as tower_ar and area_code. writeToParcel and the protected Parcel constructor move
 * all nine strings and then a selection byte in the same order, so the selection survives a parcel
 * round trip.
 */
package com.dornerel.jo.data_model.delivery_model;

import android.os.Parcel;
import android.os.Parcelable;

public class TelrirenDelivery implements Parcelable {

    /**
     * Field names double as JSON keys, so renaming a field changes which key Gson reads.
     */
    private String id;

    private String tower;

    private String tower_ar;

    private String area;

    private String area_ar;

    private String area_code;

    private String governorate;

    private String governorate_ar;

    private String tower_code;

    /**
     * Also matched by name, so a JSON "isSelected" key would set it. Otherwise it starts false.
     */
    private boolean isSelected = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTower() {
        return tower;
    }

    public void setTower(String tower) {
        this.tower = tower;
    }

    public String getTower_ar() {
        return tower_ar;
    }

    public void setTower_ar(String tower_ar) {
        this.tower_ar = tower_ar;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_ar() {
        return area_ar;
    }


    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setArea_ar(String area_ar) {
        this.area_ar = area_ar;
    }

    public String getGovernorate() {
        return governorate;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public String getGovernorate_ar() {
        return governorate_ar;
    }

    public void setGovernorate_ar(String governorate_ar) {
        this.governorate_ar = governorate_ar;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTower_code() {
        return tower_code;
    }

    public void setTower_code(String tower_code) {
        this.tower_code = tower_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, tower, tower_ar, area, area_ar, area_code, governorate, governorate_ar and
        // tower_code, then the selection byte. The Parcel constructor reads in exactly this
        // sequence.
        dest.writeString(this.id);
        dest.writeString(this.tower);
        dest.writeString(this.tower_ar);
        dest.writeString(this.area);
        dest.writeString(this.area_ar);
        dest.writeString(this.area_code);
        dest.writeString(this.governorate);
        dest.writeString(this.governorate_ar);
        dest.writeString(this.tower_code);
        // true becomes 1 and false becomes 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public TelrirenDelivery() {
    }

    /**
     * The parameter order differs from the parcel order: isSelected comes before tower_code here.
     * Callers must pass arguments by this signature, not by field order.
     */
    public TelrirenDelivery(String id, String tower, String tower_ar, String area, String area_ar, String area_code, String governorate, String governorate_ar, boolean isSelected, String tower_code) {
        this.id = id;
        this.tower = tower;
        this.tower_ar = tower_ar;
        this.area = area;
        this.area_ar = area_ar;
        this.area_code = area_code;
        this.governorate = governorate;
        this.governorate_ar = governorate_ar;
        this.isSelected = isSelected;
        this.tower_code = tower_code;
    }

    /**
     * Protected, unlike the private Parcel constructors of the other delivery items, so a subclass
     * can call it. Its read order must stay the same as writeToParcel.
     */
    protected TelrirenDelivery(Parcel in) {
        this.id = in.readString();
        this.tower = in.readString();
        this.tower_ar = in.readString();
        this.area = in.readString();
        this.area_ar = in.readString();
        this.area_code = in.readString();
        this.governorate = in.readString();
        this.governorate_ar = in.readString();
        this.tower_code = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<TelrirenDelivery> CREATOR = new Creator<TelrirenDelivery>() {
        @Override
        public TelrirenDelivery createFromParcel(Parcel source) {
            return new TelrirenDelivery(source);
        }

        @Override
        public TelrirenDelivery[] newArray(int size) {
            return new TelrirenDelivery[size];
        }
    };
}
