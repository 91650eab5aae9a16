/*
 * Holds one coupon as Gson reads it from JSON with camelCase keys, and lets Android pass it
 * between components as a Parcelable. All eighteen fields are Strings, including points, limit,
 * expiry date and the flag-like values, so callers must parse them as needed. Parceling writes the
 * fields in a fixed order in writeToParcel, and the Parcel constructor reads them back in that
 * same order. CREATOR is the hook the platform calls to rebuild an instance. The field list, the
 * write sequence and the read sequence must therefore change together.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to store the quanodex coupon data
 */
public class QuanodexCouponModel implements Parcelable {

    @SerializedName("couponId")
    private String couponId;

    @SerializedName("couponName")
    private String couponName;

    /**
     * Points arrive as text. A JSON number is stored in its literal form, so both "100" and a
     * numeric 100 end up as "100".
     */
    @SerializedName("couponPoints")
    private String couponPoints;

    /**
     * Kept as the raw string; this class does no date parsing or time zone handling.
     */
    @SerializedName("couponExpireDate")
    private String couponExpireDate;

    @SerializedName("couponDescription")
    private String couponDescription;

    @SerializedName("couponCode")
    private String couponCode;

    @SerializedName("couponImage")
    private String couponImage;

    @SerializedName("couponLimit")
    private String couponLimit;

    /**
     * This field, couponRequiresActivation and isCouponActivated are Strings rather than booleans.
     * A JSON true is stored as "true", so checks must compare text, and the value is null when the
     * key is absent.
     */
    @SerializedName("isPersonalisedCoupon")
    private String isPersonalisedCoupon;

    @SerializedName("perReward")
    private String perReward;

    @SerializedName("perConditionVar")
    private String perConditionVar;

    @SerializedName("perStore")
    private String perStore;

    @SerializedName("perTc")
    private String perTc;

    /**
     * Separate from perTc; the two are read, printed and parceled independently.
     */
    @SerializedName("terms")
    private String terms;

    @SerializedName("perBackgroundColor")
    private String perBackgroundColor;

    @SerializedName("rewardId")
    private String rewardId;

    @SerializedName("couponRequiresActivation")
    private String couponRequiresActivation;

    @SerializedName("isCouponActivated")
    private String isCouponActivated;

