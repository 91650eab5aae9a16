package com.dornerel.jo.data_model.checkout_address_model;

import e2.c_2;

import java.util.List;

/**
 * Top-level response for the checkout address request: the saved addresses plus customer data.
 */
public class CheckoutAddressResponse{

	@c_2("addressList")
	private List<AddressListItem> addressList;

	@c_2("customerInfo")
	private CustomerInfo customerInfo;

	/**
	 * Null, not empty, when the JSON has no addressList key.
	 */
	public List<AddressListItem> getAddressList(){
		return addressList;
	}

	public CustomerInfo getCustomerInfo(){
		return customerInfo;
	}

	public void setAddressList(List<AddressListItem> addressList){
		this.addressList = addressList;
	}

	public void setCustomerInfo(CustomerInfo customerInfo){
		this.customerInfo = customerInfo;
	}
}
