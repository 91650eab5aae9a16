/*
 * Gson wrapper for the response body's "CustomerAttributes" object. The getter returns what Gson
 * placed there, or null when that key is absent from the JSON.
 */
package com.dornerel.jo.data_model.customer_attribute_model;

import com.google.gson.annotations.SerializedName;

public class CustomerAttributeResponse {

	@SerializedName("CustomerAttributes")
	private CustomerAttributes customerAttributes;

	public CustomerAttributes getCustomerAttributes() {
		return customerAttributes;
	}

	public void setCustomerAttributes(CustomerAttributes customerAttributes) {
		this.customerAttributes = customerAttributes;
	}
}
