/*
 * Reply to an address update, holding a numeric billaddress with message and status strings. Gson
 * leaves billaddress at 0 when its key is missing and fails if the value cannot be read as an int.
 */
package com.dornerel.jo.data_model.checkout_update_address_model;

import com.google.gson.annotations.SerializedName;

public class CheckOutUpdateAddressResponse{
	@SerializedName("billaddress")
	private int billaddress;
	@SerializedName("message")
	private String message;
	@SerializedName("status")
	private String status;


	public int getBilladdress(){
		return billaddress;
	}

	public String getMessage(){
		return message;
	}

	public String getStatus(){
		return status;
	}

	public void setBilladdress(int billaddress){
		this.billaddress = billaddress;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setStatus(String status){
		this.status = status;
	}
}
