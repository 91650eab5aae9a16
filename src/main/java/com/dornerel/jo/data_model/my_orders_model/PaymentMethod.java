/*
 * Holds the payment method of an order as a code and a display title, both strings read by Gson
 * from the named JSON keys.
 */
package com.dornerel.jo.data_model.my_orders_model;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod{

	/**
	 * Either field stays null if its key is absent.
	 */
	@SerializedName("payment_method_code")
	private String paymentMethodCode;

	@SerializedName("payment_method_title")
	private String paymentMethodTitle;

	public String getPaymentMethodCode(){
		return paymentMethodCode;
	}

	public String getPaymentMethodTitle(){
		return paymentMethodTitle;
	}

	public void setPaymentMethodCode(String paymentMethodCode){
		this.paymentMethodCode = paymentMethodCode;
	}

	public void setPaymentMethodTitle(String paymentMethodTitle){
		this.paymentMethodTitle = paymentMethodTitle;
	}
}
