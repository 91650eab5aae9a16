package com.dornerel.jo.data_model.loyalty_model.loyalty_transaction_model;

import java.io.Serializable;

/**
 * Store entry used in the transaction filter; it has no Gson annotations, so JSON keys must match
 * the field names exactly. It is Serializable so the filters' writeList can parcel it.
 */
public class LoyaltyStoreDetailModel implements Serializable {

    private String storeName;
    private String storeCode;
    /**
     * Defaults to unselected; only setSelected or the full constructor changes it.
     */
    private boolean selected = false;

    public LoyaltyStoreDetailModel() {
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String toString() {
        return "LoyaltyStoreDetailModel{" +
                "storeName='" + storeName + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", selected=" + selected +
                '}';
    }

    /**
     * Takes the name before the code, which is the reverse of the getter and setter pairing, so
     * check argument order at call sites.
     */
    public LoyaltyStoreDetailModel(String storeName, String storeCode, boolean selected) {
        this.storeName = storeName;
        this.storeCode = storeCode;
        this.selected = selected;
    }
}
