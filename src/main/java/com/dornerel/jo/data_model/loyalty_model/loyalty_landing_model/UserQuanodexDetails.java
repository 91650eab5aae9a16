package com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model;

import androidx.annotation.NonNull;

/**
 * Customer loyalty profile: coin balance, conversion figures, tier and contact data, each bound
 * from the key in its annotation. Keys here are camelCase, unlike the snake_case keys of the
 * sibling models, so new fields must follow the key as received.
 */
public class UserQuanodexDetails {
    @e2.c_2("customerName")
    private String customerName;
    /**
     * Coin counts and conversion rates are Strings; any money calculation such as coins times
     * coinToKd must parse both first and decide how to treat blank or null input.
     */
    @e2.c_2("custQuanodexCoins")
    private String custQuanodexCoins;
    @e2.c_2("custQuanodexPointConversion")
    private String custQuanodexPointConversion;
    /**
     * A rate field; it is never used in this class to derive coinsMoneyValue, so the two are
     * stored independently and may disagree.
     */
    @e2.c_2("coinToKd")
    private String coinToKd;
    /**
     * tierId and tierName are set separately; nothing here keeps them paired.
     */
    @e2.c_2("tierId")
    private String tierId;
    @e2.c_2("tierName")
    private String tierName;
    /**
     * Held as text so leading zeros survive; converting it to a number would drop them.
     */
    @e2.c_2("posBarcodeAccountNo")
    private String posBarcodeAccountNo;
    @e2.c_2("phoneNumber")
    private String phoneNumber;
    @e2.c_2("profilePicture")
    private String profilePicture;
    @e2.c_2("coinsGainedPerKd")
    private String coinsGainedPerKd;
    @e2.c_2("coinsMoneyValue")
    private String coinsMoneyValue;
    @e2.c_2("custExpireCoins")
    private String custExpireCoins;
    @e2.c_2("coinsEarnedThisMonth")
    private String coinsEarnedThisMonth;


    /**
     * Required for annotation-driven creation; every field is null until set.
     */
    public UserQuanodexDetails() {
    }

    /**
     * Thirteen String parameters of the same type in a fixed order: swapping two compiles without
     * error, so callers must match this order exactly.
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

    /**
     * Output includes phoneNumber, posBarcodeAccountNo and customerName in full, so logging this
     * object writes personal data to the log.
     */
    @NonNull
    @Override
    public String toString() {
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
