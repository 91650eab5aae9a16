package settings;

import android.content.Context;
import android.text.TextUtils;

import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.session.CountryConfig;
import app.session.SessionPreferences;

/**
 * Process-wide store settings (store id, currency, language) that the start screens set from the
 * session or the launch intent. Each value is kept in AppConstants, which the requests read.
 */
public class StoreSettings {

    private static StoreSettings instance;

    private StoreSettings() {
    }

    /**
     * Synchronized so that two threads asking at the same time still share one instance.
     */
    public static synchronized StoreSettings getInstance() {
        if (instance == null) {
            instance = new StoreSettings();
        }
        return instance;
    }

    /** Takes the saved store id and language and the country's currency; empty values are skipped. */
    public void initialize(Context context) {
        // The empty checks stop a missing saved value from clearing one set earlier, for example
        // from the launch intent.
        SessionPreferences prefs = new SessionPreferences(context);
        if (!TextUtils.isEmpty(prefs.getStoreId())) {
            setStoreId(prefs.getStoreId());
        }
        if (!TextUtils.isEmpty(prefs.getLanguage())) {
            setLanguage(prefs.getLanguage());
        }
        String currency = new CountryConfig(context).getCurrencyCode();
        if (!TextUtils.isEmpty(currency)) {
            setCurrency(currency);
        }
    }

    public void setStoreId(String storeId) {
        // Writes the static field directly, so the value holds for the whole process until it is
        // set again.
        AppConstants.storeId = storeId;
    }

    public void setCurrency(String currency) {
        AppConstants.currency = currency;
    }

    public void setLanguage(String language) {
        AppConstants.language = language;
    }
}
