/*
 * Gathers one customer profile reply: Gson maps the additional address list, the customer info
 * block, the default address and a message text into fields that are read through getters.
 */
package com.dornerel.jo.data_model.cust_profile_address_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustProfileResponse {
    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("additionalAddress")
    private List<AdditionalAddressItem> additionalAddress;

    /**
     * This JSON key starts with a capital C, unlike the other keys, and Gson matches it exactly,
     * so the annotation must keep that casing.
     */
    @SerializedName("CustomerInfo")
    private CustomerInfo customerInfo;

    @SerializedName("defaultAddress")
    private DefaultAddress defaultAddress;

    @SerializedName("message")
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
