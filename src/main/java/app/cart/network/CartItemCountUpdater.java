/*
 * Sends a remove or update request for one cart item and then keeps three things in step with the
 * server's reply. The local CartRepository entry is saved or removed by syncCartItem according to
 * the reply's status. The reply is also parsed again for the in-cart flag and item summary, which
 * feed a remove-from-cart analytics event together with a discount percentage worked out from the
 * caller's prices. Only after all this is the caller's CartItemCountCallback told the outcome,
 * posted on the main thread after a short delay. A network failure skips every step except failure
 * tracking and goes straight to onError.
 */
package app.cart.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

public class CartItemCountUpdater {
    private final Context context;
    private final CartItemCountCallback callback;
    private final AnalyticsTracker   analytics ;
    private CartRepository cartManager;
    /**
     * Bound to the main looper, so the result posted from onResponse always reaches the callback
     * on the main thread, whatever thread runs onResponse.
     */
    private Handler handler;
    /**
     * Delay in milliseconds between the end of response handling and the callback. It has no
     * access modifier, so code in the same package can change it before calling updateItemCount.
     */
    int retryDelayMs=300;
    public CartItemCountUpdater  (Context context, CartItemCountCallback callback) {
        this.context = context;
        this.callback = callback;
        this.cartManager = new CartRepository(context);
        this. analytics = new AnalyticsTracker(context);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Percentage off the base price, for example promo 75 and base 100 give (1 - 0.75) * 100 = 25.
     * A promo above base gives a negative value, such as 120 against 100 giving -20.
     */
    private double discountPercent(double promo, double base) {
        return (1 - promo / base) * 100;
    }
    /**
     * Converts the Gson tree to text and reparses it with org.json. A null body becomes the text
     * "null", which JSONObject rejects, so it is only logged. A missing productId or pdp_qty
     * throws in the same way and leaves the repository unchanged.
     */
    private void syncCartItem(JsonObject response) {
        try {
            Gson gson = new Gson();
            String result = gson.toJson(response);
            JSONObject obj = new JSONObject(result);
            String status = obj.getString("status");

            // Status "1" means the item is still in the cart, so its server quantity is stored
            // together with the current session type and country.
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
                // Status "2" means the item is gone, so the local entry is dropped. Any other
                // status leaves the repository untouched.
                cartManager.remove(obj.getString("productId"));
            }

        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Only reqData reaches the server. The other arguments are used solely to build the analytics
     * event after the reply arrives.
     */
    public void updateItemCount(String reqData, String storeId, String itemName, String itemId,
                                String basePrice, String category, String subCategory,
                                String listName, String position, String source,
                                String promoPrice, String varient, String dvformfactorType) {

        // 1. Prepare request params
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.clear();
        params.put("reqData", reqData);

        // 2. API call
        ApiClients.getMobileClientAlt()
                .create(ApiService.class)
                .removeUpdateCartItem(params)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        try {
                            // The analytics call is wrapped so that a tracking error cannot stop
                            // onError from being called.
                            analytics.trackSomethingWentWrong("Remove Update Item Cart Count");
                        }catch (Exception ex)
                        {
                            ErrorReporter.logException(ex);
                        }
                        // On a transport failure onError is called at once, without the handler
                        // delay, and always with an empty message.
                        callback.onError("");
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                       try {

                           // The repository is updated before the analytics parsing and before the
                           // delayed callback, so the callback already sees the new local state.
                           syncCartItem(response.body());
                           // All summary values start empty, so any field the reply lacks reaches
                           // analytics as an empty string.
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
                                       // True only for a positive quantity, for example "2" gives
                                       // true, while "0" or "-1" give false. A non-numeric value
                                       // throws and is caught below.
                                       isProductinCart = (qty != 0) && (qty > 0);
                                   } else {
                                       isProductinCart = false;
                                   }
                               } else if (status.equalsIgnoreCase("2")) { // Product removed
                                   isProductinCart = false;
                               }

                               // Each summary field is copied only when present, so a partial
                               // summary still fills what it can.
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
                               // A parse failure keeps the defaults gathered so far, and the event
                               // below is still sent, with isProductinCart possibly left false.
                               ErrorReporter.logException(ex);
                           }
                           String discount = "";
                           try {
                               // A discount is computed only when a positive promo price is given.
                               // Otherwise it stays empty.
                               if (!TextUtils.isEmpty(promoPrice) && Double.parseDouble(promoPrice) > 0) {
                                   // A basePrice that cannot be parsed throws here and skips the
                                   // analytics event, but it does not affect the callback.
                                   double perc = discountPercent(Double.parseDouble(promoPrice), Double.parseDouble(basePrice));
                                   // Rounded to a whole number, so 33.3 becomes "33". Locale.US
                                   // keeps the digits ASCII.
                                   discount = String.format(Locale.US, "%d", Math.round(perc));
                               }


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
                                       varient,
                                       dvformfactorType,
                                       isProductinCart,basePrice_AddedCartinfo,itemBaseTotal,itemQuantity,inventoryId,inventoryPrice,itemSpecialPrice
                               );

                           } catch (Exception ex) {
                               ErrorReporter.logException(ex);
                           }
                       }catch (Exception ex)
                       {
                           // Any unexpected error in sync or analytics is logged, so the callback
                           // below is still posted.
                           ErrorReporter.logException(ex);
                       }



                        // onSuccess runs only for 2xx responses; other statuses are reported
                        // through onError.
                        handler.postDelayed(() -> {
                            if (response.isSuccessful()) {
                                callback.onSuccess(response.body());
                            } else {
                                callback.onError("");
                            }
                        }, retryDelayMs); // Delay in milliseconds (e.g., 300ms)

                    }
                });
    }

    /**
     * Result of updateItemCount. In this class onError always receives an empty string.
     */
    public interface CartItemCountCallback {
        void onSuccess(JsonObject response);
        void onError(String errorMessage);
    }
}
