/*
 * Maps one block entry from JSON: two names under "block_arabic" and "block_english", an id and a
 * number, all as text, plus a numeric store id. The getters and setters only copy fields.
 */
package com.dornerel.jo.data_model.block_model;

import com.google.gson.annotations.SerializedName;

public class BlockItem
{

    @SerializedName("block_arabic")
    private String blockArabic;

    @SerializedName("block_english")
    private String blockEnglish;

    @SerializedName("block_id")
    private String blockId;

    /**
     * The key is all lower case, like the field; Gson matches keys exactly, so "blockNumber" in
     * the JSON would be skipped.
     */
    @SerializedName("blocknumber")
    private String blocknumber;

    /**
     * Unlike the other fields this is an int: a missing key reads as 0, and a non-numeric string
     * value makes Gson fail the whole parse.
     */
    @SerializedName("store_id")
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
