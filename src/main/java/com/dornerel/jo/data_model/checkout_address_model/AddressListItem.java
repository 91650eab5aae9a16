/*
 * Models one address entry with mostly String fields plus five fields typed as Object. Gson fills
 * it through the implicit no-argument constructor, and other code reads or changes values through
 * the getters and setters. No field is checked or converted here, so a missing key simply leaves
 * its field null.
 */
package com.dornerel.jo.data_model.checkout_address_model;

import com.google.gson.annotations.SerializedName;

/**
 * One saved address as returned in the checkout address list; each annotated field takes the JSON
 * key named in its SerializedName annotation.
 */
public class AddressListItem{

	/**
	 * String-typed fields like this one take a JSON number or boolean as its text, so 5 is stored
	 * as the string 5; a JSON object under such a key makes parsing fail.
	 */
	@SerializedName("area")
	private String area;

	/**
	 * Declared as Object, so Gson keeps whatever JSON type arrives: a string stays a String, a
	 * number becomes a Double, an object becomes a map and an array a list. The same holds for
	 * building, flat, floor and landmark.
	 */
	@SerializedName("block_number")
	private Object blockNumber;

	@SerializedName("building")
	private Object building;

	@SerializedName("city")
	private String city;

	@SerializedName("company")
	private String company;

	@SerializedName("contactno")
	private String contactno;

	@SerializedName("countryid")
	private String countryid;

	@SerializedName("ctc_customer_contact_number")
	private String ctc_customer_contact_number;

	/**
	 * Has no SerializedName annotation, unlike every other field here, so it is matched by its own
	 * name
	 * default_address.
	 */
	private String default_address;

	@SerializedName("firstname")
	private String firstname;

	@SerializedName("flat")
	private Object flat;

	@SerializedName("floor")
	private Object floor;

	@SerializedName("governorate")
	private String governorate;

	/**
	 * Kept as a String even when it holds a number, so comparing two ids must use equals rather
	 * than ==.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("landmark")
	private Object landmark;

	@SerializedName("lastname")
	private String lastname;

	@SerializedName("loyalty")
	private String loyalty;

	@SerializedName("paci")
	private String paci;

	@SerializedName("pincode")
	private String pincode;

	@SerializedName("region")
	private String region;

	@SerializedName("street")
	private String street;

	public String getArea(){
		return area;
	}

	/**
	 * Callers must test the runtime type before casting; a JSON value 12 comes back as the Double
	 * 12.0, not the String 12.
	 */
	public Object getBlockNumber(){
		return blockNumber;
	}

	public Object getBuilding(){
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

	public String getCtc_customer_contact_number(){
		return ctc_customer_contact_number;
	}

	public String getDefault_address(){
		return default_address;
	}

	public String getFirstname(){
		return firstname;
	}

	public Object getFlat(){
		return flat;
	}

	public Object getFloor(){
		return floor;
	}

	public String getGovernorate(){
		return governorate;
	}

	public String getId(){
		return id;
	}

	public Object getLandmark(){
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

	public String getStreet(){
		return street;
	}

	public void setArea(String area){
		this.area = area;
	}

	/**
	 * Accepts any Object, so a value set here may have a different type from the one Gson produced
	 * for the same key.
	 */
	public void setBlockNumber(Object blockNumber){
		this.blockNumber = blockNumber;
	}

	public void setBuilding(Object building){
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

	public void setCtc_customer_contact_number(String ctc_customer_contact_number){
		this.ctc_customer_contact_number = ctc_customer_contact_number;
	}

	public void setDefault_address(String default_address){
		this.default_address = default_address;
	}

	public void setFirstname(String firstname){
		this.firstname = firstname;
	}

	public void setFlat(Object flat){
		this.flat = flat;
	}

	public void setFloor(Object floor){
		this.floor = floor;
	}

	public void setGovernorate(String governorate){
		this.governorate = governorate;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setLandmark(Object landmark){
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

	public void setStreet(String street){
		this.street = street;
	}
}
