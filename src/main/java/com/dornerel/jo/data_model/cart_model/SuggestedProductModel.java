/*
 * Carries a titled list of suggested products together with a status string and a sub-store id,
 * each read by Gson from the key in its annotation. Callers read these through getters and may
 * replace any of them with setters.
 */
package com.dornerel.jo.data_model.cart_model;

import androidx.annotation.NonNull;

import com.dornerel.jo.data_model.product_list_model.ProductListItemForPage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestedProductModel {
    @SerializedName("product_list")
    private List<ProductListItemForPage> productList;
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;
    @SerializedName("substore_id")
    private String subStoreId;

    public SuggestedProductModel( ) {
    }

    public SuggestedProductModel( List<ProductListItemForPage> productList, String status, String title, String subStoreId ) {
        this.productList = productList;
        this.status = status;
        this.title = title;
        this.subStoreId = subStoreId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes are seen by every other
     * holder of this object; it is null when the JSON had no product_list key.
     */
    public List<ProductListItemForPage> getProductList( ) {
        return productList;
    }

    public String getStatus( ) {
        return status;
    }

    public String getSubStoreId( ) {
        return subStoreId;
    }

    public String getTitle( ) {
        return title;
    }

    public void setProductList( List<ProductListItemForPage> productList ) {
        this.productList = productList;
    }

    public void setStatus( String status ) {
        this.status = status;
    }

    public void setSubStoreId( String subStoreId ) {
        this.subStoreId = subStoreId;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString( ) {
        // Prints the list through the list's own toString, so the output grows with the number of
        // products.
        return "SuggestedProductModel{" +
                "productList=" + productList +
                ", status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", subStoreId='" + subStoreId + '\'' +
                '}';
    }
}
