/*
 * Wraps the "block" JSON array as a list of BlockItem; the list is null if that key is missing
 * from the response.
 */
package com.dornerel.jo.data_model.account_block_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlockResponse {

    @SerializedName("block")
    private List<BlockItem> block;

    public List<BlockItem> getBlock() {
        return block;
    }

    public void setBlock(List<BlockItem> block) {
        this.block = block;
    }
}
