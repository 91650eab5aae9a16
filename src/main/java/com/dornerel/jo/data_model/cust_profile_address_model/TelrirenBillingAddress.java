/*
 * Holds a billing address as flat bill-prefixed fields plus an isTelriren marker and a
 * default_address marker, with one getter and one setter per field and no other logic. Every
 * value, markers included, is a String, so checks against them are text comparisons, and a field
 * that is never set stays null. It is a separate type from BillingAddress with differently named
 * fields, so moving data between the two means copying field by field.
 */
package com.dornerel.jo.data_model.cust_profile_address_model;

/**
 * Plain holder with no SerializedName annotations, so any JSON mapping uses the field names as
 * written;
 * renaming a field changes that key.
 */
public class TelrirenBillingAddress {

    /**
     * The marker is a String, not a boolean, so tests against it are string comparisons, and null
     * means it was never set.
     */
    private String isTelriren;
    private String billfname;
    private String billlname;
    /**
     * billCompany and billTower are camelCase, while the other fields run together in lowercase.
     * Their accessors therefore read getBillCompany and getBillTower, against getBillbuilding for
     * example.
     */
    private String billCompany;
    private String billTower;
    private String billbuilding;
    private String billcountry;
    /**
     * There is only one street field, numbered 1, and no second street line here.
     */
    private String billstreet1;
    private String billgovernorate;
    private String billarea;
    /**
     * This name mixes the bill prefix with snake_case, giving the accessors getBillblock_number
     * and setBillblock_number.
     */
    private String billblock_number;
    private String billfloor;
    private String billflat;
    private String billcity;
    private String billlandmark;
    private String billpaci;
    private String billloyalty;
    /**
     * billid is text, so ids are compared as strings.
     */
    private String billid;
    /**
     * The postcode is kept as text, so leading zeros survive.
     */
    private String billpostcode;
    private String billphone;
    private String billtitle;
    /**
     * Default marker kept as text, like isTelriren.
     */
    private String default_address;

    /**
     * The getters are sorted by name rather than listed in field order. Each returns its field
     * unchanged, or null when the setter was never called.
     */
    public String getBillCompany() {
        return billCompany;
    }

    public String getBillTower() {
        return billTower;
    }

    public String getBillarea() {
        return billarea;
    }

    public String getBillblock_number() {
        return billblock_number;
    }

    public String getBillbuilding() {
        return billbuilding;
    }

    public String getBillcity() {
        return billcity;
    }

    public String getBillcountry() {
        return billcountry;
    }

    public String getBillflat() {
        return billflat;
    }

    public String getBillfloor() {
        return billfloor;
    }

    public String getBillfname() {
        return billfname;
    }

    public String getBillgovernorate() {
        return billgovernorate;
    }

    public String getBillid() {
        return billid;
    }

    public String getBilllandmark() {
        return billlandmark;
    }

    public String getBilllname() {
        return billlname;
    }

    public String getBillloyalty() {
        return billloyalty;
    }

    public String getBillpaci() {
        return billpaci;
    }

    public String getBillphone() {
        return billphone;
    }

    public String getBillpostcode() {
        return billpostcode;
    }

    public String getBillstreet1() {
        return billstreet1;
    }

    public String getBilltitle() {
        return billtitle;
    }

    public String getDefault_address() {
        return default_address;
    }

    public String getIsTelriren() {
        return isTelriren;
    }

    /**
     * The setters store the argument as given, with no checks; passing null clears the field.
     */
    public void setBillCompany(String billCompany) {
        this.billCompany = billCompany;
    }

    public void setBillTower(String billTower) {
        this.billTower = billTower;
    }

    public void setBillarea(String billarea) {
        this.billarea = billarea;
    }

    public void setBillblock_number(String billblock_number) {
        this.billblock_number = billblock_number;
    }

    public void setBillbuilding(String billbuilding) {
        this.billbuilding = billbuilding;
    }

    public void setBillcity(String billcity) {
        this.billcity = billcity;
    }

    public void setBillcountry(String billcountry) {
        this.billcountry = billcountry;
    }

    public void setBillflat(String billflat) {
        this.billflat = billflat;
    }

    public void setBillfloor(String billfloor) {
        this.billfloor = billfloor;
    }

    public void setBillfname(String billfname) {
        this.billfname = billfname;
    }

    public void setBillgovernorate(String billgovernorate) {
        this.billgovernorate = billgovernorate;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public void setBilllandmark(String billlandmark) {
        this.billlandmark = billlandmark;
    }

    public void setBilllname(String billlname) {
        this.billlname = billlname;
    }

    public void setBillloyalty(String billloyalty) {
        this.billloyalty = billloyalty;
    }

    public void setBillpaci(String billpaci) {
        this.billpaci = billpaci;
    }

    public void setBillphone(String billphone) {
        this.billphone = billphone;
    }

    public void setBillpostcode(String billpostcode) {
        this.billpostcode = billpostcode;
    }

    public void setBillstreet1(String billstreet1) {
        this.billstreet1 = billstreet1;
    }

    public void setBilltitle(String billtitle) {
        this.billtitle = billtitle;
    }

    public void setDefault_address(String default_address) {
        this.default_address = default_address;
    }

    /**
     * Any string is accepted here, so callers must keep to whatever values their comparisons
     * expect.
     */
    public void setIsTelriren(String isTelriren) {
        this.isTelriren = isTelriren;
    }
}
