package com.dornerel.jo.data_model.login_model;

import e2.c_2;

/**
 * Package-private holder of delivery and customer strings. Every field is a String and reads null
 * until a setter is called.
 */
class SubstoreConfigurations {
    /**
     * Annotation strings use snake_case while the fields use camelCase. A field rename must leave
     * these strings untouched.
     */
    @c_2("delivery_area")
    private String deliveryArea;

    @c_2("delivery_governorate")
    private String deliveryGovernorate;

    @c_2("delivery_type_title")
    private String deliveryTypeTitle;

    @c_2("delivery_store")
    private String deliveryStore;

    @c_2("delivery_type_code")
    private String deliveryTypeCode;

    @c_2("customer_id")
    private String customerId;

    @c_2("customer_email")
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
