/*
 * Shows a start screen with two choices, shopping online or loyalty, after applying the saved
 * language. onCreate reads the session and applies the locale before inflating the layout. It then
 * notes whether the launching intent asked for push registration and wires the two buttons. The
 * shop button clears the loyalty flag and opens MainActivity. The loyalty button sets the flag and
 * opens LoyaltyMainActivity when a store is selected, or LoginActivity otherwise. Each launch
 * clears the task, so this screen is not kept on the back stack.
 */
package com.dornerel.jo.loyalty.intro_activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.locale.LanguageManager;

import app.session.SessionPreferences;

import java.util.Locale;

public class IntroScreenActivity extends AppCompatActivity {


    /**
     * A fixed non-empty value, so the shop button always passes IsFromCheckout as "no".
     */
    private final CharSequence checkoutRedirectMessage = "no";
    /**
     * Set only in onCreate, then forwarded by both buttons to the screen they open.
     */
    private boolean registerForPush = false;
    private SessionPreferences session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session must exist before applySavedLocale reads the language from it.
        session = new SessionPreferences(this);
        // Must run before setContentView so the layout inflates with the chosen locale's resources
        // and direction.
        applySavedLocale();
        setContentView(R.layout.activity_intro_screen);
        LinearLayout shopOnlineLL;
        final boolean redirectToProfile = getIntent().getBooleanExtra("redirectToProfile", false);
        // Any non-empty RegisterForPush extra counts; its exact value is not checked.
        if (getIntent() != null && getIntent().getStringExtra("RegisterForPush") != null && !TextUtils.isEmpty(getIntent().getStringExtra("RegisterForPush"))) {
            registerForPush = true;
        }

        shopOnlineLL = findViewById(R.id.shopOnlineLinearLayout);
        shopOnlineLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.saveLoyaltyFlag(false);
                Intent intent = new Intent(IntroScreenActivity.this, MainActivity.class);
                if (registerForPush) {
                    intent.putExtra("RegisterForPush", "register");
                }
                if (checkoutRedirectMessage != null && !TextUtils.isEmpty(checkoutRedirectMessage)) {
                    intent.putExtra("IsFromCheckout", checkoutRedirectMessage);
                }
                // Clearing the task means Back from MainActivity exits instead of returning here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });


        LinearLayout loyaltyLL;

        loyaltyLL = findViewById(R.id.loyaltyLinearLayout);
        loyaltyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                session.saveLoyaltyFlag(true);
                // Without a selected store, the user goes to login instead, and the loyalty flag
                // stays true.
                if (session.isStoreSelected()) {
                    Intent intent = new Intent(IntroScreenActivity.this, LoyaltyMainActivity.class);
                    if (registerForPush) {
                        intent.putExtra("RegisterForPush", "register");
                    }
                    // Only the loyalty path forwards redirectToProfile; the shop and login paths
                    // drop it.
                    intent.putExtra("redirectToProfile", redirectToProfile);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(IntroScreenActivity.this, LoginActivity.class);
                    intent.putExtra("ShowClose", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Only "en" and "ar" change the language and layout direction. Any other saved value, or none,
     * leaves LanguageManager as it was, and the locale below is built from whatever it already
     * holds.
     */
    private void applySavedLocale() {

        String lang = session.getLanguage();
        if (lang != null && !TextUtils.isEmpty(lang)) {
            if (lang.equals("en")) {
                LanguageManager.getInstance().setLanguage(lang);
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                AppConstants.language = "en";
            } else if (lang.equals("ar")) {
                LanguageManager.getInstance().setLanguage(lang);
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                AppConstants.language = "ar";
            }
        }
        String languageCD = LanguageManager.getInstance().getLanguage();

        Locale myLocale = new Locale(languageCD);
        // Sets the JVM default and then the resource configuration, so both formatting and string
        // lookup use the same locale.
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);

    }


}
