/*
 * Builds the login screen. It applies a theme and locale taken from session preferences, then
 * copies selected intent extras into an argument bundle for a LoginFragment placed in
 * content_frame. Back presses go to that fragment while it is shown. The language read at creation
 * is compared again in onResume, and the activity restarts with its original intent if the saved
 * language has changed since then.
 */
package com.dornerel.jo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.ThemeHelper;

import app.locale.LanguageManager;

import app.login.LoginFragment;
import app.session.SessionPreferences;

public class LoginActivity extends AppCompatActivity {

    private SessionPreferences preferences;
    /**
     * Optional extras default to empty strings, so the isEmpty checks below skip them when they
     * are absent; intentUrl and language start as null.
     */
    private String language, signInLanguage = "", isFromCheckout = "", quanodex = "", wallet = "", favourites = "", blacklisted = "", more = "", intentUrl;

    /**
     * A session type of qcom, ignoring case, selects Rush Theme; any other type, or none, selects
     * Qcom Theme. Failures are logged and do not stop creation.
     */
    private void applyTheme() {
        try {
            SessionPreferences sessionPreferences = new SessionPreferences(this);
            if (sessionPreferences.getSessionType() != null
                    && sessionPreferences.getSessionType().equalsIgnoreCase("qcom"))
                ThemeHelper.applyTheme(this, "Rush Theme");
            else
                ThemeHelper.applyTheme(this, "Qcom Theme");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applySavedLanguage(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the chosen theme is set before the layout is inflated.
        applyTheme();
        preferences = (new SessionPreferences(getApplicationContext()));
        // Kept so that onResume can detect a language change made after this screen was created.
        language = preferences.getLanguage();

        // Only ar, ignoring case, selects Arabic; any other value, or none, falls back to English.
        if (preferences.getLanguage() != null && preferences.getLanguage().equalsIgnoreCase("ar")) {
            LocaleHelper.setLanguage(LoginActivity.this,"ar");
        } else {
            LocaleHelper.setLanguage(LoginActivity.this,"en");
        }

        setContentView(R.layout.activity_login_mofluid);
        LanguageManager.getInstance().register(this);

        // SignInLanguage and IsFromCheckout are taken only when non-empty, while the other string
        // extras are taken whenever they are present, even if empty.
        if (getIntent().getStringExtra("SignInLanguage") != null && !TextUtils.isEmpty(getIntent().getStringExtra("SignInLanguage")))
            signInLanguage = getIntent().getStringExtra("SignInLanguage");
        if (getIntent().getStringExtra("IsFromCheckout") != null && !TextUtils.isEmpty(getIntent().getStringExtra("IsFromCheckout")))
            isFromCheckout = getIntent().getStringExtra("IsFromCheckout");
        if (getIntent().getStringExtra("intentUrl") != null)
            intentUrl = getIntent().getStringExtra("intentUrl");
        if (getIntent().getStringExtra("wallet") != null)
            wallet = getIntent().getStringExtra("wallet");
        if (getIntent().getStringExtra("favourites") != null)
            favourites = getIntent().getStringExtra("favourites");
        if (getIntent().getStringExtra("blacklisted") != null)
            blacklisted = getIntent().getStringExtra("blacklisted");
        if (getIntent().getStringExtra("more") != null)
            more = getIntent().getStringExtra("more");

        Bundle fragmentParams = new Bundle();
        // SignInLanguage is always passed, as an empty string when the extra was absent.
        fragmentParams.putString("SignInLanguage", signInLanguage);
        if (intentUrl != null) fragmentParams.putString("intentUrl", intentUrl);
        // IsFromCheckout reaches the fragment only together with a non-empty ShowClose extra.
        if (getIntent().getStringExtra("ShowClose") != null && !TextUtils.isEmpty(getIntent().getStringExtra("ShowClose"))) {
            fragmentParams.putString("ShowClose", getIntent().getStringExtra("ShowClose"));
            if (isFromCheckout != null && !TextUtils.isEmpty(isFromCheckout))
                fragmentParams.putString("IsFromCheckout", isFromCheckout);
        }
        if (getIntent().getStringExtra("Quanodex") != null && !TextUtils.isEmpty(getIntent().getStringExtra("Quanodex")))
            fragmentParams.putString("Quanodex", quanodex = getIntent().getStringExtra("Quanodex"));
        // isLeaflet and redirectToForgot are always set, and default to false when the extra is
        // missing.
        fragmentParams.putBoolean("isLeaflet", getIntent().getBooleanExtra("isLeaflet", false));
        if (wallet != null && !TextUtils.isEmpty(wallet)) {
            fragmentParams.putString("wallet", wallet);
        }
        if (favourites != null && !TextUtils.isEmpty(favourites)) {
            fragmentParams.putString("favourites", favourites);
        }

        if (blacklisted != null && !TextUtils.isEmpty(blacklisted)) {
            fragmentParams.putString("blacklisted", blacklisted);
        }

        if (more != null && !TextUtils.isEmpty(more)) {
            fragmentParams.putString("more", more);
        }
        fragmentParams.putBoolean("redirectToForgot", getIntent().getBooleanExtra("redirectToForgot", false));
        Fragment loginFrag = new LoginFragment();
        loginFrag.setArguments(fragmentParams);

        // Using replace rather than add keeps a single LoginFragment in content_frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, loginFrag).commit();

        // Enabled from creation: the login fragment decides what back does, and any other fragment
        // in the frame simply closes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

                if (fragment instanceof LoginFragment) {
                    LoginFragment loginFragment = (LoginFragment) fragment;

                    loginFragment.handleBackPress();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the stored language differs from the one read at creation, the activity finishes and
        // restarts with its original intent so the new locale and the same extras are applied
        // again.
        if (!language.equals(preferences.getLanguage())) {
            language = preferences.getLanguage();
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }
}
