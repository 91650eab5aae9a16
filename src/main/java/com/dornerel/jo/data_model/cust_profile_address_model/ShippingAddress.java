/*
 * Models a shipping address as Gson maps it from JSON, with each field set from the key in its
 * SerializedName annotation and read back through getters. Values are stored as they arrive, with
 * no validation, and any key absent from the reply leaves its field null. Its keys are those of
 * BillingAddress without billtitle and streetAvenue, so code copying one into the other must skip
 * or fill those two.
 */
package com.dornerel.jo.data_model.cust_profile_address_model;

import com.google.gson.annotations.SerializedName;

public class ShippingAddress {
    @SerializedName("area")
    private String area;

    /**
     * The field blockNumber maps the key block_number; only the annotation decides the key.
     */
    @SerializedName("block_number")
    private String blockNumber;

    @SerializedName("building")
    private String building;

    @SerializedName("city")
    private String city;

    /**
     * Typed Object, so Gson may place a String, Double, Boolean, list, map or null here, depending
     * on the JSON. Check the runtime type before casting.
     */
    @SerializedName("company")
    private Object company;

    @SerializedName("contactno")
    private String contactno;

    /**
     * The country is stored only as an id string; nothing here maps it to a name.
     */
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

    @SerializedName("id")
    private String id;

    @SerializedName("landmark")
    private String landmark;

    @SerializedName("lastname")
    private String lastname;

    /**
     * loyalty is plain text with no parsing, even when it holds a number.
     */
    @SerializedName("loyalty")
    private String loyalty;

    @SerializedName("paci")
    private String paci;

    /**
     * pincode is text, so leading zeros in a postal code survive.
     */
    @SerializedName("pincode")
    private String pincode;

    /**
     * Typed Object like company, with the same need for a runtime type check.
     */
    @SerializedName("region")
    private Object region;

    /**
     * This is the only street field here. There is no streetAvenue key in this class, so Gson's
     * default handling of unknown keys drops any avenue value in the reply.
     */
    @SerializedName("street")
    private String street;


    public String getArea() {
        return area;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    public String getBuilding() {
        return building;
    }

    public String getCity() {
        return city;
    }

    public Object getCompany() {
        return company;
    }

    public String getContactno() {
        return contactno;
    }

    public String getCountryid() {
        return countryid;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getFlat() {
        return flat;
    }

    public String getFloor() {
        return floor;
    }

    public String getGovernorate() {
        return governorate;
    }

    public String getId() {
        return id;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLastname() {
        return lastname;
    }

    public String getLoyalty() {
        return loyalty;
    }

    public String getPaci() {
        return paci;
    }

    public String getPincode() {
        return pincode;
    }

    public Object getRegion() {
        return region;
    }

    public String getStreet() {
        return street;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBlockNumber(String blockNumber) {
        this.blockNumber = blockNumber;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setLoyalty(String loyalty) {
        this.loyalty = loyalty;
    }

    public void setPaci(String paci) {
        this.paci = paci;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
