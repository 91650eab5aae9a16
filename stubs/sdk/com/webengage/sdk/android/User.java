// Stands in for the WebEngage Android SDK's user (com.webengage.sdk.android.User): keeps the
// logged-in id, the attributes, the profile and the channel opt-ins it is given.
package com.webengage.sdk.android;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class User {
    private String userId;
    private UserProfile profile;
    private boolean devicePushOptIn;
    /**
     * Attributes stay in memory here; the real SDK sends them to its servers.
     */
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final Map<Channel, Boolean> optIns = new EnumMap<>(Channel.class);

    User() {
    }

    /** Identifies the user; later attributes belong to this id. */
    public synchronized void login(String userId) {
        this.userId = userId;
    }

    /** Back to an anonymous user: the id, profile and attributes are dropped. */
    public synchronized void logout() {
        userId = null;
        profile = null;
        attributes.clear();
    }

    public synchronized void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public void setFirstName(String firstName) {
        setAttribute("we_first_name", firstName);
    }

    public void setLastName(String lastName) {
        setAttribute("we_last_name", lastName);
    }

    /** yyyy-MM-dd */
    public void setBirthDate(String birthDate) {
        setAttribute("we_birth_date", birthDate);
    }

    public void setPhoneNumber(String phoneNumber) {
        setAttribute("we_phone", phoneNumber);
    }

    public synchronized void setUserProfile(UserProfile profile) {
        this.profile = profile;
    }

    public synchronized void setOptIn(Channel channel, boolean optIn) {
        optIns.put(channel, optIn);
    }

    public synchronized void setDevicePushOptIn(boolean optIn) {
        devicePushOptIn = optIn;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Map<String, Object> getAttributes() {
        return new LinkedHashMap<>(attributes);
    }
}
