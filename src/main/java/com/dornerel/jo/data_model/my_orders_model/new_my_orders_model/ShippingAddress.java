/*
 * Carries the address attached to an order as plain data. Gson fills the private fields by
 * reflection when the JSON is parsed, and the getters and setters read and write those same fields
 * with no checks or conversion. A key missing from the JSON leaves its field null, so every getter
 * can return null and callers must check before use. All fields but one are strings, even those
 * that look numeric such as pincode and contactno, so callers compare or parse that text
 * themselves.
 */
package com.dornerel.jo.data_model.my_orders_model.new_my_orders_model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one shipping address as read from JSON by the json library; each field is bound to the key
 * named in its SerializedName annotation, so renaming a Java field does not change the wire format.
 */
public class ShippingAddress {
    @SerializedName("company")
    private String company;
    @SerializedName("building")
    private String building;
    @SerializedName("street")
    private String street;
    @SerializedName("city")
    private String city;
    @SerializedName("floor")
    private String floor;
    @SerializedName("region")
    private String region;
    @SerializedName("flat")
    private String flat;
    @SerializedName("paci")
    private String paci;
    @SerializedName("lastname")
    private String lastname;
    /**
     * The Java name is camel case while the key is snake case, and only the annotation ties them
     * together. Renaming the field keeps parsing working, but changing the key string breaks it
     * unless the JSON changes too.
     */
    @SerializedName("street_number")
    private String streetNumber;
    @SerializedName("loyalty")
    private String loyalty;
    @SerializedName("firstname")
    private String firstname;
    /**
     * This is the only non-string field, a boxed Long. An absent or null key leaves it null, and
     * assigning getShipmyid() to a primitive long then throws NullPointerException.
     */
    @SerializedName("shipmyid")
    private Long shipmyid;
    @SerializedName("contactno")
    private String contactno;
    /**
     * Mapped from block_number the same way as streetNumber; the key, not the field name, decides
     * what is read.
     */
    @SerializedName("block_number")
    private String blockNumber;
    @SerializedName("countryid")
    private String countryid;
    @SerializedName("area")
    private String area;
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("landmark")
    private String landmark;
    @SerializedName("governorate")
    private String governorate;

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

    public String getCompany() {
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

    public String getRegion() {
        return region;
    }

    /**
     * Returns the boxed value unchanged, so null here means the key was missing or null in the
     * JSON.
     */
    public Long getShipmyid() {
        return shipmyid;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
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

    public void setCompany(String company) {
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

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Accepts null, which gives the same state as a missing key.
     */
    public void setShipmyid(Long shipmyid) {
        this.shipmyid = shipmyid;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }
}
