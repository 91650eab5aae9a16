/*
 * Groups the three attribute objects that Gson reads from the "interestprofile",
 * "loyaltycardnumber" and "substitution" keys. A key missing from the JSON leaves its field null,
 * so callers must check each getter's result before reading into it.
 */
package com.dornerel.jo.data_model.customer_attribute_model;

import com.google.gson.annotations.SerializedName;

public class CustomerAttributes {

	@SerializedName("interestprofile")
	private Interestprofile interestprofile;

	@SerializedName("loyaltycardnumber")
	private Loyaltycardnumber loyaltycardnumber;

	@SerializedName("substitution")
	private Substitution substitution;

	public Interestprofile getInterestprofile(){
		return interestprofile;
	}

	public Loyaltycardnumber getLoyaltycardnumber(){
		return loyaltycardnumber;
	}

	public Substitution getSubstitution(){
		return substitution;
	}

	public void setInterestprofile(Interestprofile interestprofile){
		this.interestprofile = interestprofile;
	}

	public void setLoyaltycardnumber(Loyaltycardnumber loyaltycardnumber){
		this.loyaltycardnumber = loyaltycardnumber;
	}

	public void setSubstitution(Substitution substitution){
		this.substitution = substitution;
	}
}
