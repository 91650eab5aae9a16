/*
 * Collects a customer's personal details and address as nineteen strings. Each has a getter and
 * setter, toString prints every one, and a constructor sets all of them at once. No field carries
 * @SerializedName, unlike the annotated models alongside. Under Gson's default naming, any JSON
 * use would therefore key each value by its exact field name, capital first letter included, such
 * as "Firstname" or "Pacinumber". Counts, dates and numbers are all held as unchecked text.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model;

public class CustomerInfoModel {
    private String Firstname;
    private String Lastname;
    private String Nationality;
    private String Gender;
    /**
     * Plain text with no date parsing. The format is whatever the caller sets, and nothing rejects
     * a value such as an empty string.
     */
    private String Dateofbirth;
    private String Maritalstatus;
    /**
     * Kept as a String, so both "2" and "two" are accepted. Code that converts this to a number
     * must handle null and parse failures.
     */
    private String Numberofkids;
    private String Incomelevel;
    private String LifeStyle;
    private String Pacinumber;
    /**
     * This field and the ones through Landmark make up the address. Each is independent, and this
     * class requires none of them.
     */
    private String Governorate;
    private String Area;
    private String Block;
    private String Street;
    private String Buildingnumber;
    private String Floor;
    private String Apartment;
    /**
     * Stored as text, so a leading zero or a plus sign survives. Converting it to a number would
     * drop them.
     */
    private String Phonenumber;
    private String Landmark;

    public CustomerInfoModel() {
    }

    public String getApartment() {
        return Apartment;
    }

    public String getArea() {
        return Area;
    }

    public String getBlock() {
        return Block;
    }

    public String getBuildingnumber() {
        return Buildingnumber;
    }

    public String getDateofbirth() {
        return Dateofbirth;
    }

    public String getFirstname() {
        return Firstname;
    }

    public String getFloor() {
        return Floor;
    }

    public String getGender() {
        return Gender;
    }

    public String getGovernorate() {
        return Governorate;
    }

    public String getIncomelevel() {
        return Incomelevel;
    }

    public String getLandmark() {
        return Landmark;
    }

    public String getLastname() {
        return Lastname;
    }

    public String getLifeStyle() {
        return LifeStyle;
    }

    public String getMaritalstatus() {
        return Maritalstatus;
    }

    public String getNationality() {
        return Nationality;
    }

    public String getNumberofkids() {
        return Numberofkids;
    }

    public String getPacinumber() {
        return Pacinumber;
    }

    public String getPhonenumber() {
        return Phonenumber;
    }

    public String getStreet() {
        return Street;
    }

    /**
     * These setters assign without "this.", for example Apartment = apartment. That works only
     * because the parameter differs from the field in the case of its first letter. Renaming a
     * parameter to match its field exactly would make the assignment write to the parameter,
     * leaving the field unchanged.
     */
    public void setApartment(String apartment) {
        Apartment = apartment;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setBlock(String block) {
        Block = block;
    }

    public void setBuildingnumber(String buildingnumber) {
        Buildingnumber = buildingnumber;
    }

    public void setDateofbirth(String dateofbirth) {
        Dateofbirth = dateofbirth;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setGovernorate(String governorate) {
        Governorate = governorate;
    }

    public void setIncomelevel(String incomelevel) {
        Incomelevel = incomelevel;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public void setLifeStyle(String lifeStyle) {
        LifeStyle = lifeStyle;
    }

    public void setMaritalstatus(String maritalstatus) {
        Maritalstatus = maritalstatus;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public void setNumberofkids(String numberofkids) {
        Numberofkids = numberofkids;
    }

    public void setPacinumber(String pacinumber) {
        Pacinumber = pacinumber;
    }

    public void setPhonenumber(String phonenumber) {
        Phonenumber = phonenumber;
    }

    public void setStreet(String street) {
        Street = street;
    }

    /**
     * Prints all nineteen fields in declaration order. Each unset field appears as 'null', with
     * quotes, because the null is concatenated inside the quote marks.
     */
    @Override
    public String toString() {
        return "CustomerInfoModel{" +
                "Firstname='" + Firstname + '\'' +
                ", Lastname='" + Lastname + '\'' +
                ", Nationality='" + Nationality + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Dateofbirth='" + Dateofbirth + '\'' +
                ", Maritalstatus='" + Maritalstatus + '\'' +
                ", Numberofkids='" + Numberofkids + '\'' +
                ", Incomelevel='" + Incomelevel + '\'' +
                ", LifeStyle='" + LifeStyle + '\'' +
                ", Pacinumber='" + Pacinumber + '\'' +
                ", Governorate='" + Governorate + '\'' +
                ", Area='" + Area + '\'' +
                ", Block='" + Block + '\'' +
                ", Street='" + Street + '\'' +
                ", Buildingnumber='" + Buildingnumber + '\'' +
                ", Floor='" + Floor + '\'' +
                ", Apartment='" + Apartment + '\'' +
                ", Phonenumber='" + Phonenumber + '\'' +
                ", Landmark='" + Landmark + '\'' +
                '}';
    }

    /**
     * Nineteen String parameters in field declaration order, from firstname through landmark. The
     * compiler cannot catch two swapped neighbours, such as firstname and lastname or floor and
     * apartment, so call sites must follow this exact order.
     */
    public CustomerInfoModel(String firstname, String lastname, String nationality, String gender, String dateofbirth, String maritalstatus, String numberofkids, String incomelevel, String lifeStyle, String pacinumber, String governorate, String area, String block, String street, String buildingnumber, String floor, String apartment, String phonenumber, String landmark) {
        Firstname = firstname;
        Lastname = lastname;
        Nationality = nationality;
        Gender = gender;
        Dateofbirth = dateofbirth;
        Maritalstatus = maritalstatus;
        Numberofkids = numberofkids;
        Incomelevel = incomelevel;
        LifeStyle = lifeStyle;
        Pacinumber = pacinumber;
        Governorate = governorate;
        Area = area;
        Block = block;
        Street = street;
        Buildingnumber = buildingnumber;
        Floor = floor;
        Apartment = apartment;
        Phonenumber = phonenumber;
        Landmark = landmark;
    }

}
