/*
 * Pairs a display label with a list of related product rows. An instance is either filled by Gson
 * through the no-argument constructor or built directly with both values.
 */
package com.dornerel.jo.data_model.related_product_model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestedProductPdpModel {
      @SerializedName("products")
      private List<RelatedProductListItem> products;

      /**
       * The JSON key is spelled lable, and toString prints that spelling too, e.g.
       * SuggestedProductPdpModel{products=[...], lable='Similar'}.
       */
      @SerializedName("lable")
      private String label;

    /**
     * Stores the given list itself, not a copy.
     */
    public SuggestedProductPdpModel(List<RelatedProductListItem> products, String label) {
        this.products = products;
        this.label = label;
    }

    public SuggestedProductPdpModel() {

    }

    public String getLabel() {
        return label;
    }

    public List<RelatedProductListItem> getProducts() {
        return products;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProducts(List<RelatedProductListItem> products) {
        this.products = products;
    }

    @NonNull
    @Override
    public String toString() {
        return "SuggestedProductPdpModel{" +
                "products=" + products +
                ", lable='" + label + '\'' +
                '}';
    }
}
