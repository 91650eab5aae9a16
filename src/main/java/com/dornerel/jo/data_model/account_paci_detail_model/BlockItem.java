package com.dornerel.jo.data_model.account_paci_detail_model;

import e2.c_2;

/**
 * Plain copy of the account block BlockItem with the same keys, but without the selection flag or
 * Parcelable support.
 */
public class BlockItem {

    @c_2("block_id")
    private String blockId;

    @c_2("blocknumber")
    private String blocknumber;

    @c_2("block_english")
    private String blockEnglish;

    @c_2("block_arabic")
    private String blockArabic;

    /**
     * A missing store_id reads as 0, not null.
     */
    @c_2("store_id")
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
