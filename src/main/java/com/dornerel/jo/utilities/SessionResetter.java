/*
 * Logs the user out and restarts the app. It records the logout with analytics and keeps the
 * language, store id, visit id and country. It wipes the settings, cart and item repositories and
 * rewrites the session with only the kept values and a logged-out flag. It then finishes the
 * activity and opens MainActivity.
 */
package com.dornerel.jo.utilities;

import android.app.Activity;
import android.content.Intent;

import com.dornerel.jo.MainActivity;

import app.analytics4.AnalyticsTracker;
import app.data.CartRepository;
import app.data.ItemRepository;
import app.data.SettingsRepository;
import app.session.SessionPreferences;

import user.SessionData;

import app.session2.AppStateFlags;

public class SessionResetter {

    Activity activity;
    SessionPreferences userPrefs;
    private AnalyticsTracker analyticsTracker;

    public SessionResetter(Activity act) {
        activity = act;
        userPrefs = new SessionPreferences(activity);
        analyticsTracker = new AnalyticsTracker(act);
    }

    public void resetSessionAndRestart() {


        // An analytics failure is logged and does not stop the reset.
        try {
            analyticsTracker.logoutUser();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        // Language, store id and visit id are read before the repositories and session are wiped,
        // so they can be written back afterwards.
        String lang = userPrefs.getLanguage();

        String storeId = userPrefs.getStoreId();
        String visitId = userPrefs.getVisitId();

        SessionData model = new SessionData();
        model.setCountry(userPrefs.getCountry());

        new SettingsRepository(activity).removeForUser();
        new CartRepository(activity).clear();
        new ItemRepository(activity).deleteAll();

        userPrefs.upsertSession(model);

        userPrefs = new SessionPreferences(activity);

        userPrefs.saveLanguageCountrySelected(true);
        userPrefs.saveTourGuideVisited(true);
        userPrefs.saveLanguage(lang);
        userPrefs.saveVisitId(visitId);
        userPrefs.saveStoreId(storeId);
        userPrefs.saveLoggedOutUser("1");
        if (analyticsTracker != null)
            analyticsTracker.noop();
        new AppStateFlags().setHomestoreResponse(null);

        // The activity is finished before MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP.
        activity.finish();
        Intent restartIntent = new Intent(activity, MainActivity.class);
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(restartIntent);
    }
}
