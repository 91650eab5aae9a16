package com.dornerel.jo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.session.CountryConfig;
import app.session.SessionPreferences;

public class DeepLinkActivity extends AppCompatActivity {

    private SessionPreferences preferences;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applySavedLanguage(context));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = (new SessionPreferences(getApplicationContext()));

        CountryConfig countryConfig = new CountryConfig(DeepLinkActivity.this);
        // Publishes the country's currency code in the shared static AppConstants.currency field
        // before any link is forwarded.
        AppConstants.currency = countryConfig.getCurrencyCode();
        // Only ar, ignoring case, selects Arabic; any other stored language, or none, selects
        // English.
        if (preferences.getLanguage() != null && preferences.getLanguage().equalsIgnoreCase("ar")) {
            LocaleHelper.setLanguage(DeepLinkActivity.this,"ar");
        } else {
            LocaleHelper.setLanguage(DeepLinkActivity.this,"en");
        }

        setContentView(R.layout.activity_deep_link);

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        handleIntent(newIntent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String intentUrl = intent.getDataString();
            // The raw link data goes to the Adjust SDK before any branching, so it is reported on
            // both the reset-password path and the main path.
            Adjust.appWillOpenUrl(intent.getData(), getApplicationContext());

            // This check runs first: a link containing createPassword skips all rewriting and is
            // passed whole to the reset screen.
            if (intentUrl != null && !TextUtils.isEmpty(intentUrl) && (intentUrl.contains("createPassword"))) {
                Intent resetPwdIntent = new Intent(this, ResetPasswordActivity.class);
                resetPwdIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                resetPwdIntent.putExtra("intentUrl", intentUrl);
                // This screen removes itself and its task before launching; the new-task and
                // clear-task flags start the target in a fresh task of its own.
                finishAndRemoveTask();
                startActivity(resetPwdIntent);
            } else {
                // Any exception in the rewriting is logged, and whatever intentUrl holds at that
                // point is still forwarded.
                try {
                    if (intentUrl != null && !TextUtils.isEmpty(intentUrl) && intentUrl.contains("safeway://")) {
                        if (intentUrl.contains("sulink/")) {
                            // Keep the part after the scheme prefix and turn a leading slash of its path into https://
                            intentUrl = substringAfter(intentUrl, "safeway://sulink/");
                            Uri uri = Uri.parse(intentUrl);
                            intentUrl = uri.getPath();
                            if (intentUrl.startsWith("/")) {
                                intentUrl = intentUrl.replaceFirst("/", "https://");
                            }
                        } else {
                            intentUrl = substringAfter(intentUrl, "safeway://");
                        }
                    }

                    // For offers/12?adjust_t=abc only the text before adjust_ is kept, which is
                    // offers/12?.
                    if (intentUrl != null && intentUrl.contains("adjust_")) {
                        intentUrl = substringBefore(intentUrl, "adjust_");
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The forwarded link may be null when the intent carried no data; the original
                // action goes along with it.
                mainIntent.putExtra("intentUrl", intentUrl);
                mainIntent.setAction(action);
                finishAndRemoveTask();
                startActivity(mainIntent);
            }
        } else {
            // With no intent there is nothing to route, so the screen only closes.
            finishAndRemoveTask();
        }
    }

    /**
     * Returns the text before the first delimiter match, or an empty string when there is no
     * match; String.split treats the delimiter as a regular expression.
     */
    private String substringBefore(String input, String delimiter) {
        String result;
        String[] value = input.split(delimiter);
        if (value.length > 1)
            result = value[0];
        else
            result = "";
        return result;
    }

    /**
     * Returns only the segment between the first and second delimiter matches, so a prefix at the
     * very start yields the rest of the string; with no match it returns an empty string.
     */
    private String substringAfter(String input, String delimiter) {
        String result;
        String[] value = input.split(delimiter);
        if (value.length > 1)
            result = value[1];
        else
            result = "";
        return result;
    }
}
