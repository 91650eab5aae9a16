/*
 * Stores a language code under "language" in the "sultan_android_app" preferences. It applies the
 * code by setting the JVM default locale and updating the context's resources configuration in
 * place. Both apply methods read the saved code, fall back to a default when none is stored, and
 * pass it through setLanguage, which saves it before applying it.
 */
package com.dornerel.jo.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleHelper {

    private static String getSavedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = context.getSharedPreferences("sultan_android_app", Context.MODE_PRIVATE);
        return preferences.getString("language", defaultLanguage);
    }

    public static Context applySavedLanguage(Context context) {
        // With nothing saved and a device language of "ar", "ar" is saved and then applied.
        String savedLanguage = getSavedLanguage(context, Locale.getDefault().getLanguage());
        return setLanguage(context, savedLanguage);
    }

    public static Context applyLanguage(Context context, String defaultLanguage) {
        String savedLanguage = getSavedLanguage(context, defaultLanguage);
        return setLanguage(context, savedLanguage);
    }

    private static void saveLanguage(Context context, String languageCode) {
        SharedPreferences preferences = context.getSharedPreferences("sultan_android_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", languageCode);
        editor.apply();
    }

    public static Context setLanguage(Context context, String languageCode) {
        saveLanguage(context, languageCode);
        return updateResources(context, languageCode);
    }

    private static Context updateResources(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // Locale.setDefault affects locale-dependent formatting across the whole process, not only
        // this context.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);

        // The same context is returned; only its Resources configuration has changed.
        return context;
    }
}
