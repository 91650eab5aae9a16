/*
 * Registers this device for push notifications. fetchToken first checks Play Services and then
 * asks Firebase Messaging for a token asynchronously. On success, a non-empty token is passed to
 * Adjust, and registerPush posts store, token, customer, device id and fixed app fields. A
 * successful HTTP response saves a registered flag in session preferences. The latest request is
 * kept so cancelRegistration can cancel it.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.session.SessionPreferences;

import com.adjust.sdk.Adjust;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClients;
import app.network.ApiService;

public class PushRegistrar {

    private final Activity activity;
    private final SessionPreferences prefs;

    /**
     * Starts empty and is replaced by the Firebase result inside the token listener.
     */
    private String token = "";
    /**
     * Holds the most recent registration request; it stays null until registerPush first runs.
     */
    private Call<JsonObject> call;

    public PushRegistrar(Activity activity) {
        this.activity = activity;
        this.prefs = new SessionPreferences(activity);
    }

    @SuppressLint("HardwareIds")
    private String getAndroidId() {
        return Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    private void registerPush(String token, String customerId) {
        String storeId = prefs.getStoreId();
        String sid = AppConstants.sid;

        Map<String, String> map = new HashMap<>();
        // A missing or empty stored store id falls back to store "1".
        if (storeId == null || TextUtils.isEmpty(storeId)) {
            map.put("store", "1");
        } else {
            map.put("store", storeId);
        }
        // The token is sent as received, so an empty token is still registered.
        map.put("pushtoken", token);
        map.put("platform", "android");
        map.put("customer_id", customerId);
        map.put("deviceid", getAndroidId());
        map.put("appname", "shopapp");
        map.put("description", "registerpush");

        call = ApiClients.getMobileClient()
                .create(ApiService.class)
                .registerPush(map);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call,
                                   @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // Saving "1" marks the registration done; a failed or non-successful call
                        // leaves the preference untouched.
                        prefs.saveRegisterPush("1");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call,
                                  @NonNull Throwable t) {
                // Registration failures are ignored
            }
        });
    }

    private boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int result = api.isGooglePlayServicesAvailable(activity);
        // Any result other than SUCCESS returns false, so no token is fetched; a user-resolvable
        // error also shows the Play Services dialog with request code 2404.
        if (result != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(result)) {
                api.getErrorDialog(activity, result, 2404).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Cancel any in-flight registerPush API call.
     */
    public void cancelRegistration() {
        try {
            // Nothing is cancelled before the first registration, when call is still null.
            if (call != null) {
                call.cancel();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void fetchToken(String customerId) {
        try {
            if (checkPlayServices(activity)) {
                PushRegistrar registrar = this;
                FirebaseMessaging.getInstance()
                        .getToken()
                        .addOnCompleteListener(task -> {
                            // A failed token task ends silently with no registration attempt.
                            if (!task.isSuccessful()) return;
                            registrar.token = task.getResult();
                            // Adjust receives only a non-empty token, but registration below runs
                            // either way.
                            if (!TextUtils.isEmpty(token)) {
                                Adjust.setPushToken(token, activity);
                            }
                            registrar.registerPush(token, customerId);
                        });
            }
        } catch (Exception e) {
            // Only exceptions thrown while starting the request are caught here; the listener runs
            // later, outside this try.
            ErrorReporter.logException(e);
        }
    }
}
