/*
 * Wraps the checkout address reply: a list of saved addresses and one customer record, each filled
 * by Gson from its annotated key and left null when that key is absent.
 */
package com.dornerel.jo.data_model.checkout_address_model;

import com.dornerel.jo.data_model.cust_profile_address_model.CustomerInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckoutAddressResponse{

	@SerializedName("addressList")
	private List<AddressListItem> addressList;

	@SerializedName("customerInfo")
	private CustomerInfo customerInfo;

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
