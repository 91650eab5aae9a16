/*
 * Describes one pack-size variant as Gson decodes it: packSize, sku and productId are strings, and
 * the data key decodes into a complete nested ProductDescription. ProductDescription lists these
 * items under simplePackData, so the two types nest inside each other.
 */
package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for the SimplePackDataItem.
 */
public class SimplePackDataItem {

    @SerializedName("packSize")
    private String packSize;

    @SerializedName("sku")
    private String sku;

    @SerializedName("productId")
    private String productId;

    /**
     * Decoded from the key data, so it is null whenever the payload for this pack leaves that key
     * out.
     */
    @SerializedName("data")
    private ProductDescription productDescription;

    public String getPackSize() {
        return packSize;
    }

    public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public ProductDescription getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(ProductDescription productDescription) {
        this.productDescription = productDescription;
    }
}
