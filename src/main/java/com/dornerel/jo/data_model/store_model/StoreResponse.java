/*
 * Outermost Gson model of the store API reply; it wraps a single StoreDetails under the
 * store_details key.
 */
package com.dornerel.jo.data_model.store_model;

import com.google.gson.annotations.SerializedName;

/**
 * class used for passing the response of Store API.
 */

public class StoreResponse {

    @SerializedName("store_details")
    private StoreDetails storeDetails;

    public StoreDetails getStoreDetails() {
        return storeDetails;
    }

    public void setStoreDetails(StoreDetails storeDetails) {
        this.storeDetails = storeDetails;
    }

    @Override
    public String toString() {
        // Nests StoreDetails.toString, giving for example
        // StoreResponse{storeDetails=StoreDetails{store=[...], status='1'}}, or storeDetails=null
        // when the key was absent.
        return "StoreResponse{" +
                "storeDetails=" + storeDetails +
                '}';
    }
}
