/*
 * Holds the three parts of a loyalty registration payload as Gson-mapped fields. The JSON keys
 * identify_customer, verify_customer and customer_info each fill one nested model, and a key
 * missing from the JSON leaves its field null. The class has no checks or derived values, and
 * callers read or replace each part through the getters and setters.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class UserDataModel
{
    @SerializedName("identify_customer")
    private IdentifyCustomerModel identifyCustomerModel;

    @SerializedName("verify_customer")
    private VerifyCustomerModel verifyCustomerModel;

    @SerializedName("customer_info")
    private CustomerInfoModel customerInfoModel;

    /**
     * With the three-argument constructor also declared, this explicit no-argument constructor
     * gives Gson a way to build the object and then fill the fields by reflection, so every part
     * starts null.
     */
    public UserDataModel()
    {
    }

    public CustomerInfoModel getCustomerInfoModel() { return customerInfoModel; }

    public IdentifyCustomerModel getIdentifyCustomerModel() { return identifyCustomerModel; }

    public VerifyCustomerModel getVerifyCustomerModel() { return verifyCustomerModel; }

    public void setCustomerInfoModel(CustomerInfoModel customerInfoModel) { this.customerInfoModel = customerInfoModel; }

    public void setIdentifyCustomerModel(IdentifyCustomerModel identifyCustomerModel) { this.identifyCustomerModel = identifyCustomerModel; }

    public void setVerifyCustomerModel(VerifyCustomerModel verifyCustomerModel) { this.verifyCustomerModel = verifyCustomerModel; }

    @NonNull
    @Override
    public String toString() {
        // Each nested model prints through its own toString, and a null part prints as the text
        // null.
        return "UserDataModel{" +
                "identifyCustomerModel=" + identifyCustomerModel +
                ", verifyCustomerModel=" + verifyCustomerModel +
                ", customerInfoModel=" + customerInfoModel +
                '}';
    }

    /**
     * Stores the given parts as passed, nulls included, with no copying or validation.
     */
    public UserDataModel(IdentifyCustomerModel identifyCustomerModel, VerifyCustomerModel verifyCustomerModel, CustomerInfoModel customerInfoModel)
    {
        this.identifyCustomerModel = identifyCustomerModel;
        this.verifyCustomerModel = verifyCustomerModel;
        this.customerInfoModel = customerInfoModel;
    }

}
