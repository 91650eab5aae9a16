package app.locale;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.session.SessionPreferences;

/**
 * Process-wide holder of the interface language ("en" or "ar") that the language screens set
 * before they build the locale. Until one is set it follows AppConstants, then English.
 */
public class LanguageManager {

    /**
     * Created on first use, one per process. getInstance is synchronized so two threads cannot
     * make two.
     */
    private static LanguageManager instance;
    private String language;

    private LanguageManager() {
    }

    public static synchronized LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        // A set value wins. An empty one counts as unset.
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        return TextUtils.isEmpty(AppConstants.language) ? "en" : AppConstants.language;
    }

    /** Lays the activity out in the direction of the language: right to left for Arabic. */
    public void register(Activity activity) {
        // Before setLanguage this reads the session's language, not AppConstants as getLanguage
        // does, so the two can differ.
        String current = !TextUtils.isEmpty(language) ? language : new SessionPreferences(activity).getLanguage();
        // Any value other than "ar", null included, lays out left to right.
        activity.getWindow().getDecorView().setLayoutDirection("ar".equalsIgnoreCase(current)
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
