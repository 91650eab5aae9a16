package com.dornerel.jo.data_model.block_model;

import e2.c_2;

/**
 * One block entry, carrying both an Arabic and an English label for display in either language.
 */
public class BlockItem
{

    @c_2("block_arabic")
    private String blockArabic;

    @c_2("block_english")
    private String blockEnglish;

    @c_2("block_id")
    private String blockId;

    /**
     * The key "blocknumber" has no separator, unlike the other keys, so the name must match
     * exactly.
     */
    @c_2("blocknumber")
    private String blocknumber;

    /**
     * A primitive int, so a missing "store_id" reads as 0, which cannot be told apart from a real
     * store id of 0.
     */
    @c_2("store_id")
    private int storeId;

    public String getBlockArabic() {
        return this.blockArabic;
    }

    public String getBlockEnglish() {
        return this.blockEnglish;
    }

    public String getBlockId() {
        return this.blockId;
    }

    public String getBlocknumber() {
        return this.blocknumber;
    }

    public int getStoreId() {
        return this.storeId;
    }

    public void setBlockArabic(String blockArabic) {
        this.blockArabic = blockArabic;
    }

    public void setBlockEnglish(String blockEnglish) {
        this.blockEnglish = blockEnglish;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setBlocknumber(String blocknumber) {
        this.blocknumber = blocknumber;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

}
