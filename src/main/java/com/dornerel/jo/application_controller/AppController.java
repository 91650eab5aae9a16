/*
 * Sets up the whole process at start. attachBaseContext applies the English locale and multidex.
 * onCreate then publishes the static instance, creates the API clients, fonts and Firebase, makes
 * sure session ids exist, starts Adjust and registers lifecycle callbacks. It then seeds the
 * country table on a background executor, asks for a security provider update without waiting, and
 * runs app setup and tracker login, reporting failures instead of throwing them. Later it serves a
 * lazily built Google Analytics tracker and clears some push notifications when the activity they
 * opened resumes.
 */
package com.dornerel.jo.application_controller;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.LocaleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.session.SessionPreferences;
import i7.AppSetup;
import app.data.SummaryRepository;
import app.store.CountryItem;
import app.analytics4.AnalyticsTracker;
import app.network.ApiClients;

public class AppController extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    public static AppController instance;
    private Tracker tracker;

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Forwards resume and pause to Adjust so the SDK can track sessions; every other lifecycle
     * event is ignored.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(
                @NonNull Activity activity,
                @Nullable Bundle savedInstanceState) {
            // Nothing to do here
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Nothing to do here
        }

        @Override
        public void onActivitySaveInstanceState(
                @NonNull Activity activity,
                @NonNull Bundle outState) {
            // Nothing to do here
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Nothing to do here
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Nothing to do here
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with the "en" locale before super receives it, so resource
        // lookups through this Application use English.
        super.attachBaseContext(LocaleHelper.applyLanguage(base, "en"));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Published first so code called later in startup can reach the Application through
        // getInstance.
        instance = this;

        new ApiClients(this);

        FontManager.getInstance().loadFonts(this);
        FirebaseAnalytics.getInstance(this);

        SessionPreferences sessionPreferences = new SessionPreferences(this);

        //Add UUID
        if (!sessionPreferences.isStoreSelected() && TextUtils.isEmpty(new SessionPreferences(this).getUid())) {
            String uuid = UUID.randomUUID().toString();
            // A UUID string is 36 characters, so this branch is always taken: the first 21
            // characters are kept, giving a 25-character id of "uid-" plus 21 characters.
            if (uuid.length() > 21) {
                sessionPreferences.saveUid("uid-" + uuid.substring(0, 21));
            } else {
                sessionPreferences.saveUid("uid-" + uuid);
            }
        }

        // Add visit id
        if (TextUtils.isEmpty(sessionPreferences.getVisitId())) {
            String uuid = "visitId-" + UUID.randomUUID();
            sessionPreferences.saveVisitId(uuid);
        }

        // Adjust Analytics
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setLogLevel(LogLevel.VERBOSE);
        config.setUrlStrategy("url_strategy_india");

        // Returning true lets the SDK open a received deeplink itself.
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                return true;
            }
        });

        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
            }
        });

        // Lets the SDK send tracked data while the app is in the background, and requests cost
        // data along with attribution.
        config.setSendInBackground(true);
        config.setNeedsCost(true);

        // Adjust starts with the finished config, and the resume/pause forwarding is registered
        // right after so activities report to it.
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        // This Application also listens so that onActivityResumed can clear notifications.
        registerActivityLifecycleCallbacks(this);


        initDatabase();

        // Runs asynchronously with empty callbacks, so startup neither waits for the provider
        // update nor reacts to its outcome.
        ProviderInstaller.installIfNeededAsync(getApplicationContext(), new ProviderInstaller.ProviderInstallListener() {
            @Override
            public void onProviderInstalled() {
            }

            @Override
            public void onProviderInstallFailed(int i, @Nullable Intent intent) {
            }
        });

        // Errors from setup or tracker login are reported and swallowed, so a failure here does
        // not stop the application from starting.
        try {
            AppSetup.configure(this, true);
            // With a store selected, the saved customer id, first and last name, username and
            // mobile number are sent to the analytics tracker as a login.
            if (sessionPreferences.isStoreSelected()) {
                AnalyticsTracker mTracker = new AnalyticsTracker(this);
                mTracker.loginWebEngageUser(sessionPreferences.getCustomerId(), sessionPreferences.getLoginSubStore().getFirstname(), sessionPreferences.getLoginSubStore().getLastname(),
                        sessionPreferences.getLoginSubStore().getUsername(), sessionPreferences.getMobileNumber());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The repository is built on the calling thread, then seeding is handed to the database
     * executor so no query runs on the main thread.
     */
    private void initDatabase() {
        try {
            SummaryRepository summaryRepository = new SummaryRepository(this);
            DatabaseInstance.databaseExecutor.execute(() -> populateCountries(summaryRepository));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void populateCountries(SummaryRepository summaryRepository) {
        // Seeds only an empty table; once any row exists, later starts leave it untouched.
        if (summaryRepository.count() <= 0) {
            summaryRepository.saveAll(createCountryList());
        }
    }

    /**
     * Builds three countries, each with a code, an English name, an Arabic name, a flag image
     * address, four empty strings and false.
     */
    private List<CountryItem> createCountryList() {
        List<CountryItem> countryItems = new ArrayList<>();
        countryItems.add(new CountryItem("KWT", "Kuwait", "الكويت", "https://www.countryflags.com/wp-content/uploads/kuwait-flag-png-xl.png", "", "", "", "", false));
        countryItems.add(new CountryItem("OMN", "Oman", "عمان", "https://www.countryflags.com/wp-content/uploads/oman-flag-png-xl.png", "", "", "", "", false));
        countryItems.add(new CountryItem("BAH", "Bahrain", "البحرين", "https://www.countryflags.com/wp-content/uploads/bahrain-flag-png-xl.png", "", "", "", "", false));
        return countryItems;
    }

    /**
     * Synchronized lazy creation: the first caller builds the tracker from R.xml.analytics_tracker
     * with dry run and opt-out turned off, so hits are really sent; later callers get the same
     * object.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
            ga.setDryRun(false);
            ga.setAppOptOut(false);
            tracker = ga.newTracker(R.xml.analytics_tracker);
        }
        return tracker;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        // Cancels only when the opening intent carries pt_id equal to pt_rating or
        // pt_product_display together with a notificationId; for example, extras {pt_id=pt_rating,
        // notificationId=7} cancel notification 7, and other intents are left alone.
        if (extras != null && extras.containsKey("pt_id")
                && (TextUtils.equals(extras.getString("pt_id"), "pt_rating") ||
                TextUtils.equals(extras.getString("pt_id"), "pt_product_display"))
                && extras.containsKey("notificationId")) {
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(extras.getInt("notificationId"));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
