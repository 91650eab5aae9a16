/*
 * Carries the one-time code pair used in customer verification: Gson fills otp from the otp key
 * and sentOtp from the sentotp key, and each stays null when its key is absent. The class only
 * stores the two strings and never compares them.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_registration_model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class VerifyCustomerModel
{
    @SerializedName("otp")
    private String otp;

    @SerializedName("sentotp")
    private String sentOtp;

    public VerifyCustomerModel()
    {
    }

    public String getOtp()
    {
        return otp;
    }

    public String getSentOtp()
    {
        return sentOtp;
    }

    public void setOtp(String otp)
    {
        this.otp = otp;
    }

    public void setSentOtp(String sentOtp)
    {
        this.sentOtp = sentOtp;
    }

    @NonNull
    @Override
    public String toString() {
        return "VerifyCustomerModel{" +
                "otp='" + otp + '\'' +
                ", sentOtp='" + sentOtp + '\'' +
                '}';
    }

    public VerifyCustomerModel(String otp, String sentOtp)
    {
        this.otp = otp;
        this.sentOtp = sentOtp;
    }

}