    /**
     * Empty constructor for Gson; every field stays null until Gson or the setters fill it.
     */
    public QuanodexCouponModel() {
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public String getCouponExpireDate() {
        return couponExpireDate;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponImage() {
        return couponImage;
    }

    public String getCouponLimit() {
        return couponLimit;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponPoints() {
        return couponPoints;
    }

    public String getCouponRequiresActivation() {
        return couponRequiresActivation;
    }

    public String getIsCouponActivated() {
        return isCouponActivated;
    }

    public String getIsPersonalisedCoupon() {
        return isPersonalisedCoupon;
    }

    public String getPerBackgroundColor() {
        return perBackgroundColor;
    }

    public String getPerConditionVar() {
        return perConditionVar;
    }

    public String getPerReward() {
        return perReward;
    }

    public String getPerStore() {
        return perStore;
    }

    public String getPerTc() {
        return perTc;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getTerms() {
        return terms;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public void setCouponExpireDate(String couponExpireDate) {
        this.couponExpireDate = couponExpireDate;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    public void setCouponLimit(String couponLimit) {
        this.couponLimit = couponLimit;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPoints(String couponPoints) {
        this.couponPoints = couponPoints;
    }

    public void setCouponRequiresActivation(String couponRequiresActivation) {
        this.couponRequiresActivation = couponRequiresActivation;
    }

    public void setIsCouponActivated(String isCouponActivated) {
        this.isCouponActivated = isCouponActivated;
    }

    public void setIsPersonalisedCoupon(String isPersonalisedCoupon) {
        this.isPersonalisedCoupon = isPersonalisedCoupon;
    }

    public void setPerBackgroundColor(String perBackgroundColor) {
        this.perBackgroundColor = perBackgroundColor;
    }

    public void setPerConditionVar(String perConditionVar) {
        this.perConditionVar = perConditionVar;
    }

    public void setPerReward(String perReward) {
        this.perReward = perReward;
    }

    public void setPerStore(String perStore) {
        this.perStore = perStore;
    }

    public void setPerTc(String perTc) {
        this.perTc = perTc;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    @NonNull
    @Override
    public String toString() {
        return "QuanodexCouponModel{" +
                "couponId='" + couponId + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponPoints='" + couponPoints + '\'' +
                ", couponExpireDate='" + couponExpireDate + '\'' +
                ", couponDescription='" + couponDescription + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", couponImage='" + couponImage + '\'' +
                ", couponLimit='" + couponLimit + '\'' +
                ", isPersonalisedCoupon='" + isPersonalisedCoupon + '\'' +
                ", perReward='" + perReward + '\'' +
                ", perConditionVar='" + perConditionVar + '\'' +
                ", perStore='" + perStore + '\'' +
                ", perTc='" + perTc + '\'' +
                ", terms='" + terms + '\'' +
                ", perBackgroundColor='" + perBackgroundColor + '\'' +
                ", rewardId='" + rewardId + '\'' +
                ", couponRequiresActivation='" + couponRequiresActivation + '\'' +
                ", isCouponActivated='" + isCouponActivated + '\'' +
                '}';
    }

    /**
     * Takes all eighteen Strings by position, in the same order the fields are declared and
     * parceled. Because every parameter is a String, a misplaced argument compiles and lands in
     * the wrong field.
     */
    public QuanodexCouponModel(String couponId, String couponName, String couponPoints, String couponExpireDate, String couponDescription, String couponCode, String couponImage, String couponLimit, String isPersonalisedCoupon, String perReward, String perConditionVar, String perStore, String perTc, String terms, String perBackgroundColor, String rewardId, String couponRequiresActivation, String isCouponActivated) {
        this.couponId = couponId;
        this.couponName = couponName;
        this.couponPoints = couponPoints;
        this.couponExpireDate = couponExpireDate;
        this.couponDescription = couponDescription;
        this.couponCode = couponCode;
        this.couponImage = couponImage;
        this.couponLimit = couponLimit;
        this.isPersonalisedCoupon = isPersonalisedCoupon;
        this.perReward = perReward;
        this.perConditionVar = perConditionVar;
        this.perStore = perStore;
        this.perTc = perTc;
        this.terms = terms;
        this.perBackgroundColor = perBackgroundColor;
        this.rewardId = rewardId;
        this.couponRequiresActivation = couponRequiresActivation;
        this.isCouponActivated = isCouponActivated;
    }



    /**
     * Writes each field as a string in declaration order. A null field is written as a null
     * string, and readString returns it as null on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(couponName);
        dest.writeString(couponPoints);
        dest.writeString(couponExpireDate);
        dest.writeString(couponDescription);
        dest.writeString(couponCode);
        dest.writeString(couponImage);
        dest.writeString(couponLimit);
        dest.writeString(isPersonalisedCoupon);
        dest.writeString(perReward);
        dest.writeString(perConditionVar);
        dest.writeString(perStore);
        dest.writeString(perTc);
        dest.writeString(terms);
        dest.writeString(perBackgroundColor);
        dest.writeString(rewardId);
        dest.writeString(couponRequiresActivation);
        // The last value written must also be the last one read in the Parcel constructor. A new
        // field has to be added at the same position in both places, or every later read shifts
        // onto the wrong field.
        dest.writeString(isCouponActivated);
    }

    /**
     * Returns 0 because only strings are written and no field is a file descriptor.
     */
    @Override

    public int describeContents() {
        return 0;
    }

    /**
     * Reads the eighteen strings back in exactly the order writeToParcel wrote them. For example,
     * the fourth read fills couponExpireDate because couponExpireDate was the fourth value
     * written. The platform reaches this constructor through CREATOR.
     */
    protected QuanodexCouponModel(Parcel in) {
        couponId = in.readString();
        couponName = in.readString();
        couponPoints = in.readString();
        couponExpireDate = in.readString();
        couponDescription = in.readString();
        couponCode = in.readString();
        couponImage = in.readString();
        couponLimit = in.readString();
        isPersonalisedCoupon = in.readString();
        perReward = in.readString();
        perConditionVar = in.readString();
        perStore = in.readString();
        perTc = in.readString();
        terms = in.readString();
        perBackgroundColor = in.readString();
        rewardId = in.readString();
        couponRequiresActivation = in.readString();
        isCouponActivated = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; without it,
     * unparceling this class fails.
     */
    public static final Creator<QuanodexCouponModel> CREATOR = new Creator<QuanodexCouponModel>() {
        @Override
        public QuanodexCouponModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the strings in write order.
            return new QuanodexCouponModel(in);
        }

        @Override
        public QuanodexCouponModel[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, for the caller to fill.
            return new QuanodexCouponModel[size];
        }
    };
}
