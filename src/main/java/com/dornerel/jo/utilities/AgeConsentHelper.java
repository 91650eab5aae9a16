package com.dornerel.jo.utilities;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.util.Map;

import app.network.ApiClients;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tells the server that the customer has answered the age consent prompt. The screens go on at
 * once; the answer is not waited for, and a failed call is only logged.
 */
public class AgeConsentHelper {

    /**
     * Posts the given parameters (store, customer and the consent flag) to the age consent call.
     */
    public static void submitAgeConsent(Map<String, String> params) {
        // Catches only what is thrown while building and enqueuing; failures of the call itself
        // arrive in onFailure.
        try {
            // A new service instance per call; the answer is not waited for.
            ApiClients.getMobileClient().create(ApiService.class).setAgeConsent(params)
                    .enqueue(new Callback<JsonObject>() {
                        // The reply is ignored whatever its status code.
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        }
                    });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }
}
