/*
 * Models one partner campaign offer with its promo code, texts, image path, partner name, campaign
 * and coupon date ranges and usage counts, all kept as Strings. Gson fills it from JSON by the
 * annotated keys, or code calls the full constructor. The class also implements Parcelable so an
 * instance can be passed in a Parcel. writeToParcel writes the thirteen fields in a fixed order,
 * the Parcel constructor reads them back in that same order, and CREATOR ties the read side to
 * Android's unparceling.
 */
package com.dornerel.jo.data_model.partner_campaign;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class QuanodexPartnerCampaignModel implements Parcelable {
    @SerializedName("id")
    private String id;

    /**
     * The JSON key promo_code is bound to a field called code, so the key and the Java name
     * differ; getCode and setCode reach this value.
     */
    @SerializedName("promo_code")
    private String code;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("offer_value")
    private String offerValue;

    @SerializedName("image_path")
    private String imagePath;

    @SerializedName("partner_name")
    private String partnerName;

    /**
     * Dates are stored exactly as the payload sends them; no format is checked or parsed here.
     */
    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    /**
     * Usage limit and times used arrive as text, so comparing them needs the caller to parse both
     * first; for example, 3 used of a limit of 5 leaves 2 only after both are turned into numbers.
     */
    @SerializedName("usage_limit")
    private String usageLimit;

    @SerializedName("times_used")
    private String timesUsed;

    @SerializedName("coupon_start_date")
    private String couponStartDate;

    @SerializedName("coupon_end_date")
    private String couponEndDate;

    /**
     * Takes all thirteen values positionally, in the same order as the fields; since every
     * parameter is a String, swapping two arguments compiles and silently stores the wrong values.
     */
    public QuanodexPartnerCampaignModel(String id, String code, String title, String description, String offerValue, String imagePath, String partnerName, String startDate, String endDate, String usageLimit, String timesUsed, String couponStartDate, String couponEndDate) {
        this.id = id;
        this.code = code;
        this.title = title;
        this.description = description;
        this.offerValue = offerValue;
        this.imagePath = imagePath;
        this.partnerName = partnerName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.usageLimit = usageLimit;
        this.timesUsed = timesUsed;
        this.couponStartDate = couponStartDate;
        this.couponEndDate = couponEndDate;
    }

    public QuanodexPartnerCampaignModel() {
    }

    /**
     * Prints every field with its value in single quotes, so null fields show as 'null'.
     */
    @Override
    @NonNull
    public String toString() {
        return "QuanodexPartnerCampaignModel{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", offerValue='" + offerValue + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", partnerName='" + partnerName + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", usageLimit='" + usageLimit + '\'' +
                ", timesUsed='" + timesUsed + '\'' +
                ", couponStartDate='" + couponStartDate + '\'' +
                ", couponEndDate='" + couponEndDate + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOfferValue() {
        return offerValue;
    }

    public void setOfferValue(String offerValue) {
        this.offerValue = offerValue;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getUsageLimit() {
        return usageLimit;
    }

    public void setUsageLimit(String usageLimit) {
        this.usageLimit = usageLimit;
    }

    public String getTimesUsed() {
        return timesUsed;
    }

    public void setTimesUsed(String timesUsed) {
        this.timesUsed = timesUsed;
    }

    public String getCouponStartDate() {
        return couponStartDate;
    }

    public void setCouponStartDate(String couponStartDate) {
        this.couponStartDate = couponStartDate;
    }

    public String getCouponEndDate() {
        return couponEndDate;
    }

    public void setCouponEndDate(String couponEndDate) {
        this.couponEndDate = couponEndDate;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor; because all
        // thirteen values are Strings, a mismatch throws nothing and just shifts values into the
        // wrong fields.
        parcel.writeString(id);
        parcel.writeString(code);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(offerValue);
        parcel.writeString(imagePath);
        parcel.writeString(partnerName);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(usageLimit);
        parcel.writeString(timesUsed);
        parcel.writeString(couponStartDate);
        parcel.writeString(couponEndDate);
    }

    /**
     * Reads the thirteen Strings back in writeToParcel's order; writeString and readString carry
     * null through, so absent values stay null.
     */
    protected QuanodexPartnerCampaignModel(Parcel parcel) {
        id = parcel.readString();
        code = parcel.readString();
        title = parcel.readString();
        description = parcel.readString();
        offerValue = parcel.readString();
        imagePath = parcel.readString();
        partnerName = parcel.readString();
        startDate = parcel.readString();
        endDate = parcel.readString();
        usageLimit = parcel.readString();
        timesUsed = parcel.readString();
        couponStartDate = parcel.readString();
        couponEndDate = parcel.readString();
    }
    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel, so it
     * must keep the name CREATOR.
     */
    public static final Creator<QuanodexPartnerCampaignModel> CREATOR = new Creator<QuanodexPartnerCampaignModel>() {
        @Override
        public QuanodexPartnerCampaignModel createFromParcel(Parcel in) {
            return new QuanodexPartnerCampaignModel(in);
        }

        @Override
        public QuanodexPartnerCampaignModel[] newArray(int size) {
            return new QuanodexPartnerCampaignModel[size];
        }
    };
}
