/*
 * Asks the server to remove every item from the current cart and reports the result to a
 * CartUpdateCallback. The request is built from session preferences, with fallback values when
 * they are missing: store "1", and empty strings for customer, quote and store type. It also
 * carries the configured currency and a Base64-encoded app info JSON. A 2xx reply is tracked as a
 * cart deletion with the caller's counts and product ids. Any other reply, or a failure, is
 * tracked as an error and reported with a localized message.
 */
package app.cart.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import app.analytics4.AnalyticsTracker;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;
import app.session2.AppVersionProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartQuoteUpdater {
    private final Context context;
    private final CartUpdateCallback callback;
    /**
     * Copied from AppConstants.currency once, in the constructor, so a later reassignment of that
     * static field is not seen by this instance.
     */
    private final String currency ;
    private final SessionPreferences preferences ;
    private final AnalyticsTracker analytics ;



    public CartQuoteUpdater(Context context, CartUpdateCallback callback) {
        this.context = context;
        this.callback = callback;
        this.currency = AppConstants.currency;
        this.preferences = new SessionPreferences(context);
        this.analytics = new AnalyticsTracker(context);
    }

    public  void updateCart(int callCount,int itemCount,String productIds) {
        // The app info JSON is Base64-encoded, so it travels as a single plain parameter value.
        String version = Base64Util.encode(AppVersionProvider.buildAppInfoJson(context));

        AbstractMap<String, String> params = new LinkedHashMap<>();

        // Store ID
        if (preferences.getStoreId() != null && !TextUtils.isEmpty(preferences.getStoreId())) {
            // A missing or empty store id falls back to store "1".
            params.put("store", preferences.getStoreId());
        } else {
            params.put("store", "1");
        }

        // Customer ID
        if (preferences.getCustomerId() != null && !TextUtils.isEmpty(preferences.getCustomerId())) {
            params.put("customer_id", preferences.getCustomerId());
        } else {
            // Guests have no customer id, so the key is sent with an empty value rather than left
            // out.
            params.put("customer_id", "");
        }

        // Currency & version
        params.put("currency", currency);
        params.put("version", version);

        // Quote ID
        if (!preferences.isStoreSelected()) {
            // The current user id is sent as the quote id only while no store is selected. With a
            // store selected the quote id is always blank.
            if (preferences.getCurrentUserId() != null &&
                    !TextUtils.isEmpty(preferences.getCurrentUserId())) {
                params.put("quote_id", preferences.getCurrentUserId());
            } else {
                params.put("quote_id", "");
            }
        } else {
            params.put("quote_id", "");
        }

        // Store type
        if (preferences.getSessionType() != null &&
                !TextUtils.isEmpty(preferences.getSessionType())) {
            // The session type is sent as store_type, or an empty string when unset.
            params.put("store_type", preferences.getSessionType());
        } else {
            params.put("store_type", "");
        }

        // API call
        ApiClients.getMobileClient()
                .create(ApiService.class)
                .removeAllCartItems(params)
                .enqueue(new Callback<JsonObject>() {
                               @Override
                               public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                   try {
                                       analytics.trackSomethingWentWrong("Cart Screen");
                                   }catch (Exception ex)
                                   {
                                       ErrorReporter.logException(ex);
                                   }
                                   // Failure tracking is wrapped, so onError is always reached
                                   // with the localized message.
                                   callback.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again));
                               }

                               @Override
                               public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                                   if (response.isSuccessful()) {
                                       try {
                                           // The counts are converted to strings for the event. A
                                           // tracking error is logged and does not block
                                           // onSuccess.
                                           analytics.trackCartDeleted(String.valueOf(callCount), String.valueOf(itemCount), productIds);
                                       } catch (Exception ex) {
                                           ErrorReporter.logException(ex);
                                       }
                                       callback.onSuccess(response.body());
                                   } else {
                                       try {
                                           // Non-2xx replies are tracked under the same "Cart
                                           // Screen" label as transport failures, and both give
                                           // the caller the same message.
                                           analytics.trackSomethingWentWrong("Cart Screen");
                                       } catch (Exception ex) {
                                           ErrorReporter.logException(ex);
                                       }
                                       callback.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again));
                                   }
                               }

                           }
                );
    }

    /**
     * onSuccess receives the reply body of a 2xx response. onError receives a localized,
     * user-facing message.
     */
    public interface CartUpdateCallback {
        void onSuccess(JsonObject response);
        void onError(String errorMessage);
    }
}
