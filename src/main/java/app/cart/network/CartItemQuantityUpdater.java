/*
 * Sends a remove or update request for one cart item and reports the result to a
 * CartItemQuantityCallback, echoing back the requested quantity and form-factor type. Once the
 * caller has been notified, syncCartItem saves or removes the local CartRepository entry according
 * to the reply's status. The reply is then parsed for the in-cart flag and item summary, and a
 * remove-from-cart analytics event is logged with a discount percentage derived from the caller's
 * prices. Transport failures produce a localized error message and skip the sync and analytics.
 */
package app.cart.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;

import java.util.LinkedHashMap;
import java.util.Locale;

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

public class CartItemQuantityUpdater {
    private final Context context;
    private final CartItemQuantityCallback callback;
    private final AnalyticsTracker analytics ;
    /**
     * Created per instance. It is written only from syncCartItem, after the caller has been
     * notified.
     */
    private CartRepository cartManager;
    public CartItemQuantityUpdater(Context context, CartItemQuantityCallback callback) {
        this.context = context;
        this.callback = callback;
        this.cartManager = new CartRepository(context);
        this. analytics = new AnalyticsTracker(context);
    }

    /**
     * Percentage off the base price, for example promo 60 and base 80 give (1 - 0.75) * 100 = 25.
     */
    private double discountPercent(double promo, double base) {
        return (1 - promo / base) * 100;
    }
    /**
     * Status "1" stores productId and pdp_qty with the current session type and country, status
     * "2" removes productId, and any other status changes nothing. A null body serializes to
     * "null" and is rejected by JSONObject, so nothing changes and the error is only logged.
     */
    private void syncCartItem(JsonObject response) {
        try {
            Gson gson = new Gson();
            String result = gson.toJson(response);
            JSONObject obj = new JSONObject(result);
            String status = obj.getString("status");

            if (status.equalsIgnoreCase("1")) {
                SessionPreferences pref = new SessionPreferences(context);

                CartItemState pdp = new CartItemState(
                        obj.getString("productId"),
                        obj.getString("pdp_qty"),
                        "",
                        pref.getSessionType(),
                        pref.getCountry()
                );
                cartManager.save(pdp);

            } else if (status.equalsIgnoreCase("2")) {
                cartManager.remove(obj.getString("productId"));
            }

        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * The quantity is not sent to the server. It is only passed back to onSuccess so the caller
     * knows which change the reply belongs to.
     */
    public void updateItemQuantity(String reqData, int quantity, String storeId, String itemName, String itemId,
                                   String basePrice, String category, String subCategory,
                                   String listName, String position, String source,
                                   String promoPrice, String variant, String dvformfactorType) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.clear();
        // The whole change is carried in reqData. The remaining arguments feed analytics and the
        // callback.
        params.put("reqData", reqData);

        ApiClients.getMobileClientAlt()
                .create(ApiService.class)
                .removeUpdateCartItem(params)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        try {
                            analytics.trackSomethingWentWrong("Remove Update Item Cart Count");
                        }catch (Exception ex)
                        {
                            ErrorReporter.logException(ex);
                        }
                        // The failure message comes from string resources, and dvformfactorType is
                        // echoed so the caller can tell which view made the request.
                        callback.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again), dvformfactorType);

                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // The caller is notified before syncCartItem updates CartRepository. Code
                        // in onSuccess therefore still sees the previous local cart state.
                        // Non-2xx responses are reported through onError instead.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body(), quantity, dvformfactorType);
                        } else {
                            callback.onError(context.getResources().getString(R.string.something_went_wrong_please_try_again), dvformfactorType);
                        }
                        // Runs for both successful and failed replies. An error reply usually has
                        // a null body, which is logged inside and leaves the repository unchanged.
                        syncCartItem(response.body());
                        // Summary values default to empty strings, so fields the reply lacks reach
                        // analytics as "".
                        String inventoryId = "", itemQuantity = "", itemBaseTotal = "", inventoryPrice = "", itemSpecialPrice = "", basePrice_AddedCartinfo = "";

                        boolean isProductinCart = false;
                        Gson gson = new Gson();
                        try {
                            String productresponse = gson.toJson(response.body());
                            JSONObject productsJsonObjects = new JSONObject(productresponse);
                            String status = productsJsonObjects.getString("status");

                            if (status.equalsIgnoreCase("1")) {
                                if (productsJsonObjects.has("pdp_qty")) {
                                    String cartQty = productsJsonObjects.getString("pdp_qty");
                                    int qty = Integer.parseInt(cartQty);
                                    // Only a positive quantity counts as in the cart, for example
                                    // "3" gives true and "0" gives false.
                                    isProductinCart = (qty != 0) && (qty > 0);
                                } else {
                                    isProductinCart = false;
                                }
                            } else if (status.equalsIgnoreCase("2")) { // Product removed
                                isProductinCart = false;
                            }

                            // Each field is copied only when present, so a partial summary still
                            // fills what it can.
                            if (productsJsonObjects.has("itemResponseSummary")) {
                                JSONObject addedcartitem = productsJsonObjects.getJSONObject("itemResponseSummary");

                                if (addedcartitem.has("itemBasePrice")) {
                                    basePrice_AddedCartinfo = addedcartitem.getString("itemBasePrice");
                                }
                                if (addedcartitem.has("itemBaseTotal")) {
                                    itemBaseTotal = addedcartitem.getString("itemBaseTotal");
                                }
                                if (addedcartitem.has("itemQuantity")) {
                                    itemQuantity = addedcartitem.getString("itemQuantity");
                                }
                                if (addedcartitem.has("itemInventoryId")) {
                                    inventoryId = addedcartitem.getString("itemInventoryId");
                                }
                                if (addedcartitem.has("itemInventoryPrice")) {
                                    inventoryPrice = addedcartitem.getString("itemInventoryPrice");
                                }
                                if (addedcartitem.has("itemInventorySpecialPrice")) {
                                    itemSpecialPrice = addedcartitem.getString("itemInventorySpecialPrice");
                                }
                            }

                        } catch (Exception ex) {
                            // On a parse error the values gathered so far are kept and the event
                            // below is still tracked.
                            ErrorReporter.logException(ex);
                        }
                        String discount = "";

                        // A discount is worked out only for a positive promo price. For example
                        // promo 80 and base 100 give 20, formatted as "20".
                        if (!TextUtils.isEmpty(promoPrice) && Double.parseDouble(promoPrice) > 0) {
                            double perc = discountPercent(Double.parseDouble(promoPrice), Double.parseDouble(basePrice));
                            discount = String.format(Locale.US, "%d", Math.round(perc));
                        }

                        // Analytics
                        try {
                            // This event is tracked after the callback has already fired, whether
                            // the reply succeeded or not.
                            analytics.trackRemoveFromCartEvent(
                                    itemName,
                                    itemId,
                                    discount,
                                    basePrice,
                                    "",
                                    "",
                                    listName,
                                    position,
                                    "",
                                    source,
                                    promoPrice,
                                    variant,
                                    dvformfactorType,
                                    isProductinCart,basePrice_AddedCartinfo,itemBaseTotal,itemQuantity,inventoryId,inventoryPrice,itemSpecialPrice
                            );
                        } catch (Exception ex) {
                            ErrorReporter.logException(ex);
                        }
                    }
                });
    }

    /**
     * onSuccess gets the reply body with the quantity and dvformfactorType from the request.
     * onError gets a localized message and the same dvformfactorType.
     */
    public interface CartItemQuantityCallback {
        void onSuccess(JsonObject response, int quantity, String dvformfactorType);
        void onError(String errorMessage, String dvformfactorType);
    }

}
