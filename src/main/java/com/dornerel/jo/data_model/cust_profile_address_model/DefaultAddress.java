package com.dornerel.jo.data_model.cust_profile_address_model;

/**
 * The default address of the profile response. No screen reads its fields, so none are mapped.
 */
public class DefaultAddress {
}
