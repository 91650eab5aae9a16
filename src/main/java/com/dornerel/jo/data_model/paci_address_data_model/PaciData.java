/*
 * Holds one resolved address from the lookup reply: text parts from governorate down to apartment,
 * an area code and a latitude/longitude pair. Gson fills each field from the key in its
 * annotation, and the text parts stay null when absent.
 */
package com.dornerel.jo.data_model.paci_address_data_model;

import com.google.gson.annotations.SerializedName;

public class PaciData{

	@SerializedName("apartment")
	private String apartment;

	@SerializedName("area")
	private String area;

	/**
	 * Unlike the other fields, this one keeps the JSON key's snake_case name as its Java name, and
	 * its getter follows it as getArea_code.
	 */
	@SerializedName("area_code")
	private String area_code;

	@SerializedName("block")
	private String block;

	@SerializedName("floor")
	private String floor;

	@SerializedName("governorate")
	private String governorate;

	@SerializedName("house")
	private String house;

	/**
	 * Coordinates are primitive doubles, so a reply without latitude or longitude yields 0.0, a
	 * value that cannot be told apart from a real zero coordinate.
	 */
	@SerializedName("latitude")
	private double latitude;

	@SerializedName("longitude")
	private double longitude;

	@SerializedName("street")
	private String street;

	public String getApartment(){
		return apartment;
	}

	public String getArea(){
		return area;
	}

	public String getArea_code(){
		return area_code;
	}

	public String getBlock(){
		return block;
	}

	public String getFloor(){
		return floor;
	}

	public String getGovernorate(){
		return governorate;
	}

	public String getHouse(){
		return house;
	}

	public double getLatitude(){
		return latitude;
	}

	public double getLongitude(){
		return longitude;
	}

	public String getStreet(){
		return street;
	}

	public void setApartment(String apartment) {
		this.apartment = apartment;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBlock(String block) {
		this.block = block;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setGovernorate(String governorate) {
		this.governorate = governorate;
	}

	public void setHouse(String house) {
		this.house = house;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setStreet(String street) {
		this.street = street;
	}
}
