/*
 * Sends one add-to-cart request, stores the resulting cart item state and reports analytics, then
 * hands the caller's totalCount back through onSuccess. The callback always tries to save the item
 * and parse the body before it looks at the HTTP status. Tracking runs only when the body's status
 * is "1". After parsing, the callback chooses between onSuccess, posted on the main looper after
 * retryDelayMillis, and onError, called at once. A transport failure is tracked and reported with
 * an empty message.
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

/**
 * Same flow as AddToCartManager, but it reports totalCount back. Non-2xx responses are reported
 * through onError.
 */
public class AddToCartWithQuantity {

    private final Context context;
    private final AnalyticsTracker tracker;
    private SessionPreferences session;
    private final String currency;
    private final FirebaseAnalytics firebaseAnalytics;
    private final QuantityAddToCartListener listener;
    private final CartRepository cartRepository;
    /**
     * Main-looper handler, so the delayed onSuccess runs on the UI thread.
     */
    private final Handler handler;
    /**
     * Delay in milliseconds before onSuccess is posted. It is package-private and 300 by default.
     */
    int retryDelayMillis =300;
    /**
     * The totalCount given to onSuccess is not read from the reply; it is the value passed into
     * addToCart, returned unchanged. The message given to onError can be an empty string.
     */
    public interface QuantityAddToCartListener {
        void onSuccess(JsonObject response, int totalCount);
        void onError(String errorMessage);
    }

    public AddToCartWithQuantity(Context context, QuantityAddToCartListener listener) {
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
     * For price 80 and special price 60 this gives (1 - 0.75) * 100 = 25 percent off.
     */
    private double calculateDiscountPercent(double specialPrice, double price) {
        return (1 - (specialPrice / price)) * 100;
    }

    /**
     * Sends one Google Analytics event with the category name and a fixed action and label. The
     * cast requires the application to be an AppController.
     */
    private void sendAddToCartEvent(String productId, String categoryName, String productName, String screenName) {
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
        // Converts the Gson tree to org.json text. A null response becomes "null", and a missing
        // key makes getString throw. Both are logged, and nothing is saved.
        try {
            Gson gson = new Gson();
            String jsonResponse = gson.toJson(response);
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // Only a reply with status "1" is stored.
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
     * requestData is sent as the single reqData field. The product, price and list arguments feed
     * the analytics calls, and totalCount is passed on to onSuccess.
     */
    public void addToCart(String requestData, String productId, String categoryName,
                          String productName, String screenName,
                          String basePrice, String brand,  int totalCount,
                          String sku,  String category,
                          String listName, String productCardAttr,
                          String discountPrice, String listCount) {

        Map<String, String> params = new LinkedHashMap<>();
        params.clear();
        params.put("reqData", requestData);

        ApiService apiService = ApiClients.getMobileClientAlt().create(ApiService.class);
        Call<JsonObject> call = apiService.addCartItem(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx response has no body: the save and parse below fail and are logged,
                // and onError reports it at the end.
                Gson gsonCovert = new Gson();
                try {
                    // Save the cart item state
                    try {
                        // Runs before the status is read. saveCartItem re-checks the status
                        // itself.
                        saveCartItem(response.body(), productId);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    String jsonResponse = gsonCovert.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // A missing status key throws here and skips all tracking. The HTTP-status
                    // branch below still runs.
                    String jsonString = jsonObject.getString("status");
                    if (jsonString.equalsIgnoreCase("1")) {

                        boolean itemIsInBag1 = false;

                        if (jsonObject.has("itemCount")) {
                            // True only when itemCount exceeds 1: "1" gives false, "2" gives true.
                            itemIsInBag1 = Integer.parseInt(jsonObject.getString("itemCount")) > 1;
                        }

                        String itemBasePrice = "", itemBaseTotal = "", itemQuantity = "";
                        String itemInventoryId = "", itemInventoryPrice = "", itemInventorySpecialPrice = "";

                        // Each summary value stays empty unless itemResponseSummary has that key.
                        if (jsonObject.has("itemResponseSummary")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("itemResponseSummary");
                            if (jsonObject1.has("itemBasePrice"))
                                itemBasePrice = jsonObject1.getString("itemBasePrice");
                            if (jsonObject1.has("itemBaseTotal"))
                                itemBaseTotal = jsonObject1.getString("itemBaseTotal");
                            if (jsonObject1.has("itemQuantity"))
                                itemQuantity = jsonObject1.getString("itemQuantity");
                            if (jsonObject1.has("itemInventoryId"))
                                itemInventoryId = jsonObject1.getString("itemInventoryId");
                            if (jsonObject1.has("itemInventoryPrice"))
                                itemInventoryPrice = jsonObject1.getString("itemInventoryPrice");
                            if (jsonObject1.has("itemInventorySpecialPrice"))
                                itemInventorySpecialPrice = jsonObject1.getString("itemInventorySpecialPrice");
                        }

                        String discount_medium = "";
                        // Empty unless discountPrice is positive. For example, basePrice "120" and
                        // discountPrice "90" give 25.0, written as "25". A non-numeric price
                        // throws and skips the tracking calls below.
                        if (!TextUtils.isEmpty(discountPrice) && Double.parseDouble(discountPrice) > 0) {
                            double price11 = Double.parseDouble(basePrice);
                            double salePrice = Double.parseDouble(discountPrice);
                            double discountPercentage1 = calculateDiscountPercent(salePrice, price11);
                            discount_medium = String.format(Locale.US, "%d", Math.round(discountPercentage1));
                        }

                        // Reports the add-to-cart with the URL of the executed request and whether
                        // more than one unit is in the bag.
                        tracker.submitAddToCart(productId, productName, basePrice,
                                call.request().url().toString(), brand, discount_medium, category,
                                listName, productCardAttr, discountPrice, listCount, categoryName,
                                itemIsInBag1, itemBasePrice, itemBaseTotal, itemQuantity,
                                itemInventoryId, itemInventoryPrice, itemInventorySpecialPrice);

                        sendAddToCartEvent(productId, categoryName, productName, screenName);

                        // Second tracker, with mostly fixed arguments and the current time in
                        // milliseconds as a string.
                        tracker.trackUnbxdAddToCart(false, categoryName, "",
                                "1", "", "", "", "", "",
                                "", "https%3A%2F%2Fwww.shop.example",
                                "", "", "", "cart", String.valueOf(System.currentTimeMillis()));

                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // Reached even after a parse exception, so callers of a 2xx response get onSuccess
                // with a possibly null body. Non-2xx responses are reported through onError instead.
                if (response.isSuccessful()) {
                    handler.postDelayed(()->{
                        listener.onSuccess(response.body(), totalCount);
                    },retryDelayMillis);
                } else {
                    // Called immediately, without the handler delay used for onSuccess.
                    listener.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                try {
                    // Tracking runs first; a tracking exception is logged so the listener is still
                    // reached.
                    tracker.trackSomethingWentWrong("Add To Cart");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // Every failure, including a cancelled call, ends here with an empty message.
                listener.onError("");
            }
        });
    }
}
