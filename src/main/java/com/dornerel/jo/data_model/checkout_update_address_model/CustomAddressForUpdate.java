package com.dornerel.jo.data_model.checkout_update_address_model;

import e2.c_2;

/**
 * Request body for updating the billing address; each field is written under the bill-prefixed key
 * named in its annotation.
 */
public class CustomAddressForUpdate{

	@c_2("billarea")
	private String billarea;

	@c_2("billblock_number")
	private String billblockNumber;

	@c_2("billbuilding")
	private String billbuilding;

	@c_2("billcity")
	private String billcity;

	@c_2("billcountry")
	private String billcountry;

	@c_2("billflat")
	private String billflat;

	@c_2("billfloor")
	private String billfloor;

	@c_2("billfname")
	private String billfname;

	@c_2("billgovernorate")
	private String billgovernorate;

	@c_2("billid")
	private String billid;

	@c_2("billlandmark")
	private String billlandmark;

	@c_2("billlname")
	private String billlname;

	@c_2("billloyalty")
	private String billloyalty;

	@c_2("billpaci")
	private String billpaci;

	@c_2("billphone")
	private String billphone;

	@c_2("billpostcode")
	private String billpostcode;

	/**
	 * The key billstreet1 holds the single street line this class carries.
	 */
	@c_2("billstreet1")
	private String billstreet1;

	/**
	 * Has no c_2 annotation, so it is serialised under its own name default_address.
	 */
	private String default_address;

	public String getBillarea(){
		return billarea;
	}

	public String getBillblockNumber(){
		return billblockNumber;
	}

	public String getBillbuilding(){
		return billbuilding;
	}

	public String getBillcity(){
		return billcity;
	}

	/**
	 * Declared to return Object although the field is a String; callers get no String type without
	 * a cast.
	 */
	public Object getBillcountry(){
		return billcountry;
	}

	public String getBillflat(){
		return billflat;
	}

	public String getBillfloor(){
		return billfloor;
	}

	public String getBillfname(){
		return billfname;
	}

	public String getBillgovernorate(){
		return billgovernorate;
	}

	/**
	 * Also returns Object while the setter accepts a String.
	 */
	public Object getBillid(){
		return billid;
	}

	public String getBilllandmark(){
		return billlandmark;
	}

	public String getBilllname(){
		return billlname;
	}

	public String getBillloyalty(){
		return billloyalty;
	}

	public String getBillpaci(){
		return billpaci;
	}

	public String getBillphone(){
		return billphone;
	}

	public String getBillpostcode(){
		return billpostcode;
	}

	public String getBillstreet1(){
		return billstreet1;
	}

	public String getDefault_address(){
		return default_address;
	}

	public void setBillarea(String billarea){
		this.billarea = billarea;
	}

	public void setBillblockNumber(String billblockNumber){
		this.billblockNumber = billblockNumber;
	}

	public void setBillbuilding(String billbuilding){
		this.billbuilding = billbuilding;
	}

	public void setBillcity(String billcity){
		this.billcity = billcity;
	}

	public void setBillcountry(String billcountry){
		this.billcountry = billcountry;
	}

	public void setBillflat(String billflat){
		this.billflat = billflat;
	}

	public void setBillfloor(String billfloor){
		this.billfloor = billfloor;
	}

	public void setBillfname(String billfname){
		this.billfname = billfname;
	}

	public void setBillgovernorate(String billgovernorate){
		this.billgovernorate = billgovernorate;
	}

	public void setBillid(String billid){
		this.billid = billid;
	}

	public void setBilllandmark(String billlandmark){
		this.billlandmark = billlandmark;
	}

	public void setBilllname(String billlname){
		this.billlname = billlname;
	}

	public void setBillloyalty(String billloyalty){
		this.billloyalty = billloyalty;
	}

	public void setBillpaci(String billpaci){
		this.billpaci = billpaci;
	}

	public void setBillphone(String billphone){
		this.billphone = billphone;
	}

	public void setBillpostcode(String billpostcode){
		this.billpostcode = billpostcode;
	}

	public void setBillstreet1(String billstreet1){
		this.billstreet1 = billstreet1;
	}

	public void setDefault_address(String default_address){
		this.default_address = default_address;
	}
}
