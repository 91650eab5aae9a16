/*
 * Carries a set of applied redeem filters: a from/to date pair, a store list, and a type title
 * with its label. It can travel as Gson-mapped JSON or inside an Android Parcel. For a Parcel
 * round trip, writeToParcel writes the fields, and CREATOR.createFromParcel rebuilds the object
 * through the private Parcel constructor. That constructor must read the fields back in the same
 * sequence they were written. The date fields are plain strings, and nothing here parses them or
 * compares them.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_redeem_model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dornerel.jo.data_model.loyalty_model.loyalty_transaction_model.LoyaltyStoreDetailModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyRedeemFilterAppliedModel implements Parcelable {

    @SerializedName("from_date")
    private String from_date;

    @SerializedName("to_date")
    private String to_date;

    /**
     * Gson maps the JSON value under "tsc_store_code" to this field. The "_list" ending of the
     * Java name has no effect on the key.
     */
    @SerializedName("tsc_store_code")
    private List <LoyaltyStoreDetailModel> tsc_store_code_list;

    @SerializedName("type_title")
    private String type_title;

    @SerializedName("type_title_label")
    private String type_title_label;

    public LoyaltyRedeemFilterAppliedModel() {
    }

    public String getFrom_date() {
        return from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public List<LoyaltyStoreDetailModel> getTsc_store_code_list() {
        return tsc_store_code_list;
    }

    public String getType_title() {
        return type_title;
    }

    public String getType_title_label() {
        return type_title_label;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setTsc_store_code_list(List<LoyaltyStoreDetailModel> tsc_store_code_list) {
        this.tsc_store_code_list = tsc_store_code_list;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public void setType_title_label(String type_title_label) {
        this.type_title_label = type_title_label;
    }

    @NonNull
    @Override
    public String toString() {
        return "LoyaltyRedeemFilterAppliedModel{" +
                "from_date='" + from_date + '\'' +
                ", to_date='" + to_date + '\'' +
                ", tsc_store_code_list=" + tsc_store_code_list +
                ", type_title='" + type_title + '\'' +
                ", type_title_label='" + type_title_label + '\'' +
                '}';
    }

    public LoyaltyRedeemFilterAppliedModel(String from_date, String to_date, List<LoyaltyStoreDetailModel> tsc_store_code_list, String type_title, String type_title_label) {
        this.from_date = from_date;
        this.to_date = to_date;
        this.tsc_store_code_list = tsc_store_code_list;
        this.type_title = type_title;
        this.type_title_label = type_title_label;
    }

    /**
     * Reads four strings and then the list, exactly as writeToParcel writes them. If one side
     * changes without the other, every later read shifts. Strings would then land in the wrong
     * fields, or the list read would consume string data.
     */
    private LoyaltyRedeemFilterAppliedModel(Parcel in) {
        from_date = in.readString();
        to_date = in.readString();
        type_title = in.readString();
        type_title_label = in.readString();
        // readList fills an existing list, so it must not be null
        tsc_store_code_list = new ArrayList<>();
        // The class loader lets Parcel resolve element classes while reading. If the list was null
        // when written, it comes back here empty rather than null. This is because readList adds
        // no elements when the stored count is negative.
        in.readList(tsc_store_code_list ,LoyaltyStoreDetailModel.class.getClassLoader());

    }

    /**
     * Android finds this field by name through reflection when unparceling. It must stay public,
     * static and named CREATOR.
     */
    public static final Creator<LoyaltyRedeemFilterAppliedModel> CREATOR = new Creator<LoyaltyRedeemFilterAppliedModel>() {
        @Override
        public LoyaltyRedeemFilterAppliedModel createFromParcel(Parcel in) {
            return new LoyaltyRedeemFilterAppliedModel(in);
        }

        @Override
        public LoyaltyRedeemFilterAppliedModel[] newArray(int size) {
            return new LoyaltyRedeemFilterAppliedModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)

    {
        dest.writeString(from_date);
        dest.writeString(to_date);
        dest.writeString(type_title);
        dest.writeString(type_title_label);
        // writeList stores the size and then each element through Parcel.writeValue. Every element
        // must therefore be a type Parcel can write, such as a Parcelable or Serializable. Writing
        // the list last matches the constructor reading it last.
        dest.writeList(tsc_store_code_list);
    }
}
