/*
 * Shows the splash layout, fills in language and store defaults in session preferences, and then
 * waits out a three-second delay. Meanwhile, when the network is up, it asks the server whether a
 * home-delivery "ecom" session should move to a rush substore, and it fetches a push token. Two
 * flags decide when navigateToMain proceeds. onDelayElapsed sets splashDelayElapsed. Every end of
 * checkRushStore and of the setSubStoreConfig callbacks sets storeCheckDone. Navigation therefore
 * fires from whichever of the two finishes last. onDestroy cancels pending calls, and their
 * callbacks then skip navigation.
 */
package com.dornerel.jo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.application_controller.AppController;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.ThemeHelper;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import app.data.CartRepository;

import app.analytics4.AnalyticsTracker;

import app.push.PushRegistrar;

import app.network.ApiClients;
import app.network.ApiService;

import settings.StoreSettings;
import com.dornerel.jo.utilities.NetworkChecker;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Main-looper handler that runs delayRunnable. onBackPressed uses the same handler to remove
     * the runnable.
     */
    private Handler handler;
    private Runnable delayRunnable;
    private SessionPreferences session;
    private Call<NewHomeStoreModel> storeCall;
    /**
     * The two Retrofit calls are kept in fields so that onDestroy can cancel them. A cancelled
     * call reaches onFailure with isCanceled true, and both callbacks ignore that case.
     */
    private Call<JsonObject> subStoreConfigCall;
    private Call<JsonObject> rushStoreCall;
    private PushRegistrar pushRegistrar;
    private NetworkChecker networkChecker;
    private CartRepository cartRepository;
    /**
     * Both flags start false and are only ever set to true. navigateToMain reads
     * splashDelayElapsed, and onDelayElapsed reads storeCheckDone.
     */
    private boolean splashDelayElapsed = false;
    private boolean storeCheckDone = false;

    /**
     * Returns at once until the delay has elapsed; it never checks storeCheckDone itself, so
     * onDelayElapsed does that check. When isStoreSelected is true, it opens MainActivity only if
     * a logged-out-user value is stored, and it overwrites that value with "1" first. Otherwise it
     * hands over to SessionResetter and does not finish the splash. When no store is selected, it
     * goes straight to MainActivity.
     */
    private void navigateToMain() {

        if (!splashDelayElapsed) return;

        if (session.isStoreSelected()) {

            if (session.getLoggedOutUser() != null && !TextUtils.isEmpty(session.getLoggedOutUser())) {

                session.saveLoggedOutUser("1");

                // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task,
                // so Back cannot return to the splash. finish() closes the splash in any case.
                startActivity(new Intent(SplashActivity.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                  Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                  Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();

            } else {
                new SessionResetter(this).resetSessionAndRestart();
            }

        } else {

            startActivity(new Intent(SplashActivity.this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                              Intent.FLAG_ACTIVITY_CLEAR_TOP |
                              Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();

        }
    }

    /**
     * Posts the "setsubstoreconfigurations" service as an ordered form map. When the reply's
     * status is "1", it saves a qcom store type, a "home_delivery" delivery method (a literal,
     * whatever delivery_method was sent), each non-null area, governorate and substore value, and
     * empty saved-address fields, and then applies the rush theme. Any non-cancelled outcome,
     * including an HTTP error or a parse exception, ends the store check and tries to navigate.
     */
    @SuppressLint("HardwareIds")
    private void setSubStoreConfig(String delivery_method,
                                    String governorate,
                                    String area,
                                    String substoreId,
                                    String area_ar,
                                    String governorate_ar) {

        AbstractMap<String, String> map = new LinkedHashMap<>();

        // Falls back to store "1" when no store id is saved.
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            map.put("store", session.getStoreId());
        } else {
            map.put("store", "1");
        }

        if (session.getCustomerId() != null) {
            map.put("customer_id", session.getCustomerId());
        } else {
            map.put("customer_id", "");
        }

        // With a store selected, device_id and quote_id go out empty. Without one, they carry the
        // device's ANDROID_ID and the current user id. Reading ANDROID_ID is what the HardwareIds
        // suppression on this method covers.
        if (session.isStoreSelected()) {
            map.put("device_id", "");
            map.put("quote_id", "");
        } else {
            map.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            map.put("quote_id", session.getCurrentUserId());
        }

        map.put("email", session.getEmail());
        map.put("delivery_method", delivery_method);
        map.put("home_delivery_governorate", governorate);
        map.put("home_delivery_area", area);
        map.put("substore_id", substoreId);
        map.put("service", "setsubstoreconfigurations");
        map.put("currency","KD");
        map.put("is_customer_address", "0");
        map.put("store_type", "qcom");

        this.subStoreConfigCall = ApiClients.getMobileClient()
                .create(ApiService.class).setSubstoreConfigurations(map);

        subStoreConfigCall.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    try {

                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonInString);

                        // getString turns a numeric status into text, so both 1 and "1" match.
                        if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("1")) {

                            session.setStoreType("qcom");
                            session.setDeliveryMethod("home_delivery");

                            if (substoreId != null) {
                                session.setSubstoreId(substoreId);
                            }

                            if (area != null) {
                                session.setArea(area);
                            }

                            if (area != null) {
                                session.setArea(area);
                            }

                            if (area_ar != null) {
                                session.setAreaAr(area_ar);
                            }

                            if (governorate != null) {
                                session.setGovernorate(governorate);
                            }

                            if (governorate_ar != null) {
                                session.setGovernorateAr(governorate_ar);
                            }

                            // The saved address belongs to the previous substore, so its id, title
                            // and text are blanked.
                            session.setSavedAddressId("");
                            session.setSavedAddressTitle("");
                            session.setSavedAddressText("");

                            // ✅ apply rush theme
                            ThemeHelper.applyTheme(SplashActivity.this, "Rush Theme");

                        }

                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }

                // Runs for every delivered response, whether it succeeded, failed or could not be
                // parsed, so a failed config save still lets the app move on.
                storeCheckDone = true;
                navigateToMain();
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Cancellation only comes from onDestroy. Skipping navigation then keeps a
                // destroyed activity from starting MainActivity.
                if (!call.isCanceled()) {
                    storeCheckDone = true;
                    navigateToMain();
                }
            }
        });
    }

    /**
     * A server call is made only when the active delivery mode equals "home_delivery" and the
     * session type equals "ecom", both ignoring case. Every other branch, including null values,
     * ends the check at once. For example, the reply
     * {"change_rush_store":"1","rushSubStoreDetails":{...}} chains into setSubStoreConfig, while
     * {"change_rush_store":"0"} navigates.
     */
    private void checkRushStore() {

        if (session.getActiveDeliveryMode() != null) {

            if (session.getActiveDeliveryMode().equalsIgnoreCase("home_delivery")) {

                if (session.getSessionType() != null) {

                    if (session.getSessionType().equalsIgnoreCase("ecom")) {

                        LinkedHashMap<String, String> map = new LinkedHashMap<>();

                        // The store id is sent as saved, without the "1" fallback that
                        // setSubStoreConfig applies.
                        map.put("store", session.getStoreId());

                        if (session.isStoreSelected()) {
                            map.put("customer_id", session.getCustomerId());
                        } else {
                            map.put("customer_id", "");
                        }

                        map.put("substore_id", session.getActiveStoreId());
                        map.put("area", session.getActiveAreaName());
                        map.put("store_type", session.getSessionType());

                        rushStoreCall = ApiClients.getMobileClient()
                                .create(ApiService.class).verifyAreaInRush(map);

                        rushStoreCall.enqueue(new Callback<JsonObject>() {

                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                                if (response.isSuccessful()) {

                                    try {

                                        Gson gson = new Gson();
                                        String jsonInString = gson.toJson(response.body());
                                        JSONObject jsonObject = new JSONObject(jsonInString);

                                        if (jsonObject.has("change_rush_store")) {

                                            if (jsonObject.getString("change_rush_store").equalsIgnoreCase("1")) {

                                                if (jsonObject.has("rushSubStoreDetails")) {

                                                    JSONObject subStoreJsonObject = jsonObject.getJSONObject("rushSubStoreDetails");
                                                    String area = subStoreJsonObject.getString("area");
                                                    String governorate = subStoreJsonObject.getString("governorate");
                                                    String area_ar = subStoreJsonObject.getString("area_ar");
                                                    String governorate_ar = subStoreJsonObject.getString("governorate_ar");
                                                    String substoreId = subStoreJsonObject.getString("id");

                                                    // storeCheckDone is not set on this path, because
                                                    // setSubStoreConfig's callbacks set it when they
                                                    // finish.
                                                    setSubStoreConfig(session.getActiveDeliveryMode(),
                                                                      governorate,
                                                                      area,
                                                                      substoreId,
                                                                      area_ar,
                                                                      governorate_ar);

                                                } else {
                                                    storeCheckDone = true;
                                                    navigateToMain();
                                                }

                                            } else {
                                                storeCheckDone = true;
                                                navigateToMain();
                                            }

                                        } else {
                                            storeCheckDone = true;
                                            navigateToMain();
                                        }

                                    } catch (Exception e) {
                                        ErrorReporter.logException(e);
                                        storeCheckDone = true;
                                        navigateToMain();
                                    }

                                } else {
                                    storeCheckDone = true;
                                    navigateToMain();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (!call.isCanceled()) {
                                    storeCheckDone = true;
                                    navigateToMain();
                                }
                            }
                        });

                    } else {
                        storeCheckDone = true;
                        navigateToMain();
                    }

                } else {
                    storeCheckDone = true;
                    navigateToMain();
                }

            } else {
                storeCheckDone = true;
                navigateToMain();
            }

        } else {
            storeCheckDone = true;
            navigateToMain();
        }
    }

    /**
     * Runs once, 3000 ms after onCreate. If the store check already finished, it navigates now.
     * Otherwise it leaves the move to the check's callback, which will now pass the
     * splashDelayElapsed test.
     */
    private void onDelayElapsed() {
        splashDelayElapsed = true;
        if (storeCheckDone) navigateToMain();
    }

    /**
     * Wraps the base context with the saved language before any resources are resolved.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(
                LocaleHelper.applySavedLanguage(base)
        );
    }

    /**
     * Removing the pending runnable keeps splashDelayElapsed false. Any store-check callback that
     * arrives later therefore returns early from navigateToMain instead of opening MainActivity.
     */
    @Override
    public void onBackPressed() {
        if (handler != null) handler.removeCallbacks(delayRunnable);
        super.onBackPressed();
    }

    /**
     * The order matters. Session defaults and the locale come before setContentView so the layout
     * inflates in the right language. The handler exists before any path can call navigateToMain,
     * and the delay is posted last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            getIntent().getStringExtra("StoreID");

            session = new SessionPreferences(SplashActivity.this);
            cartRepository = new CartRepository(SplashActivity.this);

            // Only an empty-string language resets to English and store "1" and pushes those
            // values into AppConstants and StoreSettings. A null language skips this block.
            if (session.getLanguage() != null && session.getLanguage().equals("")) {
                session.saveLanguage("en");
                session.saveStoreId("1");
                AppConstants.language = "en";
                AppConstants.storeId  = "1";
                StoreSettings.getInstance().setLanguage("en");
                StoreSettings.getInstance().setStoreId("1");
            }

            // A missing store id is derived from the language: "ar" gives store "2", any other
            // saved language gives "1", and no language at all saves "en" and "1".
            if (session.getStoreId() == null || TextUtils.isEmpty(session.getStoreId())) {

                if (session.getLanguage() != null && !TextUtils.isEmpty(session.getLanguage())) {
                    if (session.getLanguage().equalsIgnoreCase("ar"))
                        session.saveStoreId("2");
                    else
                        session.saveStoreId("1");
                } else {
                    session.saveLanguage("en");
                    session.saveStoreId("1");
                }
            }

            // Any language other than "ar", including null, sets the locale to English.
            if (session.getLanguage() != null && session.getLanguage().equalsIgnoreCase("ar")) {
                LocaleHelper.setLanguage(this, "ar");
            } else {
                LocaleHelper.setLanguage(this, "en");
            }

            setContentView(R.layout.activity_splash);

            AppConstants.currency = new CountryConfig(SplashActivity.this).getCurrencyCode();

            getIntent().getAction();
            getIntent().getDataString();
            // Passes the launch intent's data URI to Adjust for deep-link attribution.
            Adjust.appWillOpenUrl(getIntent().getData(), this.getApplicationContext());

            handler = new Handler(Looper.getMainLooper());

            networkChecker = new NetworkChecker(getApplicationContext());

            if (networkChecker.isConnected()) {

                checkRushStore();

                // A push token is fetched only when no registration marker is stored, tagged with
                // the customer id when one exists and with an empty string otherwise.
                if (session.getRegisterPush() == null || TextUtils.isEmpty(session.getRegisterPush())) {
                    pushRegistrar = new PushRegistrar(SplashActivity.this);
                    if (session.getCustomerId() != null && !TextUtils.isEmpty(session.getCustomerId())) {
                        pushRegistrar.fetchToken(session.getCustomerId());
                    } else {
                        pushRegistrar.fetchToken("");
                    }
                }

            } else {
                // Offline, the check counts as done at once, so the splash simply waits for the
                // delay and then navigates.
                storeCheckDone = true;
                navigateToMain();
            }

            // Google Analytics tracker from the application object, with exception reporting and
            // automatic activity tracking on. It sends one screen-view hit.
            Tracker t = ((AppController) getApplication()).getTracker();
            t.enableExceptionReporting(true);
            t.enableAutoActivityTracking(true);
            t.send(new HitBuilders.ScreenViewBuilder().build());

            delayRunnable = this::onDelayElapsed;
            handler.postDelayed(delayRunnable, 3000);

        } catch (Exception e) {
            // Exceptions anywhere in setup are logged instead of crashing the activity.
            ErrorReporter.logException(e);
        }
    }

    /**
     * Stops the in-flight calls and the push registration. The cancelled calls' onFailure handlers
     * see isCanceled and do not navigate.
     */
    @Override
    protected void onDestroy() {
        if (storeCall != null) storeCall.cancel();
        if (rushStoreCall != null) rushStoreCall.cancel();
        if (subStoreConfigCall != null) subStoreConfigCall.cancel();
        if (pushRegistrar != null) pushRegistrar.cancelRegistration();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Adjust.appWillOpenUrl(getIntent().getData(), this.getApplicationContext());
    }

    /**
     * Logs the splash screen view only when a country is saved. Errors are logged, and
     * super.onResume still runs afterwards.
     */
    @Override
    protected void onResume() {
        try {
            if (!TextUtils.isEmpty(session.getCountry())) {
                new AnalyticsTracker(SplashActivity.this).logScreenViewAsync("Splash Screen", SplashActivity.class.getSimpleName());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }
}
