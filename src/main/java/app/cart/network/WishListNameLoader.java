/*
 * Fetches the wishlist names of a given customer and passes the parsed reply, or an error message,
 * to the listener. The request combines the caller's customer id with the store and store type
 * from the session and a Base64-encoded app info string. Non-2xx replies and transport failures
 * are both tracked as a "Wishlist Screen" error. Failures are split by type so that a lost
 * connection gets a no-internet message.
 */
package app.cart.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.wishlist_name_model.WishListNameResponse;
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

public class WishListNameLoader {

    private final Context context;
    private final WishListNameListener listener;
    private final SessionPreferences session;
    private AnalyticsTracker tracker;

    public interface WishListNameListener {
        void onSuccess(WishListNameResponse response);
        void onError(String errorMessage);
    }

    public WishListNameLoader(Context context, WishListNameListener listener) {
        this.context = context;
        this.listener = listener;
        String currency = AppConstants.currency;
        this.session = new SessionPreferences(context);
        this.tracker = new AnalyticsTracker(context);
    }

    /**
     * customerId goes into the map exactly as given. In contrast, store falls back to "1" and
     * store_type to "" when the session value is null or empty. version is the Base64 form of the
     * app info JSON, rebuilt per call.
     */
    public void loadWishListNames(String customerId) {
        String version = Base64Util.encode(AppVersionProvider.buildAppInfoJson(context));

        AbstractMap<String, String> wishListDataMaps = new LinkedHashMap<>();

        String storeId = session.getStoreId();
        if (storeId != null && !TextUtils.isEmpty(storeId)) {
            wishListDataMaps.put("store", storeId);
        } else {
            wishListDataMaps.put("store", "1");
        }

        wishListDataMaps.put("customer_id", customerId);
        wishListDataMaps.put("version", version);

        String sessionType = session.getSessionType();
        if (sessionType != null && !TextUtils.isEmpty(sessionType)) {
            wishListDataMaps.put("store_type", sessionType);
        } else {
            wishListDataMaps.put("store_type", "");
        }

        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);
        Call<WishListNameResponse> call = apiService.getWishlists(wishListDataMaps);

        call.enqueue(new Callback<WishListNameResponse>() {
            @Override
            public void onResponse(@NonNull Call<WishListNameResponse> call,
                          @NonNull Response<WishListNameResponse> response) {
                if (response.isSuccessful()) {
                    // The parsed body is passed on as received.
                    listener.onSuccess(response.body());
                } else {
                    // The tracking call is wrapped so a tracking exception is logged and the
                    // listener is still told.
                    try {
                        tracker.trackSomethingWentWrong("Wishlist Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    listener.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<WishListNameResponse> call,
                          @NonNull Throwable t) {
                // Tracking runs before the listener for every failure, including a cancelled call,
                // since isCanceled is not checked.
                try {
                    tracker.trackSomethingWentWrong("Wishlist Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

                // An IOException, such as no connection or a timeout, gets the no-internet
                // message. Any other throwable gets the generic retry message.
                if (t instanceof IOException) {
                    listener.onError(context.getResources().getString(R.string.no_internet_connection_found));
                } else {
                    listener.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }
        });
    }
}
