/*
 * Keeps app settings and one session per country in a single private SharedPreferences file. Plain
 * values such as language, country and flags sit under their own keys, while the sessions are one
 * Gson JSON list of SessionData, matched by country without regard to case. Session getters and
 * setters go through getSessionForCountry, which checks the saved country and the language-country
 * flag, then parses the whole list again; setters change that parsed copy and write the whole list
 * back through saveSession. Each session holds three DeliveryOption slots (ecom, qcom, telriren),
 * and its selected vertical picks the slot that getActiveDetails reads and the update and edit
 * methods write. The flag, the country and a non-empty stored list must exist before session
 * writes are kept.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.data_model.new_homestore_model.HomestoreResponseNew;
import com.dornerel.jo.utilities.ErrorReporter;

import user.DeliveryOption;
import user.SessionData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Every read parses new objects from JSON, so a SessionData or DeliveryOption handed out here is
 * detached from storage. Changing it has no effect until it is passed to saveSession or set back
 * through one of the setters.
 */
public class SessionPreferences {
    private final SharedPreferences prefs;
    /**
     * One editor taken at construction and shared by the plain setters. Each put is followed by
     * apply, except saveRegisterPush, which calls commit.
     */
    private final SharedPreferences.Editor editor;
    private final int mode = Context.MODE_PRIVATE;
    /**
     * One Gson instance serves the session list, the search history and the cached home data.
     */
    private Gson gson = null;

    public SessionPreferences(Context context) {
        this.gson = new Gson();
        prefs = context.getSharedPreferences("sultan_android_app", mode);
        editor = prefs.edit();
    }

    /**
     * Parses the whole stored list on every call. With no value saved, the "" default is parsed,
     * which Gson returns as null, so callers check for null before use.
     */
    public List<SessionData> getCountrySessionList() {

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds SessionData elements instead of plain maps.
        Type listSessionData = new TypeToken<List<SessionData>>() {
        }.getType();
        String jsonString = prefs.getString("key_country_session_data", "");
        return gson.fromJson(jsonString, listSessionData);
    }

    /**
     * Replaces the whole list in one write through a fresh editor. apply updates the in-memory map
     * at once, so a getCountrySessionList call made right after already sees the new list, while
     * the disk write finishes later.
     */
    public void saveCountrySessionData(List<SessionData> sessionData) {

        String jsonString = gson.toJson(sessionData);
        prefs.edit().putString("key_country_session_data", jsonString).apply();
    }

