package com.dornerel.jo.data_model.customer_attribute_model;

import e2.c_2;

/**
 * Top-level wrapper; its only content is the CustomerAttributes object.
 */
public class CustomerAttributeResponse {

	@c_2("CustomerAttributes")
	private CustomerAttributes customerAttributes;

	/**
	 * Returns null when no attributes object has been set.
	 */
	public CustomerAttributes getCustomerAttributes() {
		return customerAttributes;
	}

	public void setCustomerAttributes(CustomerAttributes customerAttributes) {
		this.customerAttributes = customerAttributes;
	}
}
