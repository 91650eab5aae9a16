/*
 * Builds the parameter map for an autocomplete request from the session and app info, sends it,
 * and passes the parsed reply or an error message to the listener. The pending call is kept in a
 * field so cancelSearch can abort it. Each search replaces that field, so only the most recent
 * call can be cancelled. A cancelled call that ends in onFailure produces neither a callback nor a
 * tracking event.
 */
package app.cart.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.autocomplete_model.AutocompleteResponse;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;

import java.io.IOException;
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

/**
 * Requests autocomplete suggestions for a search keyword.
 */

public class AutocompleteSearch {

    private final Context context;
    /**
     * Most recent call started by search; null until the first search, which is why cancelSearch
     * checks it.
     */
    private Call<AutocompleteResponse> call;
    private final AutocompleteListener listener;
    private AnalyticsTracker tracker;
    private SessionPreferences session;

    public interface AutocompleteListener {
        void onSuccess(AutocompleteResponse response);
        void onError(String errorMessage);
    }

    public AutocompleteSearch(Context context, AutocompleteListener listener) {
        this.context = context;
        this.listener = listener;
        this.session = new SessionPreferences(context);
        this.tracker = new AnalyticsTracker(context);
    }

    public void cancelSearch() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Every key is always present: store falls back to "1", and customer_id, store_type and
     * substoreId fall back to empty strings when the session value is null or empty. version is
     * the Base64 form of the app info JSON, rebuilt on each call. LinkedHashMap keeps the
     * parameters in insertion order.
     */
    public void search(String constant) {
        String version = Base64Util.encode(AppVersionProvider.buildAppInfoJson(context));
        String storeid = session.getStoreId();
        String currency = AppConstants.currency;

        AbstractMap<String, String> autocompleteMaps = new LinkedHashMap<>();

        if (storeid != null && !TextUtils.isEmpty(storeid)) {
            autocompleteMaps.put("store", storeid);
        } else {
            autocompleteMaps.put("store", "1");
        }

        if (session.getCustomerId() != null && !TextUtils.isEmpty(session.getCustomerId())) {
            autocompleteMaps.put("customer_id", session.getCustomerId());
        } else {
            autocompleteMaps.put("customer_id", "");
        }

        autocompleteMaps.put("currency", currency);
        autocompleteMaps.put("searchtext", constant);
        autocompleteMaps.put("version", version);

        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            autocompleteMaps.put("store_type", session.getSessionType());
        } else {
            autocompleteMaps.put("store_type", "");
        }

        if (session.getActiveStoreId() != null && !TextUtils.isEmpty(session.getActiveStoreId())) {
            autocompleteMaps.put("substoreId", session.getActiveStoreId());
        } else {
            autocompleteMaps.put("substoreId", "");
        }

        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
        // Assigned before enqueue, so a cancelSearch right after search reaches this call.
        call = apiService.getMobileAutocomplete("autocomplete", autocompleteMaps);

        call.enqueue(new Callback<AutocompleteResponse>() {
            @Override
            public void onResponse(@NonNull Call<AutocompleteResponse> call,
                          @NonNull Response<AutocompleteResponse> response) {
                // A non-2xx reply is reported without the tracking done in onFailure.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                   listener.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AutocompleteResponse> call,
                          @NonNull Throwable t) {
                // A cancelled call is ignored entirely, so cancelling an earlier search reports no
                // error. For other failures, an IOException gets the check-internet message and
                // anything else gets the generic one.
                if (!call.isCanceled()) {
                    try {
                        tracker.trackSomethingWentWrong("Search Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    if (t instanceof IOException) {
                        listener.onError(context.getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        listener.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }
}
