/*
 * Wraps the list found under "block"; each element is parsed as a BlockItem, and a missing key
 * leaves the list null.
 */
package com.dornerel.jo.data_model.block_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlockResponse
{

    @SerializedName("block")
    private List<BlockItem> block;

    public List<BlockItem> getBlock() {
        return this.block;
    }

    public void setBlock(List<BlockItem> block) {
        this.block = block;
    }

}
