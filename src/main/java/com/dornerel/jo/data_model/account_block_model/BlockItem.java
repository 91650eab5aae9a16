/*
 * Holds one block entry that Gson decodes from a "block" JSON array, binding each annotated field
 * to its key, plus a selection flag that the annotated keys do not cover. Callers toggle and read
 * that flag through setSelected and isSelected, and the class also implements Parcelable.
 */
package com.dornerel.jo.data_model.account_block_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlockItem implements Parcelable {

    @SerializedName("block_id")
    private String blockId;

    @SerializedName("blocknumber")
    private String blocknumber;

    @SerializedName("block_english")
    private String blockEnglish;

    @SerializedName("block_arabic")
    private String blockArabic;

    /**
     * An absent "store_id" decodes as 0, because the field is a primitive int.
     */
    @SerializedName("store_id")
    private int storeId;

    // Not part of the response
    private boolean isSelected = false;

    // --- Getters ---
    public String getBlockId() {
        return blockId;
    }

    public String getBlocknumber() {
        return blocknumber;
    }

    public String getBlockEnglish() {
        return blockEnglish;
    }

    public String getBlockArabic() {
        return blockArabic;
    }

    public int getStoreId() {
        return storeId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    // --- Setters ---
    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setBlocknumber(String blocknumber) {
        this.blocknumber = blocknumber;
    }

    public void setBlockEnglish(String blockEnglish) {
        this.blockEnglish = blockEnglish;
    }

    public void setBlockArabic(String blockArabic) {
        this.blockArabic = blockArabic;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    // --- Parcelable ---
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the contents, which is the only flag
        // describeContents reports.
        return 0;
    }

    // Nothing is written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
