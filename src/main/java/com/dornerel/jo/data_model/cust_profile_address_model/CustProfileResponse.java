package com.dornerel.jo.data_model.cust_profile_address_model;

import e2.c_2;

import java.util.List;

/**
 * Top-level profile response: the customer record, the default address and any further saved
 * addresses.
 */
public class CustProfileResponse {
    /**
     * Null when the key is missing; check before iterating.
     */
    @c_2("additionalAddress")
    private List<AdditionalAddressItem> additionalAddress;

    /**
     * The key starts with a capital C, unlike the other keys; it must match exactly.
     */
    @c_2("CustomerInfo")
    private CustomerInfo customerInfo;

    @c_2("defaultAddress")
    private DefaultAddress defaultAddress;

    @c_2("message")
    private String message;


    public List<AdditionalAddressItem> getAdditionalAddress() {
        return additionalAddress;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public DefaultAddress getDefaultAddress() {
        return defaultAddress;
    }

    public String getMessage() {
        return message;
    }


    public void setAdditionalAddress(List<AdditionalAddressItem> additionalAddress) {
        this.additionalAddress = additionalAddress;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setDefaultAddress(DefaultAddress defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
