package com.dornerel.jo.data_model.reorder_out_of_product_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The mofluidreorder answer, read for the products of the order that could not go back into the
 * cart.
 */
public class OutOfStockResponse {

    /**
     * Null when the key is absent, so check before iterating over it.
     */
    @SerializedName("out_of_stock")
    private List<OutOfStockItem> outOfStock;

    public List<OutOfStockItem> getOutOfStock() {
        return outOfStock;
    }
}
