/*
 * Holds one customer's profile and coin summary, filled by Gson from camelCase keys rather than
 * the snake_case keys the other models here use. Its thirteen String fields cover the customer
 * name, phone number and profile picture, the tier, the barcode account number, and the coin
 * counts and conversion values. Getters and setters pass each value through unchanged. Callers
 * that need numbers from the coin fields must parse the text themselves.
 */
package com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model;

import androidx.annotation.NonNull;

public class UserQuanodexDetails {
    /**
     * Gson matches these keys exactly, case included, so a response that sent customer_name
     * instead would leave this field null.
     */
    @com.google.gson.annotations.SerializedName("customerName")
    private String customerName;
    @com.google.gson.annotations.SerializedName("custQuanodexCoins")
    private String custQuanodexCoins;
    @com.google.gson.annotations.SerializedName("custQuanodexPointConversion")
    private String custQuanodexPointConversion;
    /**
     * Kept as text like the other coin values, so a JSON number such as 0.5 arrives as "0.5". Any
     * conversion that uses it needs a parse, which throws NumberFormatException on text that is
     * not a number.
     */
    @com.google.gson.annotations.SerializedName("coinToKd")
    private String coinToKd;
    /**
     * tierId and tierName are separate fields and nothing checks that they agree; setting one
     * leaves the other as it was.
     */
    @com.google.gson.annotations.SerializedName("tierId")
    private String tierId;
    @com.google.gson.annotations.SerializedName("tierName")
    private String tierName;
    /**
     * Stored as text, so when the JSON sends it as a string any leading zeros survive. A numeric
     * type would drop them.
     */
    @com.google.gson.annotations.SerializedName("posBarcodeAccountNo")
    private String posBarcodeAccountNo;
    @com.google.gson.annotations.SerializedName("phoneNumber")
    private String phoneNumber;
    @com.google.gson.annotations.SerializedName("profilePicture")
    private String profilePicture;
    @com.google.gson.annotations.SerializedName("coinsGainedPerKd")
    private String coinsGainedPerKd;
    @com.google.gson.annotations.SerializedName("coinsMoneyValue")
    private String coinsMoneyValue;
    @com.google.gson.annotations.SerializedName("custExpireCoins")
    private String custExpireCoins;
    @com.google.gson.annotations.SerializedName("coinsEarnedThisMonth")
    private String coinsEarnedThisMonth;


    public UserQuanodexDetails() {
    }

    /**
     * Takes thirteen String parameters in field declaration order, not in the alphabetical order
     * of the getters below. A swapped pair compiles without error, so match each argument to its
     * parameter name when calling.
     */
    public UserQuanodexDetails(String customerName, String custQuanodexCoins, String custQuanodexPointConversion, String coinToKd, String tierId, String tierName, String posBarcodeAccountNo, String phoneNumber, String profilePicture, String coinsGainedPerKd, String coinsMoneyValue, String custExpireCoins, String coinsEarnedThisMonth) {
        this.customerName = customerName;
        this.custQuanodexCoins = custQuanodexCoins;
        this.custQuanodexPointConversion = custQuanodexPointConversion;
        this.coinToKd = coinToKd;
        this.tierId = tierId;
        this.tierName = tierName;
        this.posBarcodeAccountNo = posBarcodeAccountNo;
        this.phoneNumber = phoneNumber;
        this.profilePicture = profilePicture;
        this.coinsGainedPerKd = coinsGainedPerKd;
        this.coinsMoneyValue = coinsMoneyValue;
        this.custExpireCoins = custExpireCoins;
        this.coinsEarnedThisMonth = coinsEarnedThisMonth;
    }


    /**
     * Getters and setters below are ordered alphabetically by field name, not in declaration
     * order. Each one only returns or replaces its own field.
     */
    public String getCoinToKd() {
        return coinToKd;
    }

    public String getCoinsEarnedThisMonth() {
        return coinsEarnedThisMonth;
    }

    public String getCoinsGainedPerKd() {
        return coinsGainedPerKd;
    }

    public String getCoinsMoneyValue() {
        return coinsMoneyValue;
    }

    public String getCustExpireCoins() {
        return custExpireCoins;
    }

    public String getCustQuanodexCoins() {
        return custQuanodexCoins;
    }

    public String getCustQuanodexPointConversion() {
        return custQuanodexPointConversion;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPosBarcodeAccountNo() {
        return posBarcodeAccountNo;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getTierId() {
        return tierId;
    }

    public String getTierName() {
        return tierName;
    }

    public void setCoinToKd(String coinToKd) {
        this.coinToKd = coinToKd;
    }

    public void setCoinsEarnedThisMonth(String coinsEarnedThisMonth) {
        this.coinsEarnedThisMonth = coinsEarnedThisMonth;
    }

    public void setCoinsGainedPerKd(String coinsGainedPerKd) {
        this.coinsGainedPerKd = coinsGainedPerKd;
    }

    public void setCoinsMoneyValue(String coinsMoneyValue) {
        this.coinsMoneyValue = coinsMoneyValue;
    }

    public void setCustExpireCoins(String custExpireCoins) {
        this.custExpireCoins = custExpireCoins;
    }

    public void setCustQuanodexCoins(String custQuanodexCoins) {
        this.custQuanodexCoins = custQuanodexCoins;
    }

    public void setCustQuanodexPointConversion(String custQuanodexPointConversion) {
        this.custQuanodexPointConversion = custQuanodexPointConversion;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPosBarcodeAccountNo(String posBarcodeAccountNo) {
        this.posBarcodeAccountNo = posBarcodeAccountNo;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setTierId(String tierId) {
        this.tierId = tierId;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    @NonNull
    @Override
    public String toString() {
        // Writes every field in declaration order, phoneNumber and posBarcodeAccountNo included. A
        // null field prints as 'null' inside the quotes.
        return "UserQuanodexDetails{" +
                "customerName='" + customerName + '\'' +
                ", custQuanodexCoins='" + custQuanodexCoins + '\'' +
                ", custQuanodexPointConversion='" + custQuanodexPointConversion + '\'' +
                ", coinToKd='" + coinToKd + '\'' +
                ", tierId='" + tierId + '\'' +
                ", tierName='" + tierName + '\'' +
                ", posBarcodeAccountNo='" + posBarcodeAccountNo + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", profilePicture='" + profilePicture + '\'' +
                ", coinsGainedPerKd='" + coinsGainedPerKd + '\'' +
                ", coinsMoneyValue='" + coinsMoneyValue + '\'' +
                ", custExpireCoins='" + custExpireCoins + '\'' +
                ", coinsEarnedThisMonth='" + coinsEarnedThisMonth + '\'' +
                '}';
    }
}
