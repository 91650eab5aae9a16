/*
 * A plain Gson-mapped holder for one delivery choice: quote and substore ids, area and governorate
 * names, delivery method, store and tower details, address and time slot. @SerializedName binds
 * each field to a snake_case JSON key, so renaming a Java field keeps the JSON the same, while
 * editing an annotation changes it. Accessors only read or assign. Nothing validates or derives
 * values, and every field stays null until it is set or filled from JSON.
 */
package user;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor and then sets the fields by
 * reflection.
 */
public class DeliveryOption {

    /**
     * Every field is a String, ids included, and a key missing from the JSON leaves its field
     * null.
     */
    @SerializedName("quote_id") private String quoteId;
    @SerializedName("substore_id") private String substoreId;
    @SerializedName("area_code") private String areaCode;
    @SerializedName("area_name") private String areaName;
    @SerializedName("area_name_ar") private String areaNameAr;
    @SerializedName("governorate") private String governorate;
    @SerializedName("governorate_ar") private String governorateAr;
    @SerializedName("delivery_method") private String deliveryMethod;
    /**
     * Names come in base and _ar pairs. Each is read from its own key and is never derived from
     * the other.
     */
    @SerializedName("ctc_store_id") private String ctcStoreId;
    @SerializedName("ctc_store_name") private String ctcStoreName;
    @SerializedName("ctc_store_name_ar") private String ctcStoreNameAr;
    @SerializedName("tower_code") private String towerCode;
    @SerializedName("tower_name") private String towerName;
    @SerializedName("tower_name_ar") private String towerNameAr;
    @SerializedName("home_store_id") private String homeStoreId;
    @SerializedName("store_name") private String storeName;
    @SerializedName("address_id") private String addressId;
    @SerializedName("slot_id") private String slotId;
    @SerializedName("slot_time") private String slotTime;

    /**
     * Getters return the field as stored, possibly null, with no fallback between a name and its
     * _ar variant.
     */
    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaNameAr() {
        return areaNameAr;
    }

    public String getCtcStoreId() {
        return ctcStoreId;
    }

    public String getCtcStoreName() {
        return ctcStoreName;
    }

    public String getCtcStoreNameAr() {
        return ctcStoreNameAr;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getGovernorate() {
        return governorate;
    }

    public String getGovernorateAr() {
        return governorateAr;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getSubstoreId() {
        return substoreId;
    }

    public String getTowerCode() {
        return towerCode;
    }

    /**
     * Setters overwrite the field without checks. A null argument clears the field, and with its
     * default settings Gson then leaves that key out when serializing.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaNameAr(String areaNameAr) {
        this.areaNameAr = areaNameAr;
    }

    public void setCtcStoreId(String ctcStoreId) {
        this.ctcStoreId = ctcStoreId;
    }

    public void setCtcStoreName(String ctcStoreName) {
        this.ctcStoreName = ctcStoreName;
    }

    public void setCtcStoreNameAr(String ctcStoreNameAr) {
        this.ctcStoreNameAr = ctcStoreNameAr;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public void setGovernorateAr(String governorateAr) {
        this.governorateAr = governorateAr;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public void setSubstoreId(String substoreId) {
        this.substoreId = substoreId;
    }

    public void setTowerCode(String towerCode) {
        this.towerCode = towerCode;
    }

    public void setTowerName(String towerName) {
        this.towerName = towerName;
    }

    public void setTowerNameAr(String towerNameAr) {
        this.towerNameAr = towerNameAr;
    }

    public String getHomeStoreId() {
        return homeStoreId;
    }

    public void setHomeStoreId(String homeStoreId) {
        this.homeStoreId = homeStoreId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }

    /**
     * Declared after the methods but mapped like every other field, since Gson binds fields by
     * their annotation and not by their position.
     */
    @SerializedName("pickup_governorate") private String pickupGovernorate;

    public void setPickupGovernorate(String pickupGovernorate) {
        this.pickupGovernorate = pickupGovernorate;
    }
}
