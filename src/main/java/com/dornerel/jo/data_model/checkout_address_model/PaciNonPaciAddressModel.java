/*
 * Describes an address using snake_case keys such as first_name and building_number, with every
 * field a String, so it reads or writes a different JSON shape from the checkout address list
 * entries. The class has package-private access, so only code in the checkout_address_model
 * package can name it; its public members give no wider reach. Gson moves the fields in or out
 * through the no-argument constructor, and nothing is validated or derived.
 */
package com.dornerel.jo.data_model.checkout_address_model;

import com.google.gson.annotations.SerializedName;

class PaciNonPaciAddressModel{
    @SerializedName("area")
    private String area;
    /**
     * Unlike the Object-typed block number in the address list entries, this is a String, so a
     * JSON number such as 4 is stored as the text 4.
     */
    @SerializedName("block_number")
    private String blockNumber;
    @SerializedName("building_number")
    private String buildingNumber;
    @SerializedName("contact_number")
    private String contactNumber;
    @SerializedName("country_id")
    private String countryId;
    /**
     * customer_id has no counterpart among the address list entry keys; other keys differ in
     * spelling, such as contact_number against contactno and loyalty_card_number against loyalty.
     */
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("flat")
    private String flat;
    @SerializedName("floor")
    private String floor;
    @SerializedName("governorate")
    private String governorate;
    @SerializedName("landmark")
    private String landmark;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("loyalty_card_number")
    private String loyaltyCardNumber;
    @SerializedName("paci")
    private String paci;
    @SerializedName("street")
    private String street;

    /**
     * Has an empty body, so every field starts null until Gson or a setter fills it.
     */
    public PaciNonPaciAddressModel( ){
    }

    public String getArea( ){
        return area;
    }

    public String getBlockNumber( ){
        return blockNumber;
    }

    public String getBuildingNumber( ){
        return buildingNumber;
    }

    public String getContactNumber( ){
        return contactNumber;
    }

    public String getCountryId( ){
        return countryId;
    }

    public String getCustomerId( ){
        return customerId;
    }

    public String getFirstName( ){
        return firstName;
    }

    public String getFlat( ){
        return flat;
    }

    public String getFloor( ){
        return floor;
    }

    public String getGovernorate( ){
        return governorate;
    }

    public String getLandmark( ){
        return landmark;
    }

    public String getLastName( ){
        return lastName;
    }

    public String getLoyaltyCardNumber( ){
        return loyaltyCardNumber;
    }

    public String getPaci( ){
        return paci;
    }

    public String getStreet( ){
        return street;
    }

    /**
     * Each setter stores the value exactly as given, including null or empty strings, with no
     * trimming.
     */
    public void setArea( String area ){
        this.area = area;
    }

    public void setBlockNumber( String blockNumber ){
        this.blockNumber = blockNumber;
    }

    public void setBuildingNumber( String buildingNumber ){
        this.buildingNumber = buildingNumber;
    }

    public void setContactNumber( String contactNumber ){
        this.contactNumber = contactNumber;
    }

    public void setCountryId( String countryId ){
        this.countryId = countryId;
    }

    public void setCustomerId( String customerId ){
        this.customerId = customerId;
    }

    public void setFirstName( String firstName ){
        this.firstName = firstName;
    }

    public void setFlat( String flat ){
        this.flat = flat;
    }

    public void setFloor( String floor ){
        this.floor = floor;
    }

    public void setGovernorate( String governorate ){
        this.governorate = governorate;
    }

    public void setLandmark( String landmark ){
        this.landmark = landmark;
    }

    public void setLastName( String lastName ){
        this.lastName = lastName;
    }

    public void setLoyaltyCardNumber( String loyaltyCardNumber ){
        this.loyaltyCardNumber = loyaltyCardNumber;
    }

    public void setPaci( String paci ){
        this.paci = paci;
    }

    public void setStreet( String street ){
        this.street = street;
    }
}
