package user;

import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;

import json.JsonKey;

public class SessionData {

    @JsonKey("user_id") private String userId;
    @JsonKey("user_email") private String userEmail;
    @JsonKey("country") private String country;
    /**
     * A new instance starts logged out (false) until setLoggedIn(true) is called.
     */
    @JsonKey("is_logged_in") private boolean loggedIn;

    @JsonKey("phoneNumber") private String phoneNumber;

    @JsonKey("login_detail") private LoginSubStoreResponse loginDetail;
    @JsonKey("walletId") private String walletId;
    /**
     * The field is authToken but its key is "token". The setter's parameter is also named token.
     */
    @JsonKey("token") private String authToken;
    /**
     * The key carries the "is" prefix and the field does not. The getter is isQuanodexVerified.
     */
    @JsonKey("isQuanodexVerified") private boolean quanodexVerified;
    @JsonKey("userQuanodexDetails") private UserQuanodexDetails quanodexDetails;
    @JsonKey("isAgeConsentSelected") private boolean ageConsentSelected;
    /**
     * This is held as a String, not a boolean, even though its key starts with "is_".
     */
    @JsonKey("is_delivery_selected") private String deliverySelected;
    @JsonKey("selected_vertical") private String selectedVertical;
    /**
     * This is stored as text, not a number. The setter's parameter is named completePercentage.
     */
    @JsonKey("profilePercentage") private String profilePercentage;
    @JsonKey("ageConsentMsg") private String ageConsentMessage;
    @JsonKey("ageConsentTitle") private String ageConsentTitle;
    /**
     * ecom, qcom and telriren each keep a separate DeliveryOption. Each one is null until its setter
     * runs.
     */
    @JsonKey("ecomDetails") private DeliveryOption ecomDetails;
    @JsonKey("qcomDetails") private DeliveryOption qcomDetails;
    @JsonKey("telrirenDetails") private DeliveryOption telrirenDetails;

    /**
     * This is held as a String, not a boolean.
     */
    @JsonKey("tour_guide_visited") private String tourGuideVisited;
    @JsonKey("isFilterEnabled") private boolean filterEnabled;

    /**
     * All the enabled flags start as false on a new instance.
     */
    @JsonKey("isRushEnabled") private boolean rushEnabled;
    @JsonKey("isTelrirenEnabled") private boolean telrirenEnabled;
    @JsonKey("isEcomEnabled") private boolean ecomEnabled;
    @JsonKey("quanodexFaqUrl") private String quanodexFaqUrl;

    public void setEcomEnabled(boolean isEcomEnabled) {
        this.ecomEnabled = isEcomEnabled;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public void setTelrirenEnabled(boolean isTelrirenEnabled) {
        this.telrirenEnabled = isTelrirenEnabled;
    }

    public void setAgeConsentSelected(boolean isAgeConsentSelected) {
        this.ageConsentSelected = isAgeConsentSelected;
    }

    public void setDeliverySelected(String isDeliverySelected) {
        this.deliverySelected = isDeliverySelected;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setQuanodexFaqUrl(String quanodexFaqUrl) {
        this.quanodexFaqUrl = quanodexFaqUrl;
    }

    public void setQuanodexVerified(boolean quanodexVerified) {
        this.quanodexVerified = quanodexVerified;
    }

    public void setLoginDetail(LoginSubStoreResponse loginDetail) {
        this.loginDetail = loginDetail;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfilePercentage(String completePercentage) {
        this.profilePercentage = completePercentage;
    }

    public void setRushEnabled(boolean rushEnabled) {
        this.rushEnabled = rushEnabled;
    }

    public void setSelectedVertical(String selectedVertical) {
        this.selectedVertical = selectedVertical;
    }

    public void setEcomDetails(DeliveryOption ecomDetails) {
        this.ecomDetails = ecomDetails;
    }

    public void setTelrirenDetails(DeliveryOption telrirenDetails) {
        this.telrirenDetails = telrirenDetails;
    }

    public void setQcomDetails(DeliveryOption qcomDetails) {
        this.qcomDetails = qcomDetails;
    }

    public void setAuthToken(String token) {
        this.authToken = token;
    }

    public void setQuanodexDetails(UserQuanodexDetails userQuanodexDetails) {
        this.quanodexDetails = userQuanodexDetails;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getAgeConsentMessage() {
        return ageConsentMessage;
    }

    public String getAgeConsentTitle() {
        return ageConsentTitle;
    }

    public String getCountry() {
        return country;
    }

    public boolean isAgeConsentSelected() {
        return ageConsentSelected;
    }

    public String getDeliverySelected() {
        return deliverySelected;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getQuanodexFaqUrl() {
        return quanodexFaqUrl;
    }

    public LoginSubStoreResponse getLoginDetail() {
        return loginDetail;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfilePercentage() {
        return profilePercentage;
    }

    public String getSelectedVertical() {
        return selectedVertical;
    }

    public DeliveryOption getEcomDetails() {
        return ecomDetails;
    }

    public DeliveryOption getTelrirenDetails() {
        return telrirenDetails;
    }

    public DeliveryOption getQcomDetails() {
        return qcomDetails;
    }

    public String getAuthToken() {
        return authToken;
    }

    public UserQuanodexDetails getQuanodexDetails() {
        return quanodexDetails;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public String getWalletId() {
        return walletId;
    }

    public boolean isEcomEnabled() {
        return ecomEnabled;
    }

    public boolean isTelrirenEnabled() {
        return telrirenEnabled;
    }

    public boolean isQuanodexVerified() {
        return quanodexVerified;
    }

    public boolean isRushEnabled() {
        return rushEnabled;
    }

    public void setAgeConsentMessage(String ageConsentMessage) {
        this.ageConsentMessage = ageConsentMessage;
    }

    public void setAgeConsentTitle(String ageConsentTitle) {
        this.ageConsentTitle = ageConsentTitle;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
