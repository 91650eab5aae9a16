/*
 * Shows an update prompt whose one button opens either the redirect_url extra or the app's store
 * listing through a market URI. onCreate applies a theme chosen from the session type before
 * setContentView, so the layout inflates with it, and then initViews styles the views and binds
 * the button.
 */
package com.dornerel.jo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.ThemeHelper;

import app.session.SessionPreferences;

public class UpdateActivity extends Activity {

    /**
     * Sets weight 600 on the button and message fonts and sends clicks to openRedirectOrStore.
     */
    private void initViews(){

        DebouncedMaterialButton okMaterialButton
                = findViewById(R.id.okMaterialButton);

        TextView msgTextView = findViewById(R.id.msgTextView);

        FontManager fontManager = FontManager.getInstance();

        fontManager.setButtonWeight(okMaterialButton, 600);
        fontManager.setTextViewWeight(msgTextView, 600);

        okMaterialButton.setOnClickListener(view -> openRedirectOrStore(view));
    }

    /**
     * A non-empty redirect_url extra wins. A null or empty one falls back to the store listing.
     * Only ActivityNotFoundException is caught.
     */
    private void openRedirectOrStore(View view) {
        try {
        if (getIntent().getStringExtra("redirect_url") != null && !TextUtils.isEmpty(getIntent().getStringExtra("redirect_url"))) {
            // If no app can handle the VIEW intent, startActivity throws, and that is caught and
            // logged below.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getIntent().getStringExtra("redirect_url"))));
        } else {
            String packageName = getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        }
        } catch (ActivityNotFoundException e) {
            ErrorReporter.logException(e);
        }
    }

    private void applyTheme() {
        try {

            // A session type of "qcom", ignoring case, selects "Rush Theme". Anything else,
            // including null, selects "Qcom Theme". Failures are logged and leave the default
            // theme in place.
            SessionPreferences session = new SessionPreferences(UpdateActivity.this);

            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                // qcom stores use the rush theme
                ThemeHelper.applyTheme(UpdateActivity.this, "Rush Theme");
            } else {
                ThemeHelper.applyTheme(UpdateActivity.this, "Qcom Theme");
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(
                LocaleHelper.applySavedLanguage(newBase)
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
        setContentView(R.layout.activity_update_dialog);
        initViews();
    }
}
