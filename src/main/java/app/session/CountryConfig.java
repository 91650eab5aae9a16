/*
 * Maps the country code kept in SessionPreferences to per-country values: a shop base URL, a
 * country name, currency names and codes, and a phone calling code. Every getter follows one
 * pattern. An empty or null stored code yields "". BAH, JOR and OMN match case-insensitively, and
 * any other non-empty code falls to the Kuwait values. getCountry() is called again for each
 * comparison and nothing is cached, so results follow the currently stored value.
 */
package app.session;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import com.dornerel.jo.R;

public class CountryConfig {

    SessionPreferences settings;
    Context context;
    /**
     * Builds its own SessionPreferences from the given context and keeps the context for resource
     * and locale lookups.
     */
    public CountryConfig(Context context){
        settings = new SessionPreferences(context);
        this.context = context;
    }

    /**
     * The URLs are stored percent-encoded and returned unchanged. BAH, JOR and the fallback all
     * give the same URL; only OMN differs.
     */
    public String getBaseUrl(){
        String url = "";
        if (!TextUtils.isEmpty(settings.getCountry())) {
            if (settings.getCountry().equalsIgnoreCase("BAH")) {
                url = "https%3A%2F%2Fwww.shop.example";
            } else if (settings.getCountry().equalsIgnoreCase("JOR")) {
                url = "https%3A%2F%2Fwww.shop.example";
            } else if (settings.getCountry().equalsIgnoreCase("OMN")) {
                url = "https%3A%2F%2Foman.shop.example";
            } else {
                url = "https%3A%2F%2Fwww.shop.example";
            }
        }
        return url;
    }

    public String getCountryName(){
        String country = "";
        if(!TextUtils.isEmpty(settings.getCountry())){
            if (settings.getCountry().equalsIgnoreCase("BAH")) {
                // Bahrain's name comes from the Locale display name in the current configuration
                // locale rather than a string resource, so its language follows the device
                // configuration.
                country = new Locale("", "BH").getDisplayCountry(context.getResources().getConfiguration().locale);
            } else if (settings.getCountry().equalsIgnoreCase("JOR")) {
                country = context.getResources().getString(R.string.jordan);
            } else if (settings.getCountry().equalsIgnoreCase("OMN")) {
                country = context.getResources().getString(R.string.oman);
            } else {
                country = context.getResources().getString(R.string.kuwait);;
            }
        }
        return country;
    }

    /**
     * Names come from string resources, so they follow the app's localization. Any unmatched code
     * uses kd_currency.
     */
    public String getCurrencyName(){
        String currency = "";
        if(!TextUtils.isEmpty(settings.getCountry())){
            if (settings.getCountry().equalsIgnoreCase("BAH")) {
                currency = context.getResources().getString(R.string.currency_bhd);
            } else if (settings.getCountry().equalsIgnoreCase("JOR")) {
                currency = context.getResources().getString(R.string.currency_jod);
            } else if (settings.getCountry().equalsIgnoreCase("OMN")) {
                currency = context.getResources().getString(R.string.currency_omr);
            } else {
                currency = context.getResources().getString(R.string.kd_currency);
            }
        }
        return currency;
    }

    /**
     * Differs from getIsoCurrencyCode only in the fallback: an unmatched code gives "KD" here but
     * "KWD" there. For example, a stored "kwt" yields "KD".
     */
    public String getCurrencyCode(){
        String currency = "";
        if(!TextUtils.isEmpty(settings.getCountry())){
            if (settings.getCountry().equalsIgnoreCase("BAH")) {
                currency = "BHD";
            } else if (settings.getCountry().equalsIgnoreCase("JOR")) {
                currency = "JOD";
            } else if (settings.getCountry().equalsIgnoreCase("OMN")) {
                currency = "OMR";
            } else {
                currency = "KD";
            }
        }
        return currency;
    }

    public String getIsoCurrencyCode(){
        String currency = "";
        if(!TextUtils.isEmpty(settings.getCountry())){
            if (settings.getCountry().equalsIgnoreCase("BAH")) {
                currency = "BHD";
            } else if (settings.getCountry().equalsIgnoreCase("JOR")) {
                currency = "JOD";
            } else if (settings.getCountry().equalsIgnoreCase("OMN")) {
                currency = "OMR";
            } else {
                currency = "KWD";
            }
        }
        return currency;
    }

    /**
     * Returns the calling code as digits without a plus sign; for example, a stored "omn" gives
     * "968". An empty stored code gives "" rather than the fallback "965".
     */
    public String getPhoneCountryCode(){
        String countryPhoneCode = "";
        if(!TextUtils.isEmpty(settings.getCountry())){
            if (settings.getCountry().equalsIgnoreCase("BAH")) {
                countryPhoneCode = "973";
            } else if (settings.getCountry().equalsIgnoreCase("JOR")) {
                countryPhoneCode = "962";
            } else if (settings.getCountry().equalsIgnoreCase("OMN")) {
                countryPhoneCode = "968";
            } else {
                countryPhoneCode = "965";
            }
        }
        return countryPhoneCode;
    }
}
