package user;

import json.JsonKey;

public class DeliveryOption {

    @JsonKey("quote_id") private String quoteId;
    @JsonKey("substore_id") private String substoreId;
    @JsonKey("area_code") private String areaCode;
    @JsonKey("area_name") private String areaName;
    /**
     * Each display name has an _ar twin under its own key. Set both, because each getter returns
     * its own field and the two never fall back on each other.
     */
    @JsonKey("area_name_ar") private String areaNameAr;
    @JsonKey("governorate") private String governorate;
    @JsonKey("governorate_ar") private String governorateAr;
    @JsonKey("delivery_method") private String deliveryMethod;
    @JsonKey("ctc_store_id") private String ctcStoreId;
    @JsonKey("ctc_store_name") private String ctcStoreName;
    @JsonKey("ctc_store_name_ar") private String ctcStoreNameAr;
    /**
     * The tower fields use the same code, name and _ar name pattern as the area fields.
     */
    @JsonKey("tower_code") private String towerCode;
    @JsonKey("tower_name") private String towerName;
    @JsonKey("tower_name_ar") private String towerNameAr;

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
}
