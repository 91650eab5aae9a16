/*
 * Builds the campaign query from the session, sends it through Retrofit without blocking, and
 * turns each outcome into exactly one listener call, apart from a retry. The reply is converted
 * from Gson's tree into an org.json object before it is read. The only shared state is the call
 * field, which each load replaces, so cancel() reaches only the most recent request.
 */
package controllers;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCategoryModel;
import com.dornerel.jo.utilities.ErrorReporter;

import java.io.IOException;
import java.util.LinkedHashMap;

import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the partner campaigns of one loyalty partner category, with the member's tier, and hands
 * the reply to a PartnerListener. A reply with code "200" carries a refreshed token: it is stored
 * and the request sent again; any other code ends the session through logout().
 */
public class PartnerController {

    public interface PartnerListener {
        /**
         * @param message text to show
         * @param isNetworkError true when the request did not reach the server
         */
        void onError(String message, boolean isNetworkError);

        void onSuccess(JSONObject response, QuanodexPartnerCategoryModel category);

        void logout();
    }

    private final Activity activity;
    private final PartnerListener listener;
    private final SessionPreferences session;
    /**
     * The latest request only. A token retry overwrites it too, so cancel() stops the retry.
     */
    private Call<JsonObject> call;

    public PartnerController(Activity activity, PartnerListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.session = new SessionPreferences(activity);
    }

    public void loadCategory(QuanodexPartnerCategoryModel category) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Falls back to store "1" when no store id is saved.
        params.put("store", !TextUtils.isEmpty(session.getStoreId()) ? session.getStoreId() : "1");
        params.put("customerId", session.getCustomerId());
        // Sent empty when there is no sub-store login or it has no loyalty card.
        params.put("quanodexNumber", session.getLoginSubStore() != null
                && session.getLoginSubStore().getLoyaltycard() != null
                ? session.getLoginSubStore().getLoyaltycard() : "");
        // A null category sends an empty categoryId rather than failing.
        params.put("categoryId", category != null ? category.getId() : "");
        call = ApiClients.getQuanodexClient().create(ApiService.class)
                .getQuanodexPartnerCampaigns("Bearer " + session.getAccessToken(), params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // An HTTP error status or an empty body is reported as a server-side failure, not
                // a network one.
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onError(activity.getString(R.string.something_went_wrong_please_try_again), false);
                    return;
                }
                try {
                    // A round trip through JSON text gives the org.json object that onSuccess
                    // passes on.
                    JSONObject data = new JSONObject(new Gson().toJson(response.body()));
                    String code = data.optString("code");
                    // optString returns "" when "code" is absent; only such replies count as
                    // campaign data.
                    if (!TextUtils.isEmpty(code)) {
                        if (code.equalsIgnoreCase("200")) {
                            // The token is stored only when one is sent; the request is repeated
                            // either way, using whatever token the session now holds.
                            if (!TextUtils.isEmpty(data.optString("token")))
                                session.setAuthToken(data.optString("token"));
                            loadCategory(category);
                        } else {
                            listener.logout();
                        }
                        // A reply with a code never reaches onSuccess.
                        return;
                    }
                    listener.onSuccess(data, category);
                } catch (Exception e) {
                    // A JSON parsing failure is logged and then shown as the generic error.
                    ErrorReporter.logException(e);
                    listener.onError(activity.getString(R.string.something_went_wrong_please_try_again), false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A call cancelled by cancel() reports nothing.
                if (call.isCanceled()) return;
                // An IOException means the request did not reach the server, for example with no
                // connection or a timeout, so isNetworkError is true.
                if (t instanceof IOException)
                    listener.onError(activity.getString(R.string.no_internet_connection_found), true);
                else
                    listener.onError(activity.getString(R.string.something_went_wrong_please_try_again), false);
            }
        });
    }

    /**
     * A cancelled call ends in onFailure, which returns early, so the listener hears nothing.
     */
    public void cancel() {
        if (call != null) call.cancel();
    }
}
