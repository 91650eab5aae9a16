/*
 * One store entry with id, code and name strings, either read from JSON by Gson or built directly
 * with the three-argument constructor.
 */
package com.dornerel.jo.data_model.store_model;

import com.google.gson.annotations.SerializedName;

/**
 * class as component of  the response API
 */
public class StoreItem {

    @SerializedName("store_id")
    private String storeId;

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    /**
     * Declaring the three-argument constructor removes Java's implicit no-argument one, so this
     * empty constructor is what keeps new StoreItem() available and lets Gson create instances
     * through it.
     */
    public StoreItem() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public String toString() {
        // Example output: StoreItem{storeId='5', code='A1', name='Main'}; a null field prints as
        // 'null' inside the quotes.
        return "StoreItem{" +
                "storeId='" + storeId + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public StoreItem(String storeId, String code, String name) {
        this.storeId = storeId;
        this.code = code;
        this.name = name;
    }
}
