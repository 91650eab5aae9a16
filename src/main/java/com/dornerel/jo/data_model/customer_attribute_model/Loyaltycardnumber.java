package com.dornerel.jo.data_model.customer_attribute_model;

/**
 * The loyalty card number attribute of the customer. No screen reads its fields, so none are
 * mapped.
 */
public class Loyaltycardnumber {
}
