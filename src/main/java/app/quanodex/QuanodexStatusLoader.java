package app.quanodex;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;

import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the member's loyalty home details (loyalty status, coins, tier, cms ids)
 * and hands the reply to a QuanodexStatusCallback. The loyalty home, the send-coins screen and
 * MainActivity read the reply themselves, including its token-refresh "code".
 */
public class QuanodexStatusLoader {

    public interface QuanodexStatusCallback {
        void onSuccess(JsonObject response);

        /** The server answered with an error status or an unreadable body. */
        void onError(String error);

        /** The request did not reach the server. */
        void onNetworkError(String error);
    }

    private final Activity activity;
    private final QuanodexStatusCallback callback;
    /**
     * Only the newest call is kept, so cancel() stops the last loadStatus and cannot reach earlier
     * ones.
     */
    private Call<JsonObject> call;

    public QuanodexStatusLoader(Activity activity, QuanodexStatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadStatus(LinkedHashMap<String, String> params) {
        // The access token is read from the session on every call, so a refreshed token is picked
        // up.
        call = ApiClients.getQuanodexClient().create(ApiService.class)
                .getQuanodexHomeDetails("Bearer " + new SessionPreferences(activity).getAccessToken(), params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A successful status with an empty body still counts as an error. message() is
                // the HTTP reason text.
                if (response.isSuccessful() && response.body() != null)
                    callback.onSuccess(response.body());
                else
                    callback.onError(response.message());
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A call cancelled by cancel() reports nothing.
                if (call.isCanceled()) return;
                // An IOException means the connection failed. Any other throwable, such as a body
                // that cannot be converted, goes to onError.
                if (t instanceof IOException)
                    callback.onNetworkError(t.getMessage());
                else
                    callback.onError(t.getMessage());
            }
        });
    }

    public void cancel() {
        if (call != null) call.cancel();
    }
}
