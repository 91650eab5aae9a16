/*
 * Sends one add-to-cart request and turns its JSON reply into a saved cart item state, analytics
 * events and a callback to the caller. On a 2xx reply the callback first stores the item through
 * saveCartItem. Only when the reply's status is "1" does it then compute a rounded discount, read
 * the optional itemResponseSummary fields and report them to the trackers. onSuccess is posted on
 * the main looper after retryDelayMillis, while onError is called directly from the network
 * callback. Errors inside parsing or tracking are logged and never stop onSuccess from being
 * posted.
 */
package app.cart.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.application_controller.AppController;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.analytics4.AnalyticsTracker;
import app.data.CartRepository;
import app.store.CartItemState;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddToCartManager {

    private final Context context;
    private final AnalyticsTracker tracker;
    private SessionPreferences session;
    private final String currency;
    private final FirebaseAnalytics firebaseAnalytics;
    private final AddToCartListener listener;
    private final CartRepository cartRepository;
    /**
     * Bound to the main looper, so the delayed onSuccess runs on the UI thread.
     */
    private final Handler handler;
    /**
     * Delay in milliseconds between a 2xx reply and the posted onSuccess call. It is
     * package-private, so code in this package can change it before calling addToCart.
     */
    int retryDelayMillis =300;
    /**
     * Both methods get back the categoryName passed to addToCart, so one listener can tell
     * requests apart. onSuccess gets the raw body, which may carry a status other than "1".
     */
    public interface AddToCartListener {
        void onSuccess(JsonObject response, String categoryName);
        void onError(String message, String categoryName);
    }

    public AddToCartManager(Context context, AddToCartListener listener) {
        this.context = context;
        this.session = new SessionPreferences(context);
        this.listener = listener;
        this.tracker = new AnalyticsTracker(context);
        this.session.getStoreId();
        this.currency = AppConstants.currency;
        this.session = new SessionPreferences(context);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        cartRepository = new CartRepository(context);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Percentage of the price saved by the special price. For price 200 and special price 150 this
     * is (1 - 0.75) * 100 = 25. A special price above the price gives a negative result.
     */
    private double calculateDiscountPercent(double specialPrice, double price) {
        return (1 - (specialPrice / price)) * 100;
    }

    /**
     * Sends one Google Analytics event with the category name, a fixed action and a fixed label.
     * The application context must be an AppController, or the cast throws.
     */
    private void sendAddToCartEvent(String productId, String categoryName,
                                    String productName, String screenName) {
        AppController application = (AppController) context.getApplicationContext();
        Tracker gTracker = application.getTracker();

        gTracker.send(new HitBuilders.EventBuilder()
                .setCategory(categoryName)
                .setAction("ButtonPressed")
                .setLabel("Add to cart")
                .build());
    }

    /**
     * Saves the cart item state from a response whose status is 1
     */
    private void saveCartItem(JsonObject response, String productId) {
        // Round-trips the Gson tree through a string into org.json so getString can be used. A
        // null response becomes "null", which fails to parse. A missing product_id, itemCount or
        // quote_item_id makes getString throw. Both are logged, and nothing is saved.
        try {
            Gson gson = new Gson();

            String jsonResponse = gson.toJson(response);
            JSONObject jsonObject = new JSONObject(jsonResponse);
            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                CartItemState cartItemState = new CartItemState(jsonObject.getString("product_id"),
                        jsonObject.getString("itemCount"), jsonObject.getString("quote_item_id"),
                        session.getSessionType(), session.getCountry());
                cartRepository.save(cartItemState);
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Add item to cart with given request data
     */
    public void addToCart(String requestData,String productId,String categoryName,
                          String productName,String screenName,String basePrice,
                          String brand,String sku,String category,String listName,
                          String productCardAttr,String discountPrice,String listCount,
                          String multiSessionActive) {

        // The body has a single field, reqData, holding the caller's prebuilt request string
        // unchanged.
        Map<String, String> params = new LinkedHashMap<>();
        params.clear();
        params.put("reqData", requestData);

        ApiService apiService = ApiClients.getMobileClientAlt().create(ApiService.class);
        Call<JsonObject> call = apiService.addCartItem(params);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call,
                          @NonNull Response<JsonObject> response) {

                // Any non-2xx status skips parsing and goes straight to onError with the generic
                // retry message.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    try {
                        String jsonResponse = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        // A body without a status key throws here and jumps to the outer catch,
                        // which skips saving and tracking. onSuccess is still posted.
                        String jsonString = jsonObject.getString("status");

                        // Save the cart item state
                        try {
                            // Runs before the status check. saveCartItem applies its own status
                            // "1" check.
                            saveCartItem(response.body(), productId);
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        // Any other status skips all tracking yet still reaches onSuccess.
                        if (jsonString.equalsIgnoreCase("1")) {

                            // Calculate discount
                            String discount_medium = "";
                            // discount_medium stays empty unless discountPrice is a positive
                            // number. For example, basePrice "200" and discountPrice "150" give
                            // 25.0, formatted as "25". A non-numeric price throws
                            // NumberFormatException and skips the remaining tracking.
                            if (!TextUtils.isEmpty(discountPrice) && Double.parseDouble(discountPrice) > 0) {
                                double price = Double.parseDouble(basePrice);
                                double salePrice = Double.parseDouble(discountPrice);
                                double discountValue = calculateDiscountPercent(salePrice, price);
                                discount_medium = String.format(Locale.US, "%d", Math.round(discountValue));
                            }

                            boolean itemInBag = false;
                            // True only when itemCount is above 1, so "1" gives false and "3"
                            // gives true.
                            if (jsonObject.has("itemCount")) {
                                itemInBag = Integer.parseInt(jsonObject.getString("itemCount")) > 1;
                            }

                            // Each summary value stays empty unless itemResponseSummary contains
                            // that key.
                            String itemBasePrice = "", itemBaseTotal = "", itemQuantity = "";
                            String itemInventoryId = "", itemInventoryPrice = "", itemInventorySpecialPrice = "";

                            if (jsonObject.has("itemResponseSummary")) {
                                JSONObject resSummary = jsonObject.getJSONObject("itemResponseSummary");
                                if (resSummary.has("itemBasePrice"))
                                    itemBasePrice = resSummary.getString("itemBasePrice");
                                if (resSummary.has("itemBaseTotal"))
                                    itemBaseTotal = resSummary.getString("itemBaseTotal");
                                if (resSummary.has("itemQuantity"))
                                    itemQuantity = resSummary.getString("itemQuantity");
                                if (resSummary.has("itemInventoryId"))
                                    itemInventoryId = resSummary.getString("itemInventoryId");
                                if (resSummary.has("itemInventoryPrice"))
                                    itemInventoryPrice = resSummary.getString("itemInventoryPrice");
                                if (resSummary.has("itemInventorySpecialPrice"))
                                    itemInventorySpecialPrice = resSummary.getString("itemInventorySpecialPrice");
                            }

                            tracker.submitAddToCart(productId, productName, basePrice,
                                    call.request().url().toString(),
                                    brand, discount_medium, category,
                                    listName, productCardAttr, discountPrice, listCount,
                                    multiSessionActive, itemInBag, itemBasePrice, itemBaseTotal,
                                    itemQuantity, itemInventoryId, itemInventoryPrice,
                                    itemInventorySpecialPrice);

                            sendAddToCartEvent(productId, categoryName, productName, screenName);

                            // Reports to a second tracker with mostly fixed arguments and the
                            // current time in milliseconds as a string.
                            tracker.trackUnbxdAddToCart(false, categoryName, "", "1",
                                    "", "", "", "", "", "", "https%3A%2F%2Fwww.shop.example",
                                    "", "", "", "cart", String.valueOf(System.currentTimeMillis()));
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // Outside the try block, so this runs for every 2xx reply even when parsing or
                    // tracking threw.
                    handler.postDelayed(() -> {
                        listener.onSuccess(response.body(), categoryName);
                    },retryDelayMillis);
                } else {
                    listener.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again), categoryName);

                    tracker.trackSomethingWentWrong("Add To Cart");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                try {
                    // A cancelled call gets no listener callback, though the failure is still
                    // tracked below. An IOException, such as a lost connection, gets the
                    // check-internet message, and any other throwable gets the generic one.
                    if (context != null && !call.isCanceled()) {
                        if (t instanceof IOException) {
                            listener.onError(context.getResources().getString(R.string.something_went_wrong_check_internet), categoryName);

                        } else {
                            listener.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again), categoryName);

                        }
                    }
                    tracker.trackSomethingWentWrong("Add To Cart");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        });
    }
}
