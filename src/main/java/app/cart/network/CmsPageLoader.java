/*
 * Loads one CMS page by id through the getallcmsPages service and forwards the raw JSON body, or a
 * generic error message, to the listener. The parameters come from the session, with store
 * defaulting to "1" and customer_id to an empty string, plus the currency captured at
 * construction. A non-2xx reply and a transport failure are both tracked as a "Cms Screen" error
 * and reported with the same retry message.
 */
package app.cart.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import java.util.HashMap;
import java.util.Map;

import app.analytics4.AnalyticsTracker;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CmsPageLoader {

    private final Context context;
    private final SessionPreferences session;
    private final String currency;
    private CmsPageListener listener = null;
    private AnalyticsTracker tracker;

    public interface CmsPageListener {
        void onSuccess(JsonObject response);
        void onError(String errorMessage);
    }

    public CmsPageLoader(Context context, CmsPageListener listener) {
        this.context = context;
        this.session = new SessionPreferences(context);
        this.listener = listener;
        this.tracker = new AnalyticsTracker(context);
        // Captured once, so a later change to AppConstants.currency affects only loaders created
        // afterwards.
        this.currency = AppConstants.currency;
    }

    /**
     * pageId is sent as given. A HashMap gives the parameters no defined order.
     */
    public void loadPage(String pageId) {
        Map<String, String> params = new HashMap<>();
        params.clear();

        String storeId = session.getStoreId();
        if (storeId != null && !TextUtils.isEmpty(storeId)) {
            params.put("store", storeId);
        } else {
            params.put("store", "1");
        }

        String customerId = session.getCustomerId();
        if (customerId != null && !TextUtils.isEmpty(customerId)) {
            params.put("customer_id", customerId);
        } else {
            params.put("customer_id", "");
        }

        params.put("currency", currency);
        params.put("service", "getallcmsPages");
        params.put("pageId", pageId);

        ApiService apiService = ApiClients.getMobileClientAlt().create(ApiService.class);
        Call<JsonObject> call = apiService.getAllCmsPages(params);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call,
                          @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // The body is forwarded as received, without inspecting any status inside it.
                    listener.onSuccess(response.body());
                } else {
                    try {
                        tracker.trackSomethingWentWrong("Cms Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    listener.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call,
                          @NonNull Throwable t) {
                // Every failure, whether a lost connection, another error or a cancelled call, is
                // tracked and gets the same generic message.
                try {
                    tracker.trackSomethingWentWrong("Cms Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                listener.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again));
            }
        });
    }
}
