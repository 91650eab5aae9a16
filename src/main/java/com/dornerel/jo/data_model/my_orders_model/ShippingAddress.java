/*
 * Holds the delivery address attached to an order: name, contact number, country, region, city,
 * area, block, street, building, floor, flat, landmark and further fields, each read by Gson from
 * the JSON key named on it. Every field is a String except shipmyid, which is an int, and nothing
 * is validated or formatted here.
 */
package com.dornerel.jo.data_model.my_orders_model;

import com.google.gson.annotations.SerializedName;

public class ShippingAddress{

	@SerializedName("area")
	private String area;

	/**
	 * Block, street number, building, floor and flat are strings, so values such as "12A" or "B2"
	 * are kept unchanged.
	 */
	@SerializedName("block_number")
	private String blockNumber;

	@SerializedName("building")
	private String building;

	@SerializedName("city")
	private String city;

	@SerializedName("company")
	private String company;

	/**
	 * Contact number stays a string, which keeps a leading plus sign or zeros that a number type
	 * would drop.
	 */
	@SerializedName("contactno")
	private String contactno;

	@SerializedName("countryid")
	private String countryid;

	@SerializedName("firstname")
	private String firstname;

	@SerializedName("flat")
	private String flat;

	@SerializedName("floor")
	private String floor;

	@SerializedName("governorate")
	private String governorate;

	@SerializedName("landmark")
	private String landmark;

	@SerializedName("lastname")
	private String lastname;

	@SerializedName("loyalty")
	private String loyalty;

	@SerializedName("paci")
	private String paci;

	/**
	 * Pincode is text as well, so a code like "00123" keeps its leading zeros.
	 */
	@SerializedName("pincode")
	private String pincode;

	@SerializedName("region")
	private String region;

	/**
	 * The one int field; a missing key leaves 0, and a non-numeric JSON value makes Gson fail the
	 * whole parse.
	 */
	@SerializedName("shipmyid")
	private int shipmyid;

	@SerializedName("street")
	private String street;

	@SerializedName("street_number")
	private String streetNumber;

	/**
	 * Getters return whatever Gson stored, so each can be null when its key was absent from the
	 * reply.
	 */
	public String getArea(){
		return area;
	}

	public String getBlockNumber(){
		return blockNumber;
	}

	public String getBuilding(){
		return building;
	}

	public String getCity(){
		return city;
	}

	public String getCompany(){
		return company;
	}

	public String getContactno(){
		return contactno;
	}

	public String getCountryid(){
		return countryid;
	}

	public String getFirstname(){
		return firstname;
	}

	public String getFlat(){
		return flat;
	}

	public String getFloor(){
		return floor;
	}

	public String getGovernorate(){
		return governorate;
	}

	public String getLandmark(){
		return landmark;
	}

	public String getLastname(){
		return lastname;
	}

	public String getLoyalty(){
		return loyalty;
	}

	public String getPaci(){
		return paci;
	}

	public String getPincode(){
		return pincode;
	}

	public String getRegion(){
		return region;
	}

	public int getShipmyid(){
		return shipmyid;
	}

	public String getStreet(){
		return street;
	}

	public String getStreetNumber(){
		return streetNumber;
	}

	/**
	 * Setters store the given value directly with no trimming or checks.
	 */
	public void setArea(String area){
		this.area = area;
	}

	public void setBlockNumber(String blockNumber){
		this.blockNumber = blockNumber;
	}

	public void setBuilding(String building){
		this.building = building;
	}

	public void setCity(String city){
		this.city = city;
	}

	public void setCompany(String company){
		this.company = company;
	}

	public void setContactno(String contactno){
		this.contactno = contactno;
	}

	public void setCountryid(String countryid){
		this.countryid = countryid;
	}

	public void setFirstname(String firstname){
		this.firstname = firstname;
	}

	public void setFlat(String flat){
		this.flat = flat;
	}

	public void setFloor(String floor){
		this.floor = floor;
	}

	public void setGovernorate(String governorate){
		this.governorate = governorate;
	}

	public void setLandmark(String landmark){
		this.landmark = landmark;
	}

	public void setLastname(String lastname){
		this.lastname = lastname;
	}

	public void setLoyalty(String loyalty){
		this.loyalty = loyalty;
	}

	public void setPaci(String paci){
		this.paci = paci;
	}

	public void setPincode(String pincode){
		this.pincode = pincode;
	}

	public void setRegion(String region){
		this.region = region;
	}

	public void setShipmyid(int shipmyid){
		this.shipmyid = shipmyid;
	}

	public void setStreet(String street){
		this.street = street;
	}

	public void setStreetNumber(String streetNumber){
		this.streetNumber = streetNumber;
	}
}
