package com.dornerel.jo.data_model.pdp_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extra images of one variant of a product: the product page shows them when the chosen options
 * leave the SKU whose code matches this one.
 */
public class AdditionalImages {

    /**
     * Matched as text against the SKU the chosen options resolve to; these images apply only to
     * that variant.
     */
    @SerializedName("sku")
    private String sku;

    /**
     * Image URLs as plain strings, like the product's own product_images list; null when absent.
     */
    @SerializedName("images")
    private List<String> images;

    public String getSku() {
        return sku;
    }

    public List<String> getImages() {
        return images;
    }
}
