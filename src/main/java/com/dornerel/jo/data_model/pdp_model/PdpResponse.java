package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

/**
 * The product-details reply as the product page parses it: the product under
 * "product_description".
 */
public class PdpResponse {

    /**
     * Null when the reply has no "product_description" key, so check before use.
     */
    @SerializedName("product_description")
    private ProductDescription productDescription;

    public ProductDescription getProductDescription() {
        return productDescription;
    }
}
