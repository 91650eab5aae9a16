package com.dornerel.jo.data_model.cust_profile_address_model;

/**
 * The customer record sent with the profile and the checkout addresses. No screen reads its
 * fields, so none are mapped.
 */
public class CustomerInfo {
}
