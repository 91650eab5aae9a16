package com.dornerel.jo.data_model.cust_profile_address_model;

import e2.c_2;

/**
 * Shipping address block; unlike BillingAddress it has no billtitle or streetAvenue field, so
 * those keys are dropped if present.
 */
public class ShippingAddress {
    @c_2("area")
    private String area;

    @c_2("block_number")
    private String blockNumber;

    @c_2("building")
    private String building;

    @c_2("city")
    private String city;

    /**
     * Object because the server value's shape is not fixed; check its type first.
     */
    @c_2("company")
    private Object company;

    @c_2("contactno")
    private String contactno;

    @c_2("countryid")
    private String countryid;

    @c_2("firstname")
    private String firstname;


    @c_2("flat")
    private String flat;

    @c_2("floor")
    private String floor;

    @c_2("governorate")
    private String governorate;

    @c_2("id")
    private String id;

    @c_2("landmark")
    private String landmark;

    @c_2("lastname")
    private String lastname;

    @c_2("loyalty")
    private String loyalty;

    @c_2("paci")
    private String paci;

    @c_2("pincode")
    private String pincode;

    /**
     * Object for the same reason as company.
     */
    @c_2("region")
    private Object region;

    @c_2("street")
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
