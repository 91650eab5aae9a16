// Stands in for the WebEngage Android SDK (com.webengage.sdk.android), which no registry serves:
// the process-wide entry point that hands out the one Analytics and the one User.
package com.webengage.sdk.android;

public final class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();

    private final Analytics analytics = new Analytics();
    private final User user = new User();

    private WebEngage() {
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    public Analytics analytics() {
        return analytics;
    }

    public User user() {
        return user;
    }
}