    /**
     * Linear scan that returns the first entry whose country equals cType ignoring case; "Abc"
     * matches a stored "ABC". It returns null when no list is stored, the list is empty or nothing
     * matches, and a null cType never matches.
     */
    public SessionData findSessionByCountry(String cType) {
        List<SessionData> countrySessionList = getCountrySessionList();
        if (countrySessionList != null && countrySessionList.size() > 0) {
            for (SessionData data : countrySessionList) {
                if (data.getCountry().equalsIgnoreCase(cType)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the entry with the same country in place, or appends the session when no entry
     * matches. Nothing is written when no list is stored or the stored list is empty, so the first
     * session has to go in through saveCountrySessionData.
     */
    public void upsertSession(SessionData sessionData) {
        List<SessionData> countrySessionList = getCountrySessionList();
        if (countrySessionList != null && countrySessionList.size() > 0) {
            boolean isExist = false;
            // The for-each loop has no index, so position counts entries up to the match. set()
            // replaces an element without changing the list's size, and the loop breaks right
            // after it, so iteration is not disturbed.
            int position = 0;
            for (SessionData data : countrySessionList) {
                if (data.getCountry().equalsIgnoreCase(sessionData.getCountry())) {
                    countrySessionList.set(position, sessionData);
                    isExist = true;
                    break;
                }
                position++;
            }

            if (!isExist) {
                // The append happens after the loop has finished, so the list is never resized
                // while being iterated.
                countrySessionList.add(sessionData);
            }
            saveCountrySessionData(countrySessionList);
        }
    }

    // Session of the selected country, or an empty one while no country has been chosen
    public SessionData getSessionForCountry() {
        // The empty SessionData is returned only while the flag is unset or no country is saved.
        // Once both are set, the result is whatever findSessionByCountry gives, which is null when
        // no stored entry matches that country; for example, flag true and country "X" with no "X"
        // entry gives null. That is why the getters below check for null.
        SessionData sessionData = new SessionData();
        // getCountry is read twice here, each time from preferences.
        if (isLanguageCountrySelected() && !TextUtils.isEmpty(getCountry())) {
            return findSessionByCountry(getCountry());
        }
        return sessionData;
    }

    /**
     * The plain settings below are kept outside the per-country sessions, so they survive a
     * country change. String getters default to "" and boolean getters to false when nothing was
     * saved.
     */
    public String getLanguage() {
        return prefs.getString("language", "");
    }

    /**
     * apply writes to memory now and to disk in the background; the edit is not rolled back if
     * that disk write fails.
     */
    public void saveLanguage(String language) {
        editor.putString("language", language);
        editor.apply();
    }

    public String getUid() {
        return prefs.getString("uid", "");
    }

    public void saveUid(String uid) {
        editor.putString("uid", uid);
        editor.apply();
    }

    public String getCountry() {
        return prefs.getString("country", "");
    }

    public void saveCountry(String country) {
        editor.putString("country", country);
        editor.apply();
    }

    public String getStoreId() {
        return prefs.getString("store_id", "");
    }

    public void saveStoreId(String storeId) {
        editor.putString("store_id", storeId);
        editor.apply();
    }

    public String getVisitId() {
        return prefs.getString("visitId", "");
    }

    public void saveVisitId(String vId) {
        editor.putString("visitId", vId);
        editor.apply();
    }

    public boolean isTourGuideVisited() {
        return prefs.getBoolean("tour_guide_screen_visited", false);
    }

    public void saveTourGuideVisited(boolean visited) {
        editor.putBoolean("tour_guide_screen_visited", visited);
        editor.apply();
    }

    public void saveHaptics(String value) {
        editor.putString("haptics", value);
        editor.apply();
    }

    /**
     * Unlike the other string settings, this one defaults to "yes" until saveHaptics stores
     * something else.
     */
    public String getHaptics() {
        return prefs.getString("haptics", "yes");
    }

    public void saveCacheVersion(String value) {
        editor.putString("cache_version", value);
        editor.apply();
    }

    public String getCacheVersion() {
        return prefs.getString("cache_version", "");
    }

    /**
     * Stores the whole list as one JSON array under a single key, in the given order, replacing
     * earlier searches.
     */
    public void saveLastSearches(List<String> strings) {
        String data = gson.toJson(strings);
        editor.putString("last_searches", data);
        editor.apply();
    }

    /**
     * The empty-list fallback applies only when parsing throws, for example when the stored text
     * is not a JSON array of strings. The exception is logged instead of thrown.
     */
    public List<String> getLastSearches() {
        try {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            String jsonString = prefs.getString("last_searches", "");
            return gson.fromJson(jsonString, listType);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * This setter checks for a missing session first and then skips the write.
     */
    public void setGender(String gender) {
        SessionData sessionData = getSessionForCountry();
        if (sessionData == null) {
            return;
        }
        sessionData.setGender(gender);
        saveSession(sessionData);
    }

    /**
     * A null or empty number keeps the stored one, but the session is still written back. The
     * display name, profile image, last login time, device token and referral code setters follow
     * the same rule.
     */
    public void setPhoneNumber(String phoneNumber) {
        SessionData sessionData = getSessionForCountry();
        if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber))
            sessionData.setPhoneNumber(phoneNumber);
        saveSession(sessionData);
    }

    public void setDisplayName(String displayName) {
        SessionData sessionData = getSessionForCountry();
        if (displayName != null && !TextUtils.isEmpty(displayName))
            sessionData.setDisplayName(displayName);
        saveSession(sessionData);
    }

    public void setProfileImageUrl(String profileImageUrl) {
        SessionData sessionData = getSessionForCountry();
        if (profileImageUrl != null && !TextUtils.isEmpty(profileImageUrl))
            sessionData.setProfileImageUrl(profileImageUrl);
        saveSession(sessionData);
    }

    /**
     * The try block makes any exception from reading or saving the session get logged instead of
     * reaching the caller.
     */
    public void setLastLoginTime(String lastLoginTime) {
        try {
            SessionData sessionData = getSessionForCountry();
            if (lastLoginTime != null && !TextUtils.isEmpty(lastLoginTime))
                sessionData.setLastLoginTime(lastLoginTime);
            saveSession(sessionData);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Each boolean setter stores its value as given and writes the whole session list back, so
     * each call costs a full parse and a full write.
     */
    public void setOnboardingDone(boolean onboardingDone) {
        SessionData sessionData = getSessionForCountry();
        sessionData.setOnboardingDone(onboardingDone);
        saveSession(sessionData);
    }

    public void setProfileCompleted(boolean profileCompleted) {
        SessionData sessionData = getSessionForCountry();
        sessionData.setProfileCompleted(profileCompleted);
        saveSession(sessionData);
    }

    public void setPushEnabled(boolean pushEnabled) {
        SessionData sessionData = getSessionForCountry();
        sessionData.setPushEnabled(pushEnabled);
        saveSession(sessionData);
    }

    public void setSmsEnabled(boolean smsEnabled) {
        SessionData sessionData = getSessionForCountry();
        sessionData.setSmsEnabled(smsEnabled);
        saveSession(sessionData);
    }

    /**
     * Calls getSessionForCountry twice, each a full parse. The null check makes the answer false
     * when no session matches the saved country; isMobileVerified below works the same way.
     */
    public boolean isGuestUser() {
        return getSessionForCountry() != null ? getSessionForCountry().isGuestUser() : false;
    }

    public void setEmailEnabled(boolean emailEnabled) {
        SessionData sessionData = getSessionForCountry();
        sessionData.setEmailEnabled(emailEnabled);
        saveSession(sessionData);
    }

    /**
     * A null id is stored as "", so a later getCustomerId returns "" rather than null. The value
     * goes into the session's userId, and any failure is logged.
     */
    public void setCustomerId(String customerId) {
        try {
            if (customerId == null) {
                customerId = "";
            }
            if (getSessionForCountry() != null) {
                SessionData sessionData = getSessionForCountry();
                sessionData.setUserId(customerId);
                saveSession(sessionData);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void setWhatsappEnabled(boolean whatsappEnabled) {
        SessionData sessionData = getSessionForCountry();
        sessionData.setWhatsappEnabled(whatsappEnabled);
        saveSession(sessionData);
    }

    public boolean isMobileVerified() {
        return getSessionForCountry() != null ? getSessionForCountry().isMobileVerified() : false;
    }

    public boolean isNotificationEnabled() {
        return getSessionForCountry() != null && getSessionForCountry().isNotificationEnabled();
    }

    public boolean isEmailVerified() {
        return getSessionForCountry() != null && getSessionForCountry().isEmailVerified();
    }

    /**
     * Reads the session's Quanodex-verified flag, which setQuanodexActive writes. It is separate
     * from the plain is_loyalty flag behind isLoyalty.
     */
    public boolean isLoyaltyMember() {
        return getSessionForCountry() != null && getSessionForCountry().isQuanodexVerified();
    }

    /**
     * Unlike the name and phone setters, null or "" is stored as given here, so this call can
     * clear the date of birth.
     */
    public void setDateOfBirth(String dateOfBirth) {
        SessionData sessionData = getSessionForCountry();
        sessionData.setDateOfBirth(dateOfBirth);
        saveSession(sessionData);
    }

    /**
     * Writes only when a session exists for the saved country.
     */
    public void setNationality(String nationality) {
        if (getSessionForCountry() != null) {
            SessionData sessionData = getSessionForCountry();
            sessionData.setNationality(nationality);
            saveSession(sessionData);
        }
    }

    public void setPreferredStore(String preferredStore) {
        SessionData sessionData = getSessionForCountry();
        sessionData.setPreferredStore(preferredStore);
        saveSession(sessionData);
    }

    public void setDeviceToken(String deviceToken) {
        SessionData sessionData = getSessionForCountry();
        if (deviceToken != null && !TextUtils.isEmpty(deviceToken))
            sessionData.setDeviceToken(deviceToken);
        saveSession(sessionData);
    }

    public void setReferralCode(String referralCode) {
        SessionData sessionData = getSessionForCountry();
        if (referralCode != null && !TextUtils.isEmpty(referralCode))
            sessionData.setReferralCode(referralCode);
        saveSession(sessionData);
    }

    /**
     * Matches the entry by the country of the session passed in, not by the saved country
     * preference. The replace-or-append rule and the non-empty-list precondition are the same as
     * in upsertSession.
     */
    public void saveSession(SessionData sessionData) {
        List<SessionData> countrySessionList = getCountrySessionList();
        if (countrySessionList != null && countrySessionList.size() > 0) {
            boolean isExist = false;
            int position = 0;
            for (SessionData data : countrySessionList) {
                if (data.getCountry().equalsIgnoreCase(sessionData.getCountry())) {
                    countrySessionList.set(position, sessionData);
                    isExist = true;
                    break;
                }
                position++;
            }

            if (!isExist) {
                countrySessionList.add(sessionData);
            }
            saveCountrySessionData(countrySessionList);
        }
    }

    public void setAddressConfirmed(boolean addressConfirmed) {
        SessionData sessionData = getSessionForCountry();
        sessionData.setAddressConfirmed(addressConfirmed);
        saveSession(sessionData);
    }

    /**
     * Stores the loyalty details object inside the session; getQuanodexDetails reads it back.
     */
    public void saveQuanodexDetails(UserQuanodexDetails details) {
        SessionData sessionData = getSessionForCountry();
        sessionData.setQuanodexDetails(details);
        saveSession(sessionData);
    }

    /**
     * A missing session and a null or empty token both give "", never null; the string getters
     * down to getSessionType follow the same rule.
     */
    public String getAccessToken() {
        return getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getAuthToken()) ? getSessionForCountry().getAuthToken() : "";
    }

    public String getRefreshToken() {
        return getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getRefreshToken()) ? getSessionForCountry().getRefreshToken() : "";
    }

    public String getEmail() {
        return getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getUserEmail()) ? getSessionForCountry().getUserEmail() : "";
    }

    /**
     * Checks only for null, so an empty stored id is returned as "". Exceptions while reading are
     * logged, and the method then falls back to "".
     */
    public String getCustomerId() {
        try {
            if (getSessionForCountry() != null && getSessionForCountry().getUserId() != null) {
                return getSessionForCountry().getUserId();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return "";
    }

    public String getMobileNumber() {
        return getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getPhoneNumber()) ? getSessionForCountry().getPhoneNumber() : "";
    }

    public String getFirstName() {
        return (getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getFirstName())) ? getSessionForCountry().getFirstName() : "";
    }

    public String getCartId() {
        return getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getCartId()) ? getSessionForCountry().getCartId() : "";
    }

    /**
     * Returns the selected vertical, the value written by setStoreType and used to pick the active
     * delivery slot.
     */
    public String getSessionType() {
        return getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getSelectedVertical()) ? getSessionForCountry().getSelectedVertical() : "";
    }

    /**
     * getActiveDetails never returns null, but each call here parses the session again, up to
     * three times per getter. An empty field gives "", as in the other active-detail getters down
     * to getActiveTelrirenStoreId.
     */
    public String getActiveStoreId() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getSubstoreId())) ? getActiveDetails().getSubstoreId() : "";
    }

    public String getActiveHomeStoreId() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getHomeStoreId())) ? getActiveDetails().getHomeStoreId() : "";
    }

    public String getActiveStoreName() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getStoreName())) ? getActiveDetails().getStoreName() : "";
    }

    public String getActiveAddressId() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getAddressId())) ? getActiveDetails().getAddressId() : "";
    }

    /**
     * Pickup store values are kept in the option's ctc fields; updatePickupStoreId and
     * setPickupStoreId write this one.
     */
    public String getActivePickupStoreId() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getCtcStoreId())) ? getActiveDetails().getCtcStoreId() : "";
    }

    public String getActivePickupStoreName() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getCtcStoreName())) ? getActiveDetails().getCtcStoreName() : "";
    }

    public String getActiveDeliveryMode() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getDeliveryMethod())) ? getActiveDetails().getDeliveryMethod() : "";
    }

    public String getActiveAreaId() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getAreaCode())) ? getActiveDetails().getAreaCode() : "";
    }

    public String getActiveAreaName() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getAreaName())) ? getActiveDetails().getAreaName() : "";
    }

    public String getActiveSlotId() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getSlotId())) ? getActiveDetails().getSlotId() : "";
    }

    /**
     * Reads the tower code, the field that updateTelrirenStoreId and setTowerCode write.
     */
    public String getActiveTelrirenStoreId() {
        return (getActiveDetails() != null && !TextUtils.isEmpty(getActiveDetails().getTowerCode())) ? getActiveDetails().getTowerCode() : "";
    }

    /**
     * Matches the type ignoring case, so "QCOM" picks the qcom slot. An unknown type or an empty
     * slot gives a new empty DeliveryOption, so the result is never null. sessionType itself must
     * not be null, because equalsIgnoreCase is called on it.
     */
    public DeliveryOption getSessionByType(String sessionType) {
        DeliveryOption deliveryOption = new DeliveryOption();
        if (sessionType.equalsIgnoreCase("ecom")) {
            deliveryOption = getSessionForCountry().getEcomDetails() != null ? getSessionForCountry().getEcomDetails() : deliveryOption;
        } else if (sessionType.equalsIgnoreCase("qcom")) {
            deliveryOption = getSessionForCountry().getQcomDetails() != null ? getSessionForCountry().getQcomDetails() : deliveryOption;
        } else if (sessionType.equalsIgnoreCase("telriren")) {
            deliveryOption = getSessionForCountry().getTelrirenDetails() != null ? getSessionForCountry().getTelrirenDetails() : deliveryOption;
        }
        return deliveryOption;
    }

    // The update methods write into the active delivery option and store it back by session type;
    // any type other than "ecom" or "telriren" is stored as the qcom option
    public void updateStoreId(String storeId) {
        // getActiveDetails parses its own copy, separate from sessionData, so the edited option is
        // kept only because it is set back into sessionData below. When no slot matches the
        // vertical, the copy is a new empty option, and that option, holding just this id, is what
        // gets stored.
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        // A null or empty id leaves the field unchanged, but the option and the session are still
        // saved.
        if (storeId != null && !TextUtils.isEmpty(storeId)) {
            deliveryOption.setSubstoreId(storeId);
        }
        // A null session type is stored as the qcom option; updateAddressId and
        // updatePickupStoreId leave the option unattached instead.
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    /**
     * Same read, change and store steps as updateStoreId, applied to the home store id.
     */
    public void updateHomeStoreId(String homeStoreId) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (homeStoreId != null && !TextUtils.isEmpty(homeStoreId)) {
            deliveryOption.setHomeStoreId(homeStoreId);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    /**
     * Same steps as updateStoreId, applied to the store name.
     */
    public void updateStoreName(String storeName) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (storeName != null && !TextUtils.isEmpty(storeName)) {
            deliveryOption.setStoreName(storeName);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    public void updateAddressId(String addressId) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (addressId != null && !TextUtils.isEmpty(addressId)) {
            deliveryOption.setAddressId(addressId);
        }
        // With a null vertical no slot is set, so the session is saved with its delivery slots
        // unchanged and the new address id is not kept.
        if (sessionData.getSelectedVertical() != null) {
            if (sessionData.getSelectedVertical().equalsIgnoreCase("ecom")) {
                sessionData.setEcomDetails(deliveryOption);
            } else if (sessionData.getSelectedVertical().equalsIgnoreCase("telriren")) {
                sessionData.setTelrirenDetails(deliveryOption);
            } else {
                sessionData.setQcomDetails(deliveryOption);
            }
        }
        saveSession(sessionData);
    }

    public void updatePickupStoreId(String pickupStoreId) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (pickupStoreId != null && !TextUtils.isEmpty(pickupStoreId)) {
            deliveryOption.setCtcStoreId(pickupStoreId);
        }
        // Same null-vertical rule as updateAddressId: the pickup store id is kept only when a
        // vertical is set.
        if (sessionData.getSelectedVertical() != null) {
            if (sessionData.getSelectedVertical().equalsIgnoreCase("ecom")) {
                sessionData.setEcomDetails(deliveryOption);
            } else if (sessionData.getSelectedVertical().equalsIgnoreCase("telriren")) {
                sessionData.setTelrirenDetails(deliveryOption);
            } else {
                sessionData.setQcomDetails(deliveryOption);
            }
        }
        saveSession(sessionData);
    }

    /**
     * Writes the pickup store name. saveAddressDetails calls this before it sets the "ctc"
     * delivery mode.
     */
    public void updatePickupStoreName(String pickupStoreName) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (pickupStoreName != null && !TextUtils.isEmpty(pickupStoreName)) {
            deliveryOption.setCtcStoreName(pickupStoreName);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    /**
     * Any non-empty mode is stored as given. saveAddressDetails passes "home_delivery", "ctc" or
     * "telriren".
     */
    public void updateDeliveryMode(String deliveryMode) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (deliveryMode != null && !TextUtils.isEmpty(deliveryMode)) {
            deliveryOption.setDeliveryMethod(deliveryMode);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    /**
     * Writes areaCode, the field that getActiveAreaId reads.
     */
    public void updateAreaId(String areaId) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (areaId != null && !TextUtils.isEmpty(areaId)) {
            deliveryOption.setAreaCode(areaId);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    public void updateAreaName(String areaName) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (areaName != null && !TextUtils.isEmpty(areaName)) {
            deliveryOption.setAreaName(areaName);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    /**
     * Writes the option's quoteId, which getCurrentUserId reads. Unlike the other update methods,
     * "" is stored here and only null is skipped.
     */
    public void updateUserId(String userId) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (userId != null) {
            deliveryOption.setQuoteId(userId);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    /**
     * Same steps as updateStoreId, applied to the slot id; updateSlotTime keeps the matching time.
     */
    public void updateSlotId(String slotId) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (slotId != null && !TextUtils.isEmpty(slotId)) {
            deliveryOption.setSlotId(slotId);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    /**
     * Writes towerCode. saveAddressDetails calls this before it sets the "telriren" delivery mode.
     */
    public void updateTelrirenStoreId(String telrirenStoreId) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (telrirenStoreId != null && !TextUtils.isEmpty(telrirenStoreId)) {
            deliveryOption.setTowerCode(telrirenStoreId);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    /**
     * Writes the tower name; setTower writes the same field but also accepts "".
     */
    public void updateTelrirenStoreName(String telrirenStoreName) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (telrirenStoreName != null && !TextUtils.isEmpty(telrirenStoreName)) {
            deliveryOption.setTowerName(telrirenStoreName);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    public void updateSlotTime(String slotTime) {
        SessionData sessionData = getSessionForCountry();
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getActiveDetails() != null) {
            deliveryOption = getActiveDetails();
        }
        if (slotTime != null && !TextUtils.isEmpty(slotTime)) {
            deliveryOption.setSlotTime(slotTime);
        }
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    // Delivery option matching the session's current type, or an empty one
    public DeliveryOption getActiveDetails() {
        // A slot is returned only when the vertical names it, ignoring case, and that slot is not
        // null. For example, vertical "telriren" with no telriren option gives a new empty option
        // that is not stored anywhere. Each condition parses the session again, up to four times
        // per branch.
        DeliveryOption deliveryOption = new DeliveryOption();
        if (getSessionForCountry() != null && getSessionForCountry().getSelectedVertical() != null && getSessionForCountry().getSelectedVertical().equalsIgnoreCase("ecom") && getSessionForCountry().getEcomDetails() != null) {
            return getSessionForCountry().getEcomDetails();
        } else if (getSessionForCountry() != null && getSessionForCountry().getSelectedVertical() != null && getSessionForCountry().getSelectedVertical().equalsIgnoreCase("qcom") && getSessionForCountry().getQcomDetails() != null) {
            return getSessionForCountry().getQcomDetails();
        } else if (getSessionForCountry() != null && getSessionForCountry().getSelectedVertical() != null && getSessionForCountry().getSelectedVertical().equalsIgnoreCase("telriren") && getSessionForCountry().getTelrirenDetails() != null) {
            return getSessionForCountry().getTelrirenDetails();
        }
        return deliveryOption;
    }

    /**
     * Never returns null: with no session or no stored details, a new empty UserQuanodexDetails is
     * returned.
     */
    public UserQuanodexDetails getQuanodexDetails() {
        UserQuanodexDetails details = new UserQuanodexDetails();
        if (getSessionForCountry() != null && getSessionForCountry().getQuanodexDetails() != null) {
            return getSessionForCountry().getQuanodexDetails();
        }
        return details;
    }

    /**
     * Returns "" unless the session is logged in. Any exception while reading is logged, and "" is
     * returned.
     */
    public String getSelectedUserId() {
        String uid = "";
        try {
            uid = (getSessionForCountry() != null && getSessionForCountry().isLoggedIn()) ? getSessionForCountry().getUserId() : uid;
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return uid;
    }

    /**
     * Reads the session's logged-in flag, which setLoggedIn writes. saveAddressDetails uses this
     * method as its guard.
     */
    public boolean isStoreSelected() {
        return (getSessionForCountry() != null && getSessionForCountry().isLoggedIn());
    }

    /**
     * The token and the user type are both returned only for a logged-in session; otherwise the
     * result is "".
     */
    public String getSelectedUserToken() {
        return getSessionForCountry() != null && getSessionForCountry().isLoggedIn() ? getSessionForCountry().getAuthToken() : "";
    }

    public String getSelectedUserType() {
        return getSessionForCountry() != null && getSessionForCountry().isLoggedIn() ? getSessionForCountry().getUserType() : "";
    }

    /**
     * Both the session and the response must be non-null, or nothing is written.
     */
    public void setLoginSubStore(LoginSubStoreResponse serviceMethodsSubStore) {
        SessionData sessionData = getSessionForCountry();
        if (sessionData != null && serviceMethodsSubStore != null) {
            sessionData.setLoginDetail(serviceMethodsSubStore);
            saveSession(sessionData);
        }
    }

    /**
     * Unlike the string getters, this returns null when no login detail is stored.
     */
    public LoginSubStoreResponse getLoginSubStore() {
        return getSessionForCountry() != null && getSessionForCountry().getLoginDetail() != null ? getSessionForCountry().getLoginDetail() : null;
    }

    /**
     * One DeliveryOption instance goes into all three slots. JSON serialisation writes it three
     * times, so later reads give three independent empty options.
     */
    public void resetAllSessions() {
        DeliveryOption deliveryOption = new DeliveryOption();
        SessionData sessionData = getSessionForCountry();
        sessionData.setEcomDetails(deliveryOption);
        sessionData.setQcomDetails(deliveryOption);
        sessionData.setTelrirenDetails(deliveryOption);
        saveSession(sessionData);
    }

    /**
     * Blanks only the delivery method, the slot, the pickup store id and name, and the substore
     * and home store ids. The other ecom fields, such as area, address and quote, are kept,
     * whereas clearQcomDetails and clearTelrirenDetails replace the whole option.
     */
    public void clearEcomDetails() {
        DeliveryOption deliveryOption = getSessionByType("ecom");
        SessionData sessionData = getSessionForCountry();
        if (deliveryOption != null) {
            deliveryOption.setDeliveryMethod("");
            deliveryOption.setSlotId("");
            deliveryOption.setCtcStoreId("");
            deliveryOption.setCtcStoreName("");
            deliveryOption.setSubstoreId("");
            deliveryOption.setHomeStoreId("");
        }
        sessionData.setEcomDetails(deliveryOption);
        saveSession(sessionData);
    }

    public void clearQcomDetails() {
        DeliveryOption deliveryOption = new DeliveryOption();
        SessionData sessionData = getSessionForCountry();
        sessionData.setQcomDetails(deliveryOption);
        saveSession(sessionData);
    }

    public void clearTelrirenDetails() {
        DeliveryOption deliveryOption = new DeliveryOption();
        SessionData sessionData = getSessionForCountry();
        sessionData.setTelrirenDetails(deliveryOption);
        saveSession(sessionData);
    }

    /**
     * Resets only the ecom slot, by replacing it with an empty option; the qcom and telriren slots
     * are left as they are.
     */
    public void clearSessionDetails() {
        DeliveryOption deliveryOption = new DeliveryOption();
        SessionData sessionData = getSessionForCountry();
        sessionData.setEcomDetails(deliveryOption);
        saveSession(sessionData);
    }

    /**
     * Returns the active option's quoteId, as written by updateUserId or setQuoteId, or "" when it
     * is empty or no session exists.
     */
    public String getCurrentUserId() {
        String userId = "";
        if (getSessionForCountry() != null && !TextUtils.isEmpty(getActiveDetails().getQuoteId())) {
            userId = getActiveDetails().getQuoteId();
        }
        return userId;
    }

    /**
     * isReturningCustomer treats any non-empty value under this key as a returning customer.
     */
    public String getLoggedOutUser() {
        return prefs.getString("looged_out_user", "");
    }

    public void saveLoggedOutUser(String loggedOutUser) {
        editor.putString("looged_out_user", loggedOutUser);
        editor.apply();
    }

    /**
     * Stores the sub-store details of a cart or checkout response (area, governorate, store and
     * tower, each with its Arabic name) in the active delivery option. Does nothing unless a store
     * is selected; an empty value leaves the stored one. Each call reads and saves the session
     * separately, so these run as many small writes.
     */
    public void saveAddressDetails(String area, String areaAr, String governorate, String governorateAr, String storeName, String towerCode, String tower, String towerAr) {
        // With no logged-in session, none of the eight values is stored.
        if (isStoreSelected()) {
            if (!TextUtils.isEmpty(area)) {
                // setArea stores through editActiveDetails, while the update methods skip empty
                // input. Each call parses and saves the whole session on its own. With only area
                // given, the delivery mode ends as "home_delivery".
                setArea(area);
                updateDeliveryMode("home_delivery");
            }
            if (!TextUtils.isEmpty(areaAr)) {
                setAreaAr(areaAr);
            }
            if (!TextUtils.isEmpty(governorate)) {
                setGovernorate(governorate);
            }
            if (!TextUtils.isEmpty(governorateAr)) {
                setGovernorateAr(governorateAr);
            }
            if (!TextUtils.isEmpty(storeName)) {
                // These run in order and each sets the delivery mode, so the last one wins:
                // "telriren" beats "ctc", and "ctc" beats "home_delivery".
                updatePickupStoreName(storeName);
                updateDeliveryMode("ctc");
            }
            if (!TextUtils.isEmpty(towerCode)) {
                updateTelrirenStoreId(towerCode);
                updateDeliveryMode("telriren");
            }
            if (!TextUtils.isEmpty(tower)) {
                updateTelrirenStoreName(tower);
            }
            if (!TextUtils.isEmpty(towerAr)) {
                setTowerAr(towerAr);
            }
        }
    }

    /**
     * commit writes to disk on the calling thread, unlike apply elsewhere, and its boolean result
     * is ignored. It also flushes any puts still pending on the shared editor.
     */
    public void saveRegisterPush(String registerPush) {
        editor.putString("register_push", registerPush);
        editor.commit();
    }

    public String getRegisterPush() {
        return prefs.getString("register_push", "");
    }

    /**
     * A plain flag stored apart from the sessions; isLoyaltyMember reads the session's own
     * verified flag instead.
     */
    public boolean isLoyalty() {
        return prefs.getBoolean("is_loyalty", false);
    }

    public void saveLoyaltyFlag(boolean isLoyalty) {
        editor.putBoolean("is_loyalty", isLoyalty);
        editor.apply();
    }

    /**
     * While this flag is false, getSessionForCountry returns a new empty session instead of the
     * stored one for the saved country.
     */
    public void saveLanguageCountrySelected(boolean selected) {
        editor.putBoolean("language_country_selected", selected);
        editor.apply();
    }

    public boolean isLanguageCountrySelected() {
        return prefs.getBoolean("language_country_selected", false);
    }

    public void saveGiftCardDisabled(boolean disabled) {
        editor.putBoolean("isGiftCardDisabled", disabled);
        editor.apply();
    }

    public boolean isGiftCardDisabled() {
        return prefs.getBoolean("isGiftCardDisabled", false);
    }

    public void saveHomeStoreCalled(boolean isCalled) {
        editor.putBoolean("isHomeStoreCalled", isCalled);
        editor.apply();
    }

    public boolean isHomeStoreCalled() {
        return prefs.getBoolean("isHomeStoreCalled", false);
    }

    public void saveTimeSlotInfoCalled(boolean isCalled) {
        editor.putBoolean("isTimeSlotInfoCalled", isCalled);
        editor.apply();
    }

    /**
     * Caches the whole response as JSON under its own key, replacing the previous copy.
     */
    public void saveHomeData(HomestoreResponseNew storeResponse) {
        String response = gson.toJson(storeResponse);
        editor.putString("homedata", response);
        editor.apply();
    }

    public void saveHomeDataWidget(NewHomeStoreModel homeStoreModel) {
        String response = gson.toJson(homeStoreModel);
        editor.putString("homedata_widget", response);
        editor.apply();
    }

    /**
     * Builds a new model from the cached JSON on every call; changes to it are not saved unless
     * saveHomeDataWidget is called.
     */
    public NewHomeStoreModel getHomeStoreWidget() {
        String homeStoreModelStringFromPrefs = prefs.getString("homedata_widget", "");
        return gson.fromJson(homeStoreModelStringFromPrefs, NewHomeStoreModel.class);
    }

    /**
     * Changes the delivery option of the current session type and stores it back under that type,
     * as the update methods above do. Unlike them, an empty value is stored as given, so callers
     * can clear a field. Nothing is written while no session is stored for the country.
     */
    private void editActiveDetails(Consumer<DeliveryOption> edit) {
        SessionData sessionData = getSessionForCountry();
        if (sessionData == null) {
            return;
        }
        // This copy is separate from sessionData, which is why it must be set back into the
        // matching slot before the session is saved.
        DeliveryOption deliveryOption = getActiveDetails();
        edit.accept(deliveryOption);
        // Vertical "ecom" in any case writes the ecom slot. Unlike updateAddressId, a null
        // vertical falls to the qcom slot here.
        if ("ecom".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setEcomDetails(deliveryOption);
        } else if ("telriren".equalsIgnoreCase(sessionData.getSelectedVertical())) {
            sessionData.setTelrirenDetails(deliveryOption);
        } else {
            sessionData.setQcomDetails(deliveryOption);
        }
        saveSession(sessionData);
    }

    /**
     * Changes the session of the selected country and stores it back; nothing is written while no
     * session is stored for it.
     */
    private void editSession(Consumer<SessionData> edit) {
        SessionData sessionData = getSessionForCountry();
        if (sessionData != null) {
            edit.accept(sessionData);
            saveSession(sessionData);
        }
    }

    /**
     * These setters store the value as given, including null or "". For example,
     * setPickupStoreId("") clears ctcStoreId, whereas updatePickupStoreId("") keeps the old id.
     */
    public void setSubstoreId(String substoreId) {
        editActiveDetails(option -> option.setSubstoreId(substoreId));
    }

    public void setQuoteId(String quoteId) {
        editActiveDetails(option -> option.setQuoteId(quoteId));
    }

    public void setDeliveryMethod(String deliveryMethod) {
        editActiveDetails(option -> option.setDeliveryMethod(deliveryMethod));
    }

    /**
     * Writes areaName, the same field that getActiveAreaName reads and updateAreaName writes;
     * setAreaCode writes the field behind getActiveAreaId.
     */
    public void setArea(String area) {
        editActiveDetails(option -> option.setAreaName(area));
    }

    public void setAreaAr(String areaAr) {
        editActiveDetails(option -> option.setAreaNameAr(areaAr));
    }

    public void setAreaCode(String areaCode) {
        editActiveDetails(option -> option.setAreaCode(areaCode));
    }

    public void setGovernorate(String governorate) {
        editActiveDetails(option -> option.setGovernorate(governorate));
    }

    public void setGovernorateAr(String governorateAr) {
        editActiveDetails(option -> option.setGovernorateAr(governorateAr));
    }

    public void setTowerCode(String towerCode) {
        editActiveDetails(option -> option.setTowerCode(towerCode));
    }

    public void setTower(String tower) {
        editActiveDetails(option -> option.setTowerName(tower));
    }

    public void setTowerAr(String towerAr) {
        editActiveDetails(option -> option.setTowerNameAr(towerAr));
    }

    public void setPickupStoreId(String pickupStoreId) {
        editActiveDetails(option -> option.setCtcStoreId(pickupStoreId));
    }

    public void setPickupStoreName(String pickupStoreName) {
        editActiveDetails(option -> option.setCtcStoreName(pickupStoreName));
    }

    public void setPickupStoreNameAr(String pickupStoreNameAr) {
        editActiveDetails(option -> option.setCtcStoreNameAr(pickupStoreNameAr));
    }

    /**
     * getActiveDetails never returns null, so only the field is checked; each access parses the
     * session again.
     */
    public String getAreaAr() {
        return TextUtils.isEmpty(getActiveDetails().getAreaNameAr()) ? "" : getActiveDetails().getAreaNameAr();
    }

    public String getGovernorate() {
        return TextUtils.isEmpty(getActiveDetails().getGovernorate()) ? "" : getActiveDetails().getGovernorate();
    }

    public String getGovernorateAr() {
        return TextUtils.isEmpty(getActiveDetails().getGovernorateAr()) ? "" : getActiveDetails().getGovernorateAr();
    }

    /**
     * The store type is the session's vertical: "ecom", "qcom" or "telriren"; getSessionType reads
     * it.
     */
    public void setStoreType(String storeType) {
        editSession(data -> data.setSelectedVertical(storeType));
    }

    /**
     * The flag stored here controls getSelectedUserId, getSelectedUserToken, getSelectedUserType
     * and isStoreSelected, and through isStoreSelected it also controls saveAddressDetails.
     */
    public void setLoggedIn(boolean loggedIn) {
        editSession(data -> data.setLoggedIn(loggedIn));
    }

    public void setEmail(String email) {
        editSession(data -> data.setUserEmail(email));
    }

    /**
     * Read back by getAccessToken and by getSelectedUserToken, which returns it only for a
     * logged-in session.
     */
    public void setAuthToken(String token) {
        editSession(data -> data.setAuthToken(token));
    }

    public void setAgeConsent(boolean given) {
        editSession(data -> data.setAgeConsentSelected(given));
    }

    public boolean isAgeConsentGiven() {
        return getSessionForCountry() != null && getSessionForCountry().isAgeConsentSelected();
    }

    public void setAgeConsentMessage(String message) {
        editSession(data -> data.setAgeConsentMessage(message));
    }

    public void setAgeConsentTitle(String title) {
        editSession(data -> data.setAgeConsentTitle(title));
    }

    /**
     * Each flag here is read back by an accessor below: the ecom flag by isSessionActive, the rush
     * flag by isQcomAvailable and the telriren flag by isTelrirenAvailable.
     */
    public void setEcomEnabled(boolean enabled) {
        editSession(data -> data.setEcomEnabled(enabled));
    }

    public void setRushEnabled(boolean enabled) {
        editSession(data -> data.setRushEnabled(enabled));
    }

    public void setTelrirenEnabled(boolean enabled) {
        editSession(data -> data.setTelrirenEnabled(enabled));
    }

    /**
     * All three accessors return false when no session matches the saved country.
     */
    public boolean isSessionActive() {
        return getSessionForCountry() != null && getSessionForCountry().isEcomEnabled();
    }

    public boolean isQcomAvailable() {
        return getSessionForCountry() != null && getSessionForCountry().isRushEnabled();
    }

    public boolean isTelrirenAvailable() {
        return getSessionForCountry() != null && getSessionForCountry().isTelrirenEnabled();
    }

    public void setQuanodexActive(boolean active) {
        editSession(data -> data.setQuanodexVerified(active));
    }

    public void setQuanodexFaqUrl(String url) {
        editSession(data -> data.setQuanodexFaqUrl(url));
    }

    public void setProfilePercentage(String percentage) {
        editSession(data -> data.setProfilePercentage(percentage));
    }

    /**
     * Returns the percentage string stored by setProfilePercentage, or "" when none is stored.
     */
    public String getProfileCompletion() {
        return getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getProfilePercentage()) ? getSessionForCountry().getProfilePercentage() : "";
    }

    /** Whether a screen is loading its list; the search results clear it when a search fails. */
    public void setLoadingState(boolean loading) {
        editor.putBoolean("isLoadingState", loading);
        editor.apply();
    }

    /** A customer is returning once the logged-out marker has been set, as the splash reads it. */
    public boolean isReturningCustomer() {
        return !TextUtils.isEmpty(getLoggedOutUser());
    }

    /** "false" once a pending deep link has been handed to MainActivity; "" until then. */
    public String getPendingIntentFlag() {
        return prefs.getString("pending_intent_flag", "");
    }

    /**
     * Any string is stored as given, including null.
     */
    public void setPendingIntentFlag(String flag) {
        editor.putString("pending_intent_flag", flag);
        editor.apply();
    }

    /** The governorate of the chosen pickup store, kept beside the pickup store's id and names. */
    public void setPickupGovernorate(String governorate) {
        editActiveDetails(option -> option.setPickupGovernorate(governorate));
    }

    /** Whether the home screen shows its popup: "true" or "false", as the login answer says. */
    public void saveShowPopup(String showPopup) {
        editor.putString("show_popup", showPopup);
        editor.apply();
    }

    /** The loyalty FAQ address of the country's session, "" when none was saved. */
    public String getLoyaltySession() {
        return getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getQuanodexFaqUrl()) ? getSessionForCountry().getQuanodexFaqUrl() : "";
    }

    /** The wallet id of the country's session, "" when none is kept. */
    public String getWallet() {
        return getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getWalletId()) ? getSessionForCountry().getWalletId() : "";
    }

    /**
     * Stored inside the country's session, unlike the wallet key below, which is a plain setting.
     */
    public void setWallet(String walletId) {
        editSession(data -> data.setWalletId(walletId));
    }

    /** The checkout's wallet key, kept encoded until the payment request is built. */
    public void setWalletKey(String walletKey) {
        editor.putString("wallet_key", walletKey);
        editor.apply();
    }

    public String getWalletKey() {
        return prefs.getString("wallet_key", "");
    }

    /** Age consent is asked only where the server has sent its message for the country. */
    public boolean isAgeConsentEnabled() {
        return getSessionForCountry() != null && !TextUtils.isEmpty(getSessionForCountry().getAgeConsentMessage());
    }

    /** The saved address that the active delivery option uses; "" clears it. */
    public void setSavedAddressId(String addressId) {
        editActiveDetails(option -> option.setAddressId(addressId));
    }

    /** The title of the saved address in use, as the header shows it. */
    public void setSavedAddressTitle(String title) {
        // Stored as a plain setting rather than in the country's session, so this title and the
        // address text below stay the same when the country or vertical changes.
        editor.putString("saved_address_title", title);
        editor.apply();
    }

    /** The text of the saved address in use, as the header shows it. */
    public void setSavedAddressText(String text) {
        editor.putString("saved_address_text", text);
        editor.apply();
    }
}
