/*
 * Holds the status string and the list of StoreItem entries from the store API reply; Gson fills
 * it, and it sits nested inside StoreResponse.
 */
package com.dornerel.jo.data_model.store_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * class used to get the store detail data from the response of Store API.
 */

public class StoreDetails {

    @SerializedName("status")
    private String status;

    @SerializedName("store")
    private List<StoreItem> store;

    public String getStatus() {
        return status;
    }

    public List<StoreItem> getStore() {
        return store;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStore(List<StoreItem> store) {
        this.store = store;
    }

    /**
     * Prints the list through each StoreItem's own toString, so a null list prints as null and an
     * empty one as [].
     */
    @Override
    public String toString() {
        return "StoreDetails{" +
                "store=" + store +
                ", status='" + status + '\'' +
                '}';
    }
}
