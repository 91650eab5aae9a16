package com.dornerel.jo.data_model.checkout_address_model;

import e2.c_2;

/**
 * Package-private, so only classes in this package can use it.
 */
class PaciNonPaciAddressModel{
    /**
     * Unlike AddressListItem, every field here is a String and the keys are snake_case such as
     * building_number, block_number and first_name.
     */
    @c_2("area")
    private String area;
    @c_2("block_number")
    private String blockNumber;
    @c_2("building_number")
    private String buildingNumber;
    @c_2("contact_number")
    private String contactNumber;
    @c_2("country_id")
    private String countryId;
    @c_2("customer_id")
    private String customerId;
    @c_2("first_name")
    private String firstName;
    @c_2("flat")
    private String flat;
    @c_2("floor")
    private String floor;
    @c_2("governorate")
    private String governorate;
    @c_2("landmark")
    private String landmark;
    @c_2("last_name")
    private String lastName;
    /**
     * The key is loyalty_card_number here, while AddressListItem reads loyalty.
     */
    @c_2("loyalty_card_number")
    private String loyaltyCardNumber;
    /**
     * Stored as text; any format check happens outside this class.
     */
    @c_2("paci")
    private String paci;
    @c_2("street")
    private String street;

    /**
     * A no-argument constructor is kept so an instance can be created empty and filled field by
     * field.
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
