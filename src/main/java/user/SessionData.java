/*
 * A Gson-mapped snapshot of a user's session: identity, login and tokens, wallet, per-vertical
 * feature flags, consent texts, one DeliveryOption per vertical and profile preferences.
 * @SerializedName fixes the JSON keys, which mix snake_case such as user_id with camelCase such as
 * walletId. Several keys differ from their field names, so the annotation defines the format, not
 * the field. Accessors only read or assign, and no method derives one field from another or checks
 * a value. Missing keys leave objects and strings null and booleans false.
 */
package user;

import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;

import com.google.gson.annotations.SerializedName;

public class SessionData {

    @SerializedName("user_id") private String userId;
    @SerializedName("user_email") private String userEmail;
    @SerializedName("country") private String country;
    /**
     * Key is_logged_in maps to loggedIn, which is read through isLoggedIn. A session read from
     * JSON without that key reports false.
     */
    @SerializedName("is_logged_in") private boolean loggedIn;

    /**
     * The key is camelCase phoneNumber, unlike the snake_case keys just above it.
     */
    @SerializedName("phoneNumber") private String phoneNumber;

    /**
     * Gson converts this nested JSON object into a LoginSubStoreResponse. setLoginDetail and
     * getLoginDetail pass the same reference, so changes made to that object show through this
     * session.
     */
    @SerializedName("login_detail") private LoginSubStoreResponse loginDetail;
    @SerializedName("walletId") private String walletId;
    /**
     * The field authToken is bound to the key token, and the parameter of setAuthToken is also
     * named token.
     */
    @SerializedName("token") private String authToken;
    /**
     * The key carries the "is" prefix and the field does not. The getter is isQuanodexVerified.
     */
    @SerializedName("isQuanodexVerified") private boolean quanodexVerified;
    /**
     * The JSON key userQuanodexDetails maps to the shorter field name quanodexDetails.
     */
    @SerializedName("userQuanodexDetails") private UserQuanodexDetails quanodexDetails;
    /**
     * Key isAgeConsentSelected maps to a field without the is prefix, which is read through
     * isAgeConsentSelected.
     */
    @SerializedName("isAgeConsentSelected") private boolean ageConsentSelected;
    /**
     * Held as a String, not a boolean, even though its key starts with is_. Callers compare text,
     * and setDeliverySelected takes a String.
     */
    @SerializedName("is_delivery_selected") private String deliverySelected;
    @SerializedName("selected_vertical") private String selectedVertical;
    /**
     * Also a String, and setProfilePercentage names its argument completePercentage.
     */
    @SerializedName("profilePercentage") private String profilePercentage;
    /**
     * The field ageConsentMessage is bound to the shorter key ageConsentMsg.
     */
    @SerializedName("ageConsentMsg") private String ageConsentMessage;
    @SerializedName("ageConsentTitle") private String ageConsentTitle;
    /**
     * ecom, qcom and telriren each keep a separate DeliveryOption. Each one is null until its setter
     * runs.
     */
    @SerializedName("ecomDetails") private DeliveryOption ecomDetails;
    @SerializedName("qcomDetails") private DeliveryOption qcomDetails;
    @SerializedName("telrirenDetails") private DeliveryOption telrirenDetails;

    @SerializedName("tour_guide_visited") private String tourGuideVisited;
    @SerializedName("isFilterEnabled") private boolean filterEnabled;

    /**
     * Per-vertical switches for rush, telriren and ecom. Each is a primitive that stays false when
     * its key is missing.
     */
    @SerializedName("isRushEnabled") private boolean rushEnabled;
    @SerializedName("isTelrirenEnabled") private boolean telrirenEnabled;
    @SerializedName("isEcomEnabled") private boolean ecomEnabled;
    /**
     * Stored as given; nothing here checks that the value is a URL.
     */
    @SerializedName("quanodexFaqUrl") private String quanodexFaqUrl;

    /**
     * Profile and account details kept with the session of each country.
     */
    @SerializedName("refreshToken") private String refreshToken;
    @SerializedName("firstName") private String firstName;
    @SerializedName("cartId") private String cartId;
    @SerializedName("userType") private String userType;
    @SerializedName("gender") private String gender;
    @SerializedName("displayName") private String displayName;
    @SerializedName("profileImageUrl") private String profileImageUrl;
    @SerializedName("lastLoginTime") private String lastLoginTime;
    @SerializedName("dateOfBirth") private String dateOfBirth;
    @SerializedName("nationality") private String nationality;
    @SerializedName("preferredStore") private String preferredStore;
    @SerializedName("deviceToken") private String deviceToken;
    @SerializedName("referralCode") private String referralCode;
    /**
     * Primitive flags keyed by their own field names; each one is false until it is set or read
     * from JSON.
     */
    @SerializedName("mobileVerified") private boolean mobileVerified;
    @SerializedName("notificationEnabled") private boolean notificationEnabled;
    @SerializedName("emailVerified") private boolean emailVerified;
    @SerializedName("guestUser") private boolean guestUser;
    @SerializedName("onboardingDone") private boolean onboardingDone;
    @SerializedName("profileCompleted") private boolean profileCompleted;
    @SerializedName("pushEnabled") private boolean pushEnabled;
    @SerializedName("smsEnabled") private boolean smsEnabled;
    @SerializedName("emailEnabled") private boolean emailEnabled;
    @SerializedName("whatsappEnabled") private boolean whatsappEnabled;
    @SerializedName("addressConfirmed") private boolean addressConfirmed;

    /**
     * The parameter isEcomEnabled is assigned to ecomEnabled, and setTelrirenEnabled and
     * setAgeConsentSelected use the same is-prefixed naming.
     */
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

    /**
     * Stores the given LoginSubStoreResponse reference as it is, and null clears it.
     */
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

    /**
     * Replaces the whole ecom DeliveryOption. getEcomDetails returns that same object, so calling
     * its setters updates this session's ecom details. Passing null clears them.
     */
    public void setEcomDetails(DeliveryOption ecomDetails) {
        this.ecomDetails = ecomDetails;
    }

    /**
     * Follows the same replace-by-reference rule as setEcomDetails, for the telriren option.
     */
    public void setTelrirenDetails(DeliveryOption telrirenDetails) {
        this.telrirenDetails = telrirenDetails;
    }

    /**
     * Follows the same replace-by-reference rule as setEcomDetails, for the qcom option.
     */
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

    /**
     * refreshToken, firstName, cartId and userType have getters but no setters, so their values
     * come only from deserialization.
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getCartId() {
        return cartId;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * These profile setters have no matching getters in this class, so the values are read back
     * only when the object is serialized.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPreferredStore(String preferredStore) {
        this.preferredStore = preferredStore;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    /**
     * Read-only flags with no setters, so each stays false unless the JSON supplies true.
     */
    public boolean isMobileVerified() {
        return mobileVerified;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isGuestUser() {
        return guestUser;
    }

    /**
     * Setter-only flags whose values are written out under the same camelCase keys when the object
     * is serialized.
     */
    public void setOnboardingDone(boolean onboardingDone) {
        this.onboardingDone = onboardingDone;
    }

    public void setProfileCompleted(boolean profileCompleted) {
        this.profileCompleted = profileCompleted;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public void setSmsEnabled(boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public void setEmailEnabled(boolean emailEnabled) {
        this.emailEnabled = emailEnabled;
    }

    public void setWhatsappEnabled(boolean whatsappEnabled) {
        this.whatsappEnabled = whatsappEnabled;
    }

    public void setAddressConfirmed(boolean addressConfirmed) {
        this.addressConfirmed = addressConfirmed;
    }
}
