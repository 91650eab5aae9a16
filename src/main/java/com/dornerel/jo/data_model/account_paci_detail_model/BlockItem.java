/*
 * Block record used as the element type of the "block" list in AdditionalAddressData; unlike the
 * BlockItem in account_block_model it has no selection flag and does not implement Parcelable.
 */
package com.dornerel.jo.data_model.account_paci_detail_model;

import com.google.gson.annotations.SerializedName;

public class BlockItem {

    @SerializedName("block_id")
    private String blockId;

    /**
     * The key "blocknumber" has no underscore, unlike the other keys here, so this annotation must
     * match it exactly or the field stays null.
     */
    @SerializedName("blocknumber")
    private String blocknumber;

    @SerializedName("block_english")
    private String blockEnglish;

    @SerializedName("block_arabic")
    private String blockArabic;

    @SerializedName("store_id")
    private int storeId;

    // --- Getters and Setters ---

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlocknumber() {
        return blocknumber;
    }

    public void setBlocknumber(String blocknumber) {
        this.blocknumber = blocknumber;
    }

    public String getBlockEnglish() {
        return blockEnglish;
    }

    public void setBlockEnglish(String blockEnglish) {
        this.blockEnglish = blockEnglish;
    }

    public String getBlockArabic() {
        return blockArabic;
    }

    public void setBlockArabic(String blockArabic) {
        this.blockArabic = blockArabic;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
