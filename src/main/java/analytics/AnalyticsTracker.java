/*
 * Builds analytics events from stored AnalyticsEvent records and sends them either to the
 * WebEngage SDK or to a tracking endpoint through Retrofit. trackCartChange and trackOrderCharged
 * first call a mobile API to add category, brand or order data to the stored properties, turn text
 * values into numbers and booleans, and then track the event. syncCartEvent and postEvent send
 * params straight to the tracker client. Each entry point submits a CacheSaveTask for the event on
 * the database executor only after its delivery step succeeds. Every network call uses Retrofit's
 * blocking execute, so these methods must be called from a background thread.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.OrderDetailsResponse;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.Product;
import com.dornerel.jo.utilities.ErrorReporter;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import app.session.SessionPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.store.AnalyticsEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import com.dornerel.jo.Database.DatabaseInstance;
import app.network.ApiClients;
import app.network.ApiService;
import app.work.CacheSaveTask;

/**
 * Holds only static methods and no fields, so calls share no state beyond SessionPreferences, the
 * Retrofit clients and the database executor.
 */
public class AnalyticsTracker {

    /**
     * Posts eventMap through the tracker client's fetchProductImageMap call and returns true only
     * for a successful (2xx) response. A null map, an IOException from execute, or any other
     * exception while building the call all return false, after logging where an exception was
     * thrown.
     */
    private static boolean postEvent(Context context, LinkedHashMap<String, Object> eventMap) {

        boolean isCallProper = false;
        if (eventMap != null)
            try {
                Call<Void> renewCallResponse = ApiClients.getTrackerClient()
                        .create(ApiService.class)
                        .fetchProductImageMap(eventMap);
                try {
                    // execute runs the request synchronously on the calling thread and returns
                    // only when the response or a failure arrives.
                    Response<Void> response = renewCallResponse.execute();
                    if (response.isSuccessful()) {
                        isCallProper = true;
                    }
                } catch (IOException e) {
                    ErrorReporter.logException(e);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        return isCallProper;
    }

    /**
     * Returns the Arabic site key when the saved language equals "ar" in any letter case, such as
     * "AR", and the English key for every other language.
     */
    public static String getSiteId(Context context) {
        SessionPreferences sessionPreferences = new SessionPreferences(context);
        sessionPreferences.getCountry();
        String selectedLanguage = sessionPreferences.getLanguage();
        if (selectedLanguage.equalsIgnoreCase("ar"))
            return "SITE_KEY_AR_PLACEHOLDER";

        return "SITE_KEY_EN_PLACEHOLDER";
    }

    /**
     * Enriches a cart change with category and brand data from the API, converts known numeric and
     * boolean fields, tracks it as add or remove, then removes it from local storage.
     */
    public static void trackCartChange(Context context, AnalyticsEvent event) {

        try {
            // The request params drive the category lookup, while the second map holds the
            // properties that get tracked. Lookup results are written into that second map, so the
            // event object itself is changed.
            LinkedHashMap<String, String> urlParams = event.getEventProperties();
            LinkedHashMap<String, String> eventParams = event.getEventPropertiesClevertap();
            String json;
            if (urlParams != null) {
                Call<JsonObject> renewCallResponse = ApiClients.getMobileClient()
                        .create(ApiService.class)
                        .getCategoryData(urlParams);
                try {
                    Response<JsonObject> response = renewCallResponse.execute();
                    // A non-2xx response skips the enrichment but does not stop tracking, so the
                    // event is then tracked without the category or brand keys.
                    if (response.isSuccessful()) {

                        Gson gson = new Gson();
                        // Each field defaults to empty text, so a missing key still yields all
                        // five keys, with "" for any value not read. For example, a body holding
                        // only categoryData.category1 sets Item Category1 and leaves the other
                        // four as "".
                        String category1 = "", category2 = "", category3 = "", brand = "", brandId = "";
                        try {
                            // The Gson JsonObject body is serialised back to text so that
                            // org.json's JSONObject can read it.
                            json = gson.toJson(response.body());
                            JSONObject responseJson = new JSONObject(json);
                            if (responseJson.has("categoryData")) {
                                JSONObject jObj = responseJson.getJSONObject("categoryData");
                                if (jObj.has("category1")) {
                                    category1 = jObj.getString("category1");
                                }
                                if (jObj.has("category2")) {
                                    category2 = jObj.getString("category2");
                                }
                                if (jObj.has("category3")) {
                                    category3 = jObj.getString("category3");
                                }
                            }

                            if (responseJson.has("brandId")) {
                                brandId = responseJson.getString("brandId");
                            }
                            if (responseJson.has("brandValue")) {
                                brand = responseJson.getString("brandValue");
                            }
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        eventParams.put("Item Category1", category1);
                        eventParams.put("Item Category2", category2);
                        eventParams.put("Item Category3", category3);
                        eventParams.put("Brand", brand);
                        eventParams.put("Brand Id", brandId);
                    }

                } catch (IOException e) {
                    ErrorReporter.logException(e);
                    // A network failure ends the method, so nothing is tracked and the event stays
                    // stored to be retried later.
                    return;
                }
            } else {
                // Without request params the category lookup cannot run, so the event is neither
                // tracked nor removed.
                return;
            }

            // Copying into an Object map lets the text values below be replaced with Double,
            // Integer and Boolean values, while the event's own map keeps its strings.
            LinkedHashMap<String, Object> mParams = new LinkedHashMap<>(eventParams);

            // Each numeric key follows one rule. Empty text becomes 0 or 0.0, text such as "12.50"
            // becomes 12.5, and text that fails to parse throws a NumberFormatException into the
            // outer catch, which skips both tracking and the CacheSaveTask. A stored null becomes
            // the text "null" and fails the same way.
            if (mParams.containsKey("Original Price")) {
                String strOriginalPrice = String.valueOf(mParams.get("Original Price"));
                double originalPrice = 0.0;
                originalPrice = !TextUtils.isEmpty(strOriginalPrice) ? Double.parseDouble(strOriginalPrice) : originalPrice;
                mParams.put("Original Price", originalPrice);
            }

            if (mParams.containsKey("Discount Amount")) {
                String strDiscountedPrice = String.valueOf(mParams.get("Discount Amount"));
                double discountedPrice = 0.0;
                discountedPrice = !TextUtils.isEmpty(strDiscountedPrice) ? Double.parseDouble(strDiscountedPrice) : discountedPrice;
                mParams.put("Discount Amount", discountedPrice);
            }

            if (mParams.containsKey("Price")) {
                String strPrice = String.valueOf(mParams.get("Price"));
                double price = 0.0;
                price = !TextUtils.isEmpty(strPrice) ? Double.parseDouble(strPrice) : price;
                mParams.put("Price", price);
            }

            // Quantity, Item Quantity, Index and Item Inventory Id use Integer.parseInt, so a
            // decimal such as "2.0" throws instead of rounding.
            if (mParams.containsKey("Quantity")) {
                String strQuantity = String.valueOf(mParams.get("Quantity"));
                int quantity = 0;
                quantity = !TextUtils.isEmpty(strQuantity) ? Integer.parseInt(strQuantity) : quantity;
                mParams.put("Quantity", quantity);
            }

            if (mParams.containsKey("Item Quantity")) {
                String strItemQuantiy = String.valueOf(mParams.get("Item Quantity"));
                int itemquantity = 0;
                itemquantity = !TextUtils.isEmpty(strItemQuantiy) ? Integer.parseInt(strItemQuantiy) : itemquantity;
                mParams.put("Item Quantity", itemquantity);
            }

            if (mParams.containsKey("Index")) {
                String strIndex = String.valueOf(mParams.get("Index"));
                int index = 0;
                index = !TextUtils.isEmpty(strIndex) ? Integer.parseInt(strIndex) : index;
                mParams.put("Index", index);
            }

            if (mParams.containsKey("Discount %")) {
                String strDiscount = String.valueOf(mParams.get("Discount %"));
                double discount = 0.0;
                // A leading minus forces 0.0, so "-5" is tracked as 0.0 while "15" becomes 15.0.
                discount = !TextUtils.isEmpty(strDiscount) && !strDiscount.startsWith("-") ? Double.parseDouble(strDiscount) : discount;
                mParams.put("Discount %", discount);
            }

            if (mParams.containsKey("Incremental")) {
                String incremental = String.valueOf(mParams.get("Incremental"));
                // Only "true" in any letter case gives true; values such as "1", "yes" or "null"
                // give false.
                mParams.put("Incremental", incremental.equalsIgnoreCase("true") ? true : false);
            }

            if (mParams.containsKey("Decremental")) {
                String decremental = String.valueOf(mParams.get("Decremental"));
                mParams.put("Decremental", decremental.equalsIgnoreCase("true") ? true : false);
            }

            if (mParams.containsKey("Item Inventory Id")) {
                String inventoryId = String.valueOf(mParams.get("Item Inventory Id"));
                int inventoryid = 0;
                inventoryid = !TextUtils.isEmpty(inventoryId) ? Integer.parseInt(inventoryId) : inventoryid;
                mParams.put("Item Inventory Id", inventoryid);
            }

            Analytics analytics = WebEngage.get().analytics();
            // Any type other than "addToCart" (compared ignoring case) is tracked as a removal.
            if (event.getType().equalsIgnoreCase("addToCart")) {
                analytics.track("Add To Cart", mParams);
            } else {
                analytics.track("Remove From Cart", mParams);
            }

            // Runs only after tracking succeeded without an exception, so a failed conversion
            // above leaves the event stored.
            DatabaseInstance.databaseExecutor.submit(new CacheSaveTask(context, event));

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Looks up the order through the mobile API, then either posts a guest purchase to the tracker
     * or tracks a "Charged" event for a signed-in user. The CacheSaveTask is submitted only when
     * one of these succeeds. isGuestUser picks both the request params and the delivery path.
     */
    public static void trackOrderCharged(Context context, AnalyticsEvent event, boolean isGuestUser) {

        try {
            boolean isCallProper = false;
            // Signed-in users query order details with the event's request params, and guests with
            // its tracked-properties map.
            LinkedHashMap<String, String> requestParam = new LinkedHashMap<>();
            if (!isGuestUser) {
                requestParam = event.getEventProperties();
            } else {
                requestParam = event.getEventPropertiesClevertap();
            }

            // The tracked-properties map is copied into the Charged event's params below, so its
            // keys stay unless they are overwritten.
            LinkedHashMap<String, String> storedEventParams = event.getEventPropertiesClevertap();
            // These are comma-joined across all products, and a product with a null or empty brand
            // or category is skipped. For example, brands "A", "" and "B" give "A,B".
            String categories = "";
            String brandList = "";

            if (requestParam != null) {
                Call<JsonObject> renewCallResponse = ApiClients.getMobileClient()
                        .create(ApiService.class)
                        .getOrderDetails(requestParam);
                try {
                    Response<JsonObject> response = renewCallResponse.execute();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        ArrayList<HashMap<String, Object>> listItems = new ArrayList<>();
                        JSONArray jsonArray = new JSONArray();
                        LinkedHashMap<String, Object> eventParams = new LinkedHashMap<>(storedEventParams);
                        OrderDetailsResponse orderDetails = gson.fromJson(response.body(), OrderDetailsResponse.class);
                        // The product lists are filled only when status is "1". Any other status
                        // leaves them empty, but the method still reads getData for the rest of
                        // the event.
                        if (orderDetails.getStatus().equalsIgnoreCase("1")) {
                            for (Product product : orderDetails.getData().getProduct()) {
                                JSONObject jsonObject = new JSONObject();
                                // pid, qty and price form the products array sent on the guest
                                // path, and the HashMap below forms the Items list of the Charged
                                // event.
                                jsonObject.put("pid", product.getId());
                                jsonObject.put("qty", product.getQuantity());
                                jsonObject.put("price", product.getUnitprice());
                                jsonArray.put(jsonObject);

                                HashMap<String, Object> PurchasedItem = new HashMap<String, Object>();
                                PurchasedItem.put("Item Name", product.getName());
                                PurchasedItem.put("Quantity", product.getQuantity());
                                PurchasedItem.put("Sku", product.getSku());
                                listItems.add(PurchasedItem);
                                if ((product.getBrand_name() != null) && !TextUtils.isEmpty(product.getBrand_name())) {
                                    if (!TextUtils.isEmpty(brandList)) {
                                        brandList = brandList + "," + product.getBrand_name();
                                    } else {
                                        brandList = product.getBrand_name();
                                    }
                                }
                                if ((product.getCategory_data() != null) && !TextUtils.isEmpty(product.getCategory_data())) {
                                    if (!TextUtils.isEmpty(categories)) {
                                        categories = categories + "," + product.getCategory_data();
                                    } else {
                                        categories = product.getCategory_data();
                                    }
                                }
                            }
                        }
                        if (isGuestUser) {
                            String guestOrderType = "";
                            // An empty or null vertical leaves orderType as "".
                            String value = orderDetails.getData().getVertical();
                            if (!TextUtils.isEmpty(value)) {
                                guestOrderType = value;
                            }
                            JSONObject misc = new JSONObject();
                            misc.put("transactionId", orderDetails.getData().getOrderId()); //transaction id
                            misc.put("orderType", guestOrderType);
                            LinkedHashMap<String, String> eventProperties = event.getEventProperties();
                            String data = eventProperties.get("data");
                            // Without a "data" entry nothing is posted and isCallProper stays
                            // false, so the event stays stored.
                            if (data != null) {
                                JSONObject jData = new JSONObject(data);
                                jData.put("products", jsonArray);
                                // Writes the rebuilt data back into the event's own request params
                                // map before copying it, so the products array is also part of
                                // the event's own params.
                                eventProperties.put("data", jData.toString());
                                LinkedHashMap<String, Object> eMap = new LinkedHashMap<>(eventProperties);
                                eMap.put("misc", misc);
                                isCallProper = postEvent(context, eMap);
                            }
                        } else {
                            // Transaction Id and Charged ID both take the same order id.
                            eventParams.put("Transaction Id", orderDetails.getData().getOrderId());
                            eventParams.put("Charged ID", orderDetails.getData().getOrderId());
                            eventParams.put("Categories", categories);
                            eventParams.put("Brands List", brandList);

                            // Each "Applied" flag is true only when the amount parses to a value
                            // above zero; an empty amount gives false, and non-numeric text throws
                            // and skips tracking and the removal.
                            if (!TextUtils.isEmpty(orderDetails.getData().getWalletAmount())) {
                                if (Double.parseDouble(orderDetails.getData().getWalletAmount()) > 0) {
                                    eventParams.put("Wallet Applied", true);
                                } else {
                                    eventParams.put("Wallet Applied", false);
                                }
                            } else {
                                eventParams.put("Wallet Applied", false);
                            }

                            if (!TextUtils.isEmpty(orderDetails.getData().getLoyalty_amount())) {
                                if (Double.parseDouble(orderDetails.getData().getLoyalty_amount()) > 0) {
                                    eventParams.put("Quanodex Applied", true);
                                } else {
                                    eventParams.put("Quanodex Applied", false);
                                }
                            } else {
                                eventParams.put("Quanodex Applied", false);
                            }

                            if (!TextUtils.isEmpty(orderDetails.getData().getGiftCardAmount())) {
                                if (Double.parseDouble(orderDetails.getData().getGiftCardAmount()) > 0) {
                                    eventParams.put("Gift Card Applied", true);
                                } else {
                                    eventParams.put("Gift Card Applied", false);
                                }
                            } else {
                                eventParams.put("Gift Card Applied", false);
                            }

                            // Value takes the grand total and Total takes the subtotal. When
                            // either is empty, its key keeps whatever the stored properties held,
                            // or stays absent.
                            if (!TextUtils.isEmpty(orderDetails.getData().getGrandTotal())) {
                                eventParams.put("Value", Double.parseDouble(orderDetails.getData().getGrandTotal()));
                            }

                            // Tax is always the Integer 0, and Coupon Amount falls back to the
                            // Integer 0 rather than 0.0.
                            eventParams.put("Tax", 0);

                            if (!TextUtils.isEmpty(orderDetails.getData().getShippingAmount())) {
                                eventParams.put("Shipping", Double.parseDouble(orderDetails.getData().getShippingAmount()));
                            }

                            if (!TextUtils.isEmpty(orderDetails.getData().getDiscountAmount())) {
                                eventParams.put("Coupon Amount", Double.parseDouble(orderDetails.getData().getDiscountAmount()));
                            } else {
                                eventParams.put("Coupon Amount", 0);
                            }
                            eventParams.put("Coupon Type", "");
                            // String.valueOf turns a null coupon code into the text "null".
                            eventParams.put("Coupon Name", String.valueOf(orderDetails.getData().getCouponCode()));

                            if (!TextUtils.isEmpty(orderDetails.getData().getSubTotal())) {
                                eventParams.put("Total", Double.parseDouble(orderDetails.getData().getSubTotal()));
                            }

                            eventParams.put("Time Slot Selected", orderDetails.getData().getShippingArrivalSlot());
                            eventParams.put("Items", listItems);

                            // Amount comes from the stored properties as text. It is replaced with
                            // a Double, or with the Integer 0 when empty.
                            if (eventParams.containsKey("Amount")) {
                                String amt = eventParams.get("Amount").toString();
                                if (!TextUtils.isEmpty(amt)) {
                                    eventParams.put("Amount", Double.parseDouble(amt));
                                } else {
                                    eventParams.put("Amount", 0);
                                }
                            }
                            Analytics analytics = WebEngage.get().analytics();
                            analytics.track("Charged", eventParams);
                            // Set only after the SDK call returns, so only orders that reached
                            // the tracker are removed from storage.
                            isCallProper = true;
                        }
                    }

                } catch (IOException e) {
                    // An IOException leaves isCallProper false, so no CacheSaveTask is submitted.
                    ErrorReporter.logException(e);
                }
            }
            // The event is removed from storage only when tracking or the guest post succeeded;
            // failures leave it stored.
            if (isCallProper)
                DatabaseInstance.databaseExecutor.submit(new CacheSaveTask(context, event));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sends the event's request params to the tracking client and removes the event from storage
     * only after a successful response; null params send nothing.
     */
    public static void syncCartEvent(Context context, AnalyticsEvent event) {

        try {
            LinkedHashMap<String, String> mParams = event.getEventProperties();
            if (mParams != null) {
                // Unlike postEvent, the map sent here holds only String values, and the outcome is
                // acted on here instead of being returned.
                Call<Void> renewCallResponse = ApiClients.getTrackerClient()
                        .create(ApiService.class)
                        .fetchProductImage(mParams);
                boolean isCallProper = false;
                try {
                    Response<Void> response = renewCallResponse.execute();
                    if (response.isSuccessful()) {
                        isCallProper = true;
                    }

                } catch (IOException e) {
                    ErrorReporter.logException(e);
                }

                // A non-2xx response or an IOException leaves isCallProper false, so no
                // CacheSaveTask is submitted.
                if (isCallProper) {
                    DatabaseInstance.databaseExecutor.submit(new CacheSaveTask(context, event));
                }
            }
        } catch (Exception e) {
            // Exceptions outside execute, such as those while building the client, are logged and
            // swallowed, so callers never see a failure.
            ErrorReporter.logException(e);
        }
    }
}
