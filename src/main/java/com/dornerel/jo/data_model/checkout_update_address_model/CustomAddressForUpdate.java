/*
 * Holds the fields of an address to update, with every JSON key prefixed by bill and every value
 * stored as a String; Gson moves them in or out through the implicit no-argument constructor.
 * Values pass through unchanged, and nothing here checks that required parts are present. With
 * Gson's default settings, a field left null is omitted from serialised JSON rather than written
 * as null.
 */
package com.dornerel.jo.data_model.checkout_update_address_model;

import com.google.gson.annotations.SerializedName;

public class CustomAddressForUpdate{

	@SerializedName("billarea")
	private String billarea;

	/**
	 * The key is billblock_number with an underscore while the field name is camelCase; changing
	 * the annotation changes the key that is sent or read.
	 */
	@SerializedName("billblock_number")
	private String billblockNumber;

	@SerializedName("billbuilding")
	private String billbuilding;

	@SerializedName("billcity")
	private String billcity;

	@SerializedName("billcountry")
	private String billcountry;

	@SerializedName("billflat")
	private String billflat;

	@SerializedName("billfloor")
	private String billfloor;

	@SerializedName("billfname")
	private String billfname;

	@SerializedName("billgovernorate")
	private String billgovernorate;

	@SerializedName("billid")
	private String billid;

	@SerializedName("billlandmark")
	private String billlandmark;

	@SerializedName("billlname")
	private String billlname;

	@SerializedName("billloyalty")
	private String billloyalty;

	@SerializedName("billpaci")
	private String billpaci;

	/**
	 * The phone number stays a String, so leading zeros or a plus sign survive serialisation.
	 */
	@SerializedName("billphone")
	private String billphone;

	@SerializedName("billpostcode")
	private String billpostcode;

	/**
	 * Only one street key, billstreet1, is carried; there is no second street field in this class.
	 */
	@SerializedName("billstreet1")
	private String billstreet1;

	/**
	 * Has no SerializedName annotation, so it is serialised under its own name default_address.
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
	 * Declared to return Object although the field and its setter use String, so callers needing a
	 * String must cast; the field type means the value is a String or null.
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
	 * Returns Object like getBillcountry, so the same cast applies to the id.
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

	/**
	 * Takes a String, so writes stay typed even though the matching getter returns Object.
	 */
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
