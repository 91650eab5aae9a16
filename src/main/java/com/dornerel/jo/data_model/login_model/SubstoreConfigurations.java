/*
 * A Gson model for a delivery and customer configuration block. It maps seven snake_case JSON keys
 * onto camelCase String fields, with plain getters and setters; any absent key leaves its field
 * null.
 */
package com.dornerel.jo.data_model.login_model;

import com.google.gson.annotations.SerializedName;

/**
 * This class is package-private, so only classes in login_model can name it.
 */
class SubstoreConfigurations {
    /**
     * All seven values are kept as the raw Strings received, with no parsing of codes or ids, so a
     * caller that needs a number converts it.
     */
    @SerializedName("delivery_area")
    private String deliveryArea;

    @SerializedName("delivery_governorate")
    private String deliveryGovernorate;

    @SerializedName("delivery_type_title")
    private String deliveryTypeTitle;

    @SerializedName("delivery_store")
    private String deliveryStore;

    /**
     * The code and the title of the delivery type come from separate keys, and nothing here links
     * a code to its title.
     */
    @SerializedName("delivery_type_code")
    private String deliveryTypeCode;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("customer_email")
    private String customerEmail;

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public String getDeliveryGovernorate() {
        return deliveryGovernorate;
    }

    public String getDeliveryStore() {
        return deliveryStore;
    }

    public String getDeliveryTypeCode() {
        return deliveryTypeCode;
    }

    public String getDeliveryTypeTitle() {
        return deliveryTypeTitle;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public void setDeliveryGovernorate(String deliveryGovernorate) {
        this.deliveryGovernorate = deliveryGovernorate;
    }

    public void setDeliveryStore(String deliveryStore) {
        this.deliveryStore = deliveryStore;
    }

    public void setDeliveryTypeCode(String deliveryTypeCode) {
        this.deliveryTypeCode = deliveryTypeCode;
    }

    public void setDeliveryTypeTitle(String deliveryTypeTitle) {
        this.deliveryTypeTitle = deliveryTypeTitle;
    }
}
