/*
 * Collects the app's analytics calls behind one object and sends each one on to several sinks:
 * Firebase Analytics bundles, WebEngage user attributes and events, the app.analytics2 tracker
 * held in eventTracker, static calls on app.analytics3.AnalyticsTracker, MobilityAnalytics, and an
 * event queue fed through EnqueueAnalyticsTask. Public *Async methods hand work to a shared
 * six-thread pool, where private log* methods build and log a Firebase bundle and then pass
 * selected fields to the other trackers. Many other public methods simply delegate to eventTracker
 * or trackingService, often appending the fixed app version string or a Kuwait-time timestamp.
 * Methods that build a JSON payload wrap it with buildUnbxdParams and queue it through
 * trackTscEventSimple. Session state is read from SessionPreferences when each event is built, so
 * a pool task sees the session as it is when the task runs, not as it was when the async method
 * was called.
 */
package app.analytics4;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dornerel.jo.analytics.enums.TscAnalyticsType;
import com.dornerel.jo.data_model.campaign_coupon_model.availablePromotion;
import com.dornerel.jo.data_model.cart_model.DataItem;
import com.dornerel.jo.data_model.prepare_quote_model.ProductItem;
import com.dornerel.jo.data_model.product_list_model.ProductListItemForPage;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.Channel;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.UserProfile;
import com.webengage.sdk.android.WebEngage;

import app.store.AnalyticsEvent;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import app.work.EnqueueAnalyticsTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance creates its own SessionPreferences, MobilityAnalytics, CountryConfig and
 * app.analytics2 tracker, but every instance shares the one static executor, so trackers made in
 * different places still compete for the same six threads.
 */
public class AnalyticsTracker {

    /**
     * Kept for the event queue (each EnqueueAnalyticsTask is given it) and for the site id lookup
     * in buildUnbxdParams and trackPurchaseUnbxd.
     */
    private final Context context;
    private final FirebaseAnalytics firebaseAnalytics;
    /**
     * Read each time an event is built rather than cached; isStoreSelected() decides whether
     * customer fields such as customer_id and User Id go into most bundles and attribute maps.
     */
    private final SessionPreferences userSession;
    /**
     * Receives the wallet, pay-order, coins, sign-up and login-tap log calls, each with
     * getAppVersion() appended as the last argument.
     */
    private final MobilityAnalytics trackingService;
    /**
     * Supplies the phone country code, ISO currency code and base URL used in WebEngage attributes
     * and in every JSON payload passed to buildUnbxdParams.
     */
    private final CountryConfig regionConfig;
    /**
     * Used only by trackScreenView(String), which records a Screen View event and the screen
     * navigation on it.
     */
    private final Analytics webEngageAnalytics;
    /**
     * Holds the WebEngage user handle used for login, logout, opt-ins and every profile attribute
     * set in this class.
     */
    private final User webEngageUser;
    /**
     * Target of most one-line public delegations; trackAddToCartEvent also reads its
     * getShoppingMode() instead of this class's own method.
     */
    private final app.analytics2.AnalyticsTracker eventTracker;
    /**
     * Static, so all tracker instances share these six threads. Tasks from separate calls can run
     * side by side and finish in any order: a view_cart queued just before begin_checkout may be
     * logged after it.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(6);

    /**
     * The Firebase instance and the WebEngage analytics and user handles are fetched once here and
     * reused for the tracker's lifetime.
     */
    public AnalyticsTracker(Context context) {
        this.context = context;
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.userSession = new SessionPreferences(context);
        this.trackingService = new MobilityAnalytics(context);
        this.regionConfig = new CountryConfig(context);
        this.eventTracker = new app.analytics2.AnalyticsTracker(context);
        this.webEngageAnalytics = WebEngage.get().analytics();
        this.webEngageUser = WebEngage.get().user();
    }




    /**
     * Any exception, including a null loginStatus or isFromQuanodex, is caught and reported. When
     * that happens, the tracking calls after the failing line are skipped.
     */
    private void logLoginEvent(String customerPhone, String isFromQuanodex, String loginStatus, String failedReason, String visitId) {
        try {
            Bundle bundle = new Bundle();
            // The fixed source and getAppVersion() pair opens almost every Firebase bundle in this
            // class, so both keys appear on nearly all events.
            bundle.putString("mobility_source", "Android");
            bundle.putString("mobility_version", getAppVersion());

            // Customer fields are added only when a store is selected. getLoginSubStore() is
            // dereferenced here without a null check.
            if (userSession.isStoreSelected()) {

                bundle.putString("customer_id", userSession.getCustomerId());
                bundle.putString("customer_name", userSession.getLoginSubStore().getFirstname() + " " + userSession.getLoginSubStore().getLastname());
                bundle.putString("customer_quanodex_number", userSession.getLoginSubStore().getLoyaltycard());
                bundle.putString("customer_phone", customerPhone);
                bundle.putString("is_from_quanodex", isFromQuanodex);

            }

                // Method, time, country and vertical are added whether or not a store is selected,
                // so a login with no store still carries them.
                bundle.putString("method", "email");
                bundle.putString("event_date_time", getCurrentTimestamp());
                bundle.putString("country", getCountryName());
                bundle.putString("vertical", getVerticalName());


            // Firebase is logged before the status check, so a status other than Success or Failed
            // still produces a login event here.
            firebaseAnalytics.logEvent("login", bundle);


            JSONObject loginObject = new JSONObject();
            loginObject.put("mobility_source", "Android");
            loginObject.put("mobility_version", getAppVersion());

            if (userSession.isStoreSelected()) {
                loginObject.put("customer_id", userSession.getCustomerId());
                loginObject.put("customer_name",userSession.getLoginSubStore().getFirstname()+" "+userSession.getLoginSubStore().getLastname());
                loginObject.put("customer_quanodex_number",userSession.getLoginSubStore().getLoyaltycard());
                loginObject.put("customer_phone", customerPhone);
                loginObject.put("is_from_quanodex", isFromQuanodex);
            }

                loginObject.put("method", "email");
                loginObject.put("event_date_time", getCurrentTimestamp());


            // Only these two statuses, compared without regard to case, are passed on; any other
            // value, including an empty string, stops forwarding at this point.
            if (loginStatus.equalsIgnoreCase("Success") || loginStatus.equalsIgnoreCase("Failed")) {

                // Both branches make the same call, so isFromQuanodex does not change what is
                // forwarded here.
                if (isFromQuanodex.equalsIgnoreCase("1")) {
                    // trackLogin receives loginStatus as its source, failedReason as its method
                    // and visitId as its errors argument.
                    trackLogin(loginStatus, failedReason, visitId);
                } else {
                    trackLogin(loginStatus, failedReason, visitId);
                }
            }


        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Builds the sign_up Firebase event the same way as logLoginEvent, except that customer_name
     * holds only the first name. Nothing is passed on to the other trackers, so the Firebase event
     * is the only output; any exception, such as a null login sub-store when a store is selected,
     * is reported and the event is dropped.
     */
    private void logSignUpEvent(String customerPhone, String isFromQuanodex) {
        try {
            Bundle signUpBundle = new Bundle();
            signUpBundle.putString("mobility_source", "Android");
            signUpBundle.putString("mobility_version", getAppVersion());

            if (userSession.isStoreSelected()) {
                signUpBundle.putString("customer_id", userSession.getCustomerId());
                signUpBundle.putString("customer_name", userSession.getLoginSubStore().getFirstname());
                signUpBundle.putString("customer_quanodex_number",userSession.getLoginSubStore().getLoyaltycard());
                signUpBundle.putString("customer_phone", customerPhone);
                signUpBundle.putString("is_from_quanodex", isFromQuanodex);
            }

                signUpBundle.putString("method", "email");
                signUpBundle.putString("event_date_time", getCurrentTimestamp());
                signUpBundle.putString("country", getCountryName());
                signUpBundle.putString("vertical", getVerticalName());



            firebaseAnalytics.logEvent("sign_up", signUpBundle);


            JSONObject signUpObject = new JSONObject();
            signUpObject.put("mobility_source", "Android");
            signUpObject.put("mobility_version", getAppVersion());

            if (userSession.isStoreSelected()) {

                signUpObject.put("customer_id", userSession.getCustomerId());
                signUpObject.put("customer_name", userSession.getLoginSubStore().getFirstname());
                signUpObject.put("customer_quanodex_number", userSession.getLoginSubStore().getLoyaltycard());
                signUpObject.put("customer_phone", customerPhone);
                signUpObject.put("is_from_quanodex", isFromQuanodex);
            }

            signUpObject.put("method", "email");
            signUpObject.put("event_date_time", getCurrentTimestamp());


        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }


    /**
     * Logs time_slot_screen_loaded with the trimmed API URL. A null apiUrl throws inside
     * trimApiUrl before anything is logged, and the exception is reported below.
     */
    private void logTimeSlotScreenLoaded(String apiUrl) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("mobility_source", "Android");
            bundle.putString("mobility_version", getAppVersion());
            bundle.putString("api_url", trimApiUrl(apiUrl));
            if (userSession.isStoreSelected()) {
                bundle.putString("customer_id", userSession.getCustomerId());
            }
            bundle.putString("event_date_time", getCurrentTimestamp());
                bundle.putString("country", getCountryName());
                bundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("time_slot_screen_loaded", bundle);

            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            object.put("api_url", trimApiUrl(apiUrl));
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Firebase receives slot_price as a double, e.g. "1.500" becomes 1.5, while the forwarded
     * calls get the original string. A slotPrice that does not parse, such as "" or null, throws
     * before the Firebase event, so neither that event nor the two forwarded calls happen.
     */
    private void logTimeSlotSelected(String shippingTier, String startTime, String endTime, String slotDate, String orderType, String slotPrice) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("mobility_source", "Android");
            bundle.putString("mobility_version", getAppVersion());
            bundle.putString("shipping_tier", shippingTier);
            bundle.putString("start_time", startTime);
            bundle.putString("end_time", endTime);
            bundle.putString("slot_date", slotDate);
            bundle.putString("order_type", orderType);
            bundle.putDouble("slot_price", Double.parseDouble(slotPrice));
            if (userSession.isStoreSelected()) {
                bundle.putString("customer_id", userSession.getCustomerId());
            }
            bundle.putString("event_date_time", getCurrentTimestamp());
                bundle.putString("country", getCountryName());
                bundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("time_slot_selected", bundle);

            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            object.put("shipping_tier", shippingTier);
            object.put("start_time", startTime);
            object.put("end_time", endTime);
            object.put("slot_date", slotDate);
            object.put("order_type", orderType);
            object.put("slot_price", slotPrice);
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());
            // Runs only after the Firebase event succeeds, and it receives the raw customer id
            // even when no store is selected.
            app.analytics3.AnalyticsTracker.trackNotificationEvent(userSession.getCustomerId());
            // shippingTier is not passed on; the other five strings go to trackTimeSlotSelected in
            // the same order they arrived.
            trackTimeSlotSelected(startTime,endTime,slotDate,orderType,slotPrice);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * The items list must be non-null and every item price must parse. One bad price aborts the
     * whole view_cart event, including the trackViewCart call at the end.
     */
    private void logViewCart(List<DataItem> items, String totalValue, int cartCount) {
        try {
            ArrayList<Bundle> itemBundles = new ArrayList<>();
            JSONArray itemsArray = new JSONArray();
            // Names are joined with commas in list order: items named Milk then Bread give
            // "Milk,Bread". An empty or null first name leaves the text empty, so the next name
            // starts it with no leading comma.
            String itemNames = "";
            // Positions are 1-based and follow the order of the list, so the third item is logged
            // with index 3.
            int index = 1;

            for (DataItem item : items) {
                if (!TextUtils.isEmpty(itemNames)) {
                    itemNames = itemNames + "," + item.getName();
                } else {
                    itemNames = item.getName();
                }


                Bundle viewBundle = new Bundle();
                JSONObject object = new JSONObject();
                viewBundle.putString("item_id", item.getSku());
                object.put("item_id",item.getSku());
                viewBundle.putString("item_name", item.getName());
                object.put("item_name",item.getName());
                viewBundle.putString("item_category", "");
                object.put("item_category","");
                viewBundle.putString("item_variant", item.getProduct_measurement());
                object.put("item_variant",item.getProduct_measurement());
                viewBundle.putString("item_brand", "");
                object.put("item_brand","");
                viewBundle.putDouble("price", Double.parseDouble(item.getPrice()));
                object.put("price",Double.parseDouble(item.getPrice()));
                viewBundle.putString("currency", "Currency");
                object.put("currency","Currency");
                viewBundle.putLong("quantity", item.getQuantity());
                object.put("quantity", item.getQuantity());
                viewBundle.putLong("index", index);
                object.put("index", index);
                itemBundles.add(viewBundle);

                itemsArray.put(object);
                index++;
            }

            Bundle bundle = new Bundle();
            bundle.putString("currency", "Currency");
            // totalValue is parsed only after every item is built, so a bad total still discards
            // all the per-item work and the whole event.
            bundle.putDouble("value", Double.parseDouble(totalValue));
            bundle.putParcelableArrayList("items", itemBundles);
            bundle.putString("mobility_source", "Android");
            bundle.putString("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                bundle.putString("customer_id", userSession.getCustomerId());
            }
            bundle.putString("event_date_time", getCurrentTimestamp());
                bundle.putString("country", getCountryName());
                bundle.putString("vertical", getVerticalName());

            firebaseAnalytics.logEvent("view_cart", bundle);

            JSONObject object = new JSONObject();
            object.put("items",itemsArray);
            object.put("currency","Currency");
            object.put("value",Double.parseDouble(totalValue));
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());

            // trackItemRemoved receives the cart total and the cart count as text, with the
            // customer id only when a store is selected; the other slots are empty strings.
            if (userSession.isStoreSelected()) {
                app.analytics3.AnalyticsTracker.trackItemRemoved("",userSession.getCustomerId(),totalValue,String.valueOf(cartCount),"","","");
            }
            else
            {
                app.analytics3.AnalyticsTracker.trackItemRemoved("","",totalValue,String.valueOf(cartCount),"","","");
            }
            // The comma-joined item names are passed as the second argument of trackViewCart.
            trackViewCart(totalValue,itemNames);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Reports a product list as view_search_results or view_item_list, chosen by isSearch. Every
     * product price must parse as a double, or the whole event and all forwarded calls are
     * skipped. categoryId fills item_category on every item and, outside search, item_list_id too.
     */
    private void logItemListView(List<ProductListItemForPage> products, String categoryId, String apiUrl, boolean isSearch, String screenTitle, String searchQuery) {
        try {
            ArrayList<Bundle> productBundles = new ArrayList<>();

            JSONArray itemArray = new JSONArray();
            int index = 1;
            String name1 = "";
            String name2 = "";
            String name3 = "";
            String name4 = "";

            for (ProductListItemForPage product : products) {
                Bundle productBundle = new Bundle();

                JSONObject object = new JSONObject();

                productBundle.putString("item_id", product.getSku());
                object.put("item_id",product.getSku());
                productBundle.putString("item_name", product.getName());
                object.put("item_name",product.getName());
                productBundle.putString("item_category", categoryId);
                object.put("item_category",categoryId);
                productBundle.putString("item_variant", product.getProductMeasurement());
                object.put("item_variant",product.getProductMeasurement());
                productBundle.putString("item_brand", "");
                object.put("item_brand","");
                productBundle.putDouble("price", Double.parseDouble(product.getPrice()));
                object.put("price", Double.parseDouble(product.getPrice()));
                productBundle.putString("currency", "Currency");
                object.put("currency", "Currency");

                productBundle.putLong("index", index);
                object.put("index", index);
                productBundles.add(productBundle);
                itemArray.put(object);

                // Only the first four product names are kept. They are passed to trackSearchResults
                // for search results; lists shorter than four leave the rest as "".
                if (index == 1) {
                    name1 = product.getName();
                }
                if (index == 2) {
                    name2 = product.getName();
                }
                if (index == 3) {
                    name3 = product.getName();
                }
                if (index == 4) {
                    name4 = product.getName();
                }

                index++;
            }
            // Trimmed once and reused for both the bundle and the JSON copy, so both carry the
            // same value.
            String trimmedUrl = trimApiUrl(apiUrl);


            Bundle viewItemListBundle = new Bundle();
            viewItemListBundle.putParcelableArrayList("items", productBundles);
            viewItemListBundle.putString("mobility_source", "Android");
            viewItemListBundle.putString("mobility_version", getAppVersion());
            viewItemListBundle.putString("api_url", trimmedUrl);
            if (userSession.isStoreSelected()) {
                viewItemListBundle.putString("customer_id", userSession.getCustomerId());
            }
            viewItemListBundle.putString("event_date_time", getCurrentTimestamp());

            JSONObject object = new JSONObject();
            object.put("items",itemArray);
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            object.put("api_url", trimmedUrl);
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());

            // Search results get an empty item_list_id while category lists use categoryId;
            // country and vertical are added here in each branch. With isSearch true and
            // screenTitle "Rice", view_search_results is logged with item_list_name "Rice".
            if (isSearch) {
                viewItemListBundle.putString("item_list_name", screenTitle);
                viewItemListBundle.putString("item_list_id", "");
                viewItemListBundle.putString("country", getCountryName());
                viewItemListBundle.putString("vertical", getVerticalName());
                firebaseAnalytics.logEvent("view_search_results", viewItemListBundle);
                object.put("item_list_name",screenTitle);
                object.put("item_list_id","");
            } else {
                viewItemListBundle.putString("item_list_name", screenTitle);
                viewItemListBundle.putString("item_list_id", categoryId);
                viewItemListBundle.putString("country", getCountryName());
                viewItemListBundle.putString("vertical", getVerticalName());
                firebaseAnalytics.logEvent("view_item_list", viewItemListBundle);
                object.put("item_list_name",screenTitle);
                object.put("item_list_id",categoryId);
            }

            // analytics3 receives trackSearch for searches and trackProfileEvent otherwise, each
            // with the customer id only when a store is selected and an empty string otherwise.
            if (isSearch) {
                if (userSession.isStoreSelected()) {
                    app.analytics3.AnalyticsTracker.trackSearch(screenTitle, userSession.getCustomerId());
                }
                else
                {
                    app.analytics3.AnalyticsTracker.trackSearch(screenTitle, "");

                }

            } else {
                if (userSession.isStoreSelected()) {
                    app.analytics3.AnalyticsTracker.trackProfileEvent(userSession.getCustomerId());
                }
                else
                {
                    app.analytics3.AnalyticsTracker.trackProfileEvent("");

                }
            }
            if (isSearch) {
                // Receives screenTitle, searchQuery and the first four product names; with only
                // two products the last two name slots are empty strings.
                trackSearchResults(screenTitle,searchQuery,name1,name2,name3,name4);
            }
            else
            {
                // Receives categoryId as the key and screenTitle as the value.
                trackViewItemList(categoryId,screenTitle);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }



    /**
     * Builds the ordered parameter map for the event queue with the keys data, UnbxdKey, action,
     * uid and t, in that insertion order. The uid entry comes from getUnbxdUid(), while the
     * argument named uid is stored under t. If a lookup after the first put throws, the exception
     * is reported and the map is returned holding only the entries added so far, so callers' null
     * checks still pass for that partial map.
     */
    private LinkedHashMap<String, String> buildUnbxdParams(String data, String action, String uid) {
        LinkedHashMap<String, String> params = null;
        try {
            params = new LinkedHashMap<>();
            params.put("data", data);
            params.put("UnbxdKey", analytics.AnalyticsTracker.getSiteId(context));
            params.put("action", action);
            params.put("uid", getUnbxdUid());
            params.put("t", uid);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return params;
    }


    /**
     * Returns a fixed string rather than reading the package version; every mobility_version field
     * and every trackingService call in this class uses it.
     */
    private String getAppVersion() {
        return "1.5";
    }


    // Drops the API base URL and keeps at most 99 characters of the rest.
    private String trimApiUrl(String url) {
        String trimmedUrl = url.replace("https://www.shop.example/mobile/api/", "");

        // A remainder of exactly 100 characters is kept whole, while 101 or more is cut to 99; a
        // 150-character remainder becomes 99 characters. A null url throws from replace above.
        if (trimmedUrl.length() > 100) {
            return trimmedUrl.substring(0, 99);
        } else {
            return trimmedUrl;
        }
    }

    // Logged-in users are identified by their customer id, others by the stored uid.
    private String getUnbxdUid() {

        String uid;
        if (userSession.isStoreSelected()) {
            // A customer id of 4821 gives "uid-4821"; without a selected store the stored uid is
            // used unchanged.
            uid = "uid-" + userSession.getCustomerId();
        } else {
            uid = userSession.getUid();
        }

        return uid;
    }

    /**
     * Falls back to an empty string only when the session lookup throws; whatever the session
     * returns otherwise is passed through unchanged.
     */
    private String getVisitId() {
        String visitId = "";
        try {
            visitId = userSession.getVisitId();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return visitId;
    }

    /**
     * Static entry point that runs the private logAddToCart on the given tracker, on the caller's
     * thread, with the arguments in the same order.
     */
    public static void forwardAddToCart(AnalyticsTracker tracker, String sku, String name, String currencyCode, String price, String domain, String extra1, String extra2, String productType, String source, String requestId, String recommendationType, String method, boolean isAdditional, String itemType, String currency, String stockStatus, String storeId, String orderId, String link) {
        tracker.logAddToCart(sku, name, currencyCode, price, domain, extra1, extra2, productType, source, requestId, recommendationType, method, isAdditional, itemType, currency, stockStatus, storeId, orderId, link);
    }

    /**
     * Item quantities are parsed with Long.parseLong, so a quantity like "2.0" throws and the
     * whole event, including trackTimeSlotSelectedShipping, is skipped. Item prices, cartTotal and
     * price must all parse as doubles for the same reason.
     */
    private void logAddShippingInfo(List<ProductItem> products, String cartTotal, String couponCode, String shippingType, String startTime, String endTime, String date, String region, String price) {
        try {
            ArrayList<Bundle> itemBundles = new ArrayList<>();
            JSONArray itemArray = new JSONArray();
            int itemIndex = 1;

            for (ProductItem product : products) {

                Bundle itemBundle = new Bundle();
                JSONObject object = new JSONObject();

                itemBundle.putString("item_id", product.getSku());
                object.put("item_id", product.getSku());
                itemBundle.putString("item_name", product.getName());
                object.put("item_name", product.getName());
                itemBundle.putString("item_category", "");
                object.put("item_category", "");
                itemBundle.putString("item_variant", product.getProductMeasurement());
                object.put("item_variant", product.getProductMeasurement());
                itemBundle.putString("item_brand", "");
                object.put("item_brand","");
                itemBundle.putDouble("price", Double.parseDouble(product.getPrice()));
                object.put("price", Double.parseDouble(product.getPrice()));
                itemBundle.putString("currency", "Currency");
                object.put("currency", "Currency");
                itemBundle.putLong("quantity", Long.parseLong(product.getQuantity()));
                object.put("quantity", Long.parseLong(product.getQuantity()));
                itemBundle.putLong("index", itemIndex);
                object.put("index", itemIndex);

                itemBundles.add(itemBundle);

                itemArray.put(object);
                itemIndex++;
            }

            Bundle shippingBundle = new Bundle();
            shippingBundle.putString("currency", "Currency");
            shippingBundle.putDouble("value", Double.parseDouble(cartTotal));
            shippingBundle.putString("coupon", couponCode);
            shippingBundle.putString("shipping_tier", shippingType);
            shippingBundle.putString("start_time", startTime);
            shippingBundle.putString("end_time", endTime);
            shippingBundle.putString("slot_date", date);
            // The argument named region is logged as order_type.
            shippingBundle.putString("order_type", region);

            // Firebase receives the slot price as a number, while trackTimeSlotSelectedShipping
            // later receives the raw string.
            shippingBundle.putDouble("slot_price", Double.parseDouble(price));

            shippingBundle.putParcelableArrayList("items", itemBundles);
            shippingBundle.putString("mobility_source", "Android");
            shippingBundle.putString("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                shippingBundle.putString("customer_id", userSession.getCustomerId());
            }
            shippingBundle.putString("event_date_time", getCurrentTimestamp());
                shippingBundle.putString("country", getCountryName());
                shippingBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("add_shipping_info", shippingBundle);


            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            object.put("currency", "Currency");
            object.put("value", Double.parseDouble(cartTotal));
            object.put("coupon", couponCode);
            object.put("shipping_tier", shippingType);
            object.put("start_time", startTime);
            object.put("end_time", endTime);
            object.put("slot_date", date);
            object.put("order_type", region);
            object.put("slot_price", price);
            object.put("items", itemArray);
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());
            // Only the slot fields are passed on; coupon, shipping type and the item list stay in
            // the Firebase event.
            trackTimeSlotSelectedShipping(startTime,endTime,date,region,price);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs a single-item add_to_cart with quantity 1 and value equal to the unit price, then
     * reports it to analytics3 and to trackAddToCartEvent. The currencyCode argument is logged as
     * item_variant, and price must parse as a double or nothing is sent anywhere.
     */
    private void logAddToCart(String sku, String name, String currencyCode, String price, String domain, String extra1, String extra2, String productType, String source, String requestId, String recommendationType, String method, boolean isAdditional, String itemType, String currency, String stockStatus, String storeId, String orderId, String link) {
        try {
            ArrayList<Bundle> itemBundles = new ArrayList<>();
           JSONArray itemArray = new JSONArray();

            Bundle itemBundle = new Bundle();

            JSONObject object = new JSONObject();

            itemBundle.putString("item_id", sku);
            object.put("item_id",sku);
            itemBundle.putString("item_name", name);
            object.put("item_name", name);
            itemBundle.putString("item_category", "");
            object.put("item_category", "");
            itemBundle.putString("item_variant", currencyCode);
            object.put("item_variant",currencyCode);
            itemBundle.putString("item_brand", "");
           object.put("item_brand","");

            itemBundle.putDouble("price", Double.parseDouble(price));
            object.put("price", Double.parseDouble(price));
            itemBundle.putString("currency", "Currency");
            object.put("currency", "Currency");
            itemBundle.putLong("quantity", 1L);
            object.put("quantity", 1);

            itemBundles.add(itemBundle);
           itemArray.put(object);

            // domain is trimmed like an API URL: the base prefix is removed and values over 100
            // characters are cut to 99.
            String trimmed = trimApiUrl(domain);


            Bundle addToCartBundle = new Bundle();
            addToCartBundle.putParcelableArrayList("items", itemBundles);
            addToCartBundle.putDouble("value", Double.parseDouble(price));
            addToCartBundle.putString("currency","Currency");
            addToCartBundle.putString("mobility_source", "Android");
            addToCartBundle.putString("mobility_version", getAppVersion());
            addToCartBundle.putString("api_url", trimmed);
            if (userSession.isStoreSelected()) {
                addToCartBundle.putString("customer_id", userSession.getCustomerId());
            }
            addToCartBundle.putString("event_date_time", getCurrentTimestamp());
                addToCartBundle.putString("country", getCountryName());
                addToCartBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("add_to_cart", addToCartBundle);

          JSONObject object2 = new JSONObject();
          object2.put("items",itemArray);
          object2.put("value",Double.parseDouble(price));
          object2.put("currency","Currency");
          object2.put("mobility_source", "Android");
          object2.put("mobility_version", getAppVersion());
          object2.put("api_url", trimmed);
          if (userSession.isStoreSelected()) {
                object2.put("customer_id", userSession.getCustomerId());
            }
          object2.put("event_date_time", getCurrentTimestamp());
            // analytics3 receives a fixed quantity of "1" and the customer id only when a store is
            // selected.
            if (userSession.isStoreSelected()) {
                app.analytics3.AnalyticsTracker.trackAddToCart(sku,userSession.getCustomerId(),price,"1",name,"","");
            }
            else
            {
                app.analytics3.AnalyticsTracker.trackAddToCart(sku,"",price,"1",name,"","");

            }
            // Arguments are passed by position: trackAddToCartEvent takes sku as its categoryId,
            // name as productName, extra1 as productId, price as its sku, requestId as its
            // viewType, recommendationType as its eventType and method as its brandId, with empty
            // strings in its quantity, price and rating slots. An empty requestId therefore makes
            // its Discount Amount the empty quantity string.
            trackAddToCartEvent(sku,name,extra1,price,"","",extra2,productType,"",source,requestId,recommendationType,method,isAdditional,itemType,currency,stockStatus,storeId,orderId,link);

        } catch (Exception e) {

            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs begin_checkout with an empty coupon, then reports the cart to analytics3 and
     * eventTracker. Every item price and cartTotal must parse as doubles, or all three outputs are
     * skipped.
     */
    private void logBeginCheckout(List<DataItem> products, String cartTotal) {
        try {
            ArrayList<Bundle> itemBundles = new ArrayList<>();
            JSONArray itemArray = new JSONArray();
            int itemIndex = 1;

            for (DataItem product : products) {
                Bundle itemBundle = new Bundle();
                JSONObject object = new JSONObject();

                itemBundle.putString("item_id", product.getSku());
                object.put("item_id", product.getSku());
                itemBundle.putString("item_name", product.getName());
                object.put("item_name", product.getName());
                itemBundle.putString("item_category", "");
                object.put("item_category", "");
                itemBundle.putString("item_variant", product.getProduct_measurement());
                object.put("item_variant", product.getProduct_measurement());
                itemBundle.putString("item_brand", "");
                object.put("item_brand", "");
                itemBundle.putDouble("price", Double.parseDouble(product.getPrice()));
                object.put("price", Double.parseDouble(product.getPrice()));
                itemBundle.putString("currency", "Currency");
                object.put("currency", "Currency");
                itemBundle.putLong("quantity", product.getQuantity());
                object.put("quantity", product.getQuantity());
                itemBundle.putLong("index", itemIndex);
                object.put("index", itemIndex);
                itemBundles.add(itemBundle);

                itemArray.put(object);
                itemIndex++;
            }

            Bundle checkoutBundle = new Bundle();
            checkoutBundle.putParcelableArrayList("items", itemBundles);
            checkoutBundle.putString("currency", "Currency");
            checkoutBundle.putDouble("value", Double.parseDouble(cartTotal));
            checkoutBundle.putString("coupon","");
            checkoutBundle.putString("mobility_source", "Android");
            checkoutBundle.putString("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                checkoutBundle.putString("customer_id", userSession.getCustomerId());
            }
            checkoutBundle.putString("event_date_time", getCurrentTimestamp());
                checkoutBundle.putString("country", getCountryName());
                checkoutBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("begin_checkout", checkoutBundle);

            JSONObject object = new JSONObject();
            object.put("items", itemArray);
            object.put("currency", "Currency");
            object.put("value", Double.parseDouble(cartTotal));
            object.put("coupon","");
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());

            if (userSession.isStoreSelected()) {
                // The count sent is the number of cart lines, not the summed quantity: two lines
                // of three units each send "2".
                app.analytics3.AnalyticsTracker.trackPurchaseItem("",userSession.getCustomerId(),cartTotal,String.valueOf(products.size()),"","","");
            }
            else
            {
                app.analytics3.AnalyticsTracker.trackPurchaseItem("","",cartTotal,String.valueOf(products.size()),"","","");
            }
            // Only the cart total is passed to trackCheckoutBegin.
            trackCheckoutBegin(cartTotal);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Validates and queues one event: a null or empty name is rejected, as is a null properties
     * map, while an empty map still passes because its string form is "{}". A timestamp of zero or
     * less becomes the current time. The event is handed to the shared executor with submit and
     * the returned Future is not kept, so an exception thrown inside EnqueueAnalyticsTask stays in
     * that Future rather than reaching ErrorReporter.
     */
    private void trackTscEvent(String eventType, LinkedHashMap<String, String> properties, LinkedHashMap<String, String> miscData, String eventCategory, long timestamp) {
        try {
            // The IllegalArgumentException thrown here is caught just below and reported, so
            // callers never see it.
            if (eventType == null || eventType.isEmpty()) {
                throw new IllegalArgumentException("TscAnalytics.trackEvent expects a non-empty event name");
            }
            if (properties == null || properties.toString().isEmpty()) {
                throw new IllegalArgumentException("TscAnalytics.trackEvent expects a non-empty event properties");
            }
            if (timestamp <= 0) {
                timestamp = System.currentTimeMillis();
            }
            executor.submit(new EnqueueAnalyticsTask(context, new AnalyticsEvent(eventType, eventCategory, properties, miscData, timestamp)));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The same list object is handed on, so changes the caller makes to it before this pool task
     * runs are seen by the task.
     */
    private void sendPromotions(List<availablePromotion> campaignList) {


        eventTracker.trackCampaignPromoLoaded(campaignList);


    }

    /**
     * Logs checkout_address_form_loaded with only the common fields; nothing is passed on to the
     * other trackers.
     */
    private void logCheckoutAddressFormLoaded() {
        try {
           Bundle addressBundle = new Bundle();
            addressBundle.putString("mobility_source", "Android");
            addressBundle.putString("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                addressBundle.putString("customer_id", userSession.getCustomerId());
            }
            addressBundle.putString("event_date_time", getCurrentTimestamp());
                addressBundle.putString("country", getCountryName());
                addressBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("checkout_address_form_loaded", addressBundle);

            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Adds the address id and type to the common fields; no other tracker is called.
     */
    private void logCheckoutAddressSelected(String addressId, String addressType) {
        try {
            Bundle addressBundle = new Bundle();
            addressBundle.putString("mobility_source", "Android");
            addressBundle.putString("mobility_version", getAppVersion());
            addressBundle.putString("address_id", addressId);
            addressBundle.putString("address_type", addressType);
            if (userSession.isStoreSelected()) {
                addressBundle.putString("customer_id", userSession.getCustomerId());
            }
            addressBundle.putString("event_date_time", getCurrentTimestamp());
                addressBundle.putString("country", getCountryName());
                addressBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("checkout_address_selected", addressBundle);

            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            object.put("address_id", addressId);
            object.put("address_type", addressType);
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs continue_shopping to Firebase only; the eventTracker event of the same idea is sent
     * separately through trackContinueShopping.
     */
    private void logContinueShopping() {
        try {
            Bundle shoppingBundle = new Bundle();
            shoppingBundle.putString("mobility_source", "Android");
            shoppingBundle.putString("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                shoppingBundle.putString("customer_id", userSession.getCustomerId());
            }
            shoppingBundle.putString("event_date_time", getCurrentTimestamp());
                shoppingBundle.putString("country", getCountryName());
                shoppingBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("continue_shopping", shoppingBundle);

            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Passes the filter list, the brand flag and the query key unchanged; when called through
     * sendFiltersAsync this runs on a pool thread.
     */
    private void sendFilters(ArrayList<FiltersModel> filterList, boolean isBrandFilter, String queryKey) {


        eventTracker.trackFilterApplied(filterList,isBrandFilter,queryKey);




    }


    private void logGoToCart() {
        try {
            Bundle cartBundle = new Bundle();
            cartBundle.putString("mobility_source", "Android");
            cartBundle.putString("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                cartBundle.putString("customer_id", userSession.getCustomerId());
            }
            cartBundle.putString("event_date_time", getCurrentTimestamp());
            cartBundle.putString("country", getCountryName());
            cartBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("go_to_cart", cartBundle);


            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());
            // Runs only after the Firebase event is logged without error, and on the same pool
            // thread.
            trackGoToCart();

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Both outcomes share one bundle and isClosedTapped only picks the event name: false logs
     * no_timeslot_popup and true logs no_timeslot_close_tapped.
     */
    private void logNoTimeslot(boolean isClosedTapped) {
        try {
            Bundle noTimeStSlotBundle = new Bundle();
            noTimeStSlotBundle.putString("mobility_source", "Android");
            noTimeStSlotBundle.putString("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                noTimeStSlotBundle.putString("customer_id", userSession.getCustomerId());
            }
            noTimeStSlotBundle.putString("event_date_time", getCurrentTimestamp());
            noTimeStSlotBundle.putString("country", getCountryName());
            noTimeStSlotBundle.putString("vertical", getVerticalName());

            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());

            if (!isClosedTapped) firebaseAnalytics.logEvent("no_timeslot_popup", noTimeStSlotBundle);

            else firebaseAnalytics.logEvent("no_timeslot_close_tapped", noTimeStSlotBundle);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The reason is cut by trimToLimit for both copies; a null reason throws there and nothing is
     * logged.
     */
    private void logOrderFailure(String reason) {
        try {
            Bundle orderBundle = new Bundle();
            orderBundle.putString("mobility_source", "Android");
            orderBundle.putString("mobility_version", getAppVersion());
            orderBundle.putString("reason", trimToLimit(reason));
            if (userSession.isStoreSelected()) {
                orderBundle.putString("customer_id", userSession.getCustomerId());
            }
            orderBundle.putString("event_date_time", getCurrentTimestamp());
                orderBundle.putString("country", getCountryName());
                orderBundle.putString("vertical", getVerticalName());

            firebaseAnalytics.logEvent("order_failure", orderBundle);


            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            object.put("reason", trimToLimit(reason));
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }



    /**
     * Logs order_summary_viewed with the common fields only; the eventTracker event is sent
     * separately by trackOrderSummaryViewed.
     */
    private void logOrderSummaryViewed() {
        try {
            Bundle summaryBundle = new Bundle();
            summaryBundle.putString("mobility_source", "Android");
            summaryBundle.putString("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                summaryBundle.putString("customer_id", userSession.getCustomerId());
            }
            summaryBundle.putString("event_date_time", getCurrentTimestamp());
                summaryBundle.putString("country", getCountryName());
                summaryBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("order_summary_viewed", summaryBundle);

            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs payment_method_loaded with the trimmed API URL; a null apiUrl throws inside trimApiUrl
     * and nothing is logged.
     */
    private void logPaymentMethodLoaded(String apiUrl) {
        try {
            Bundle paymentBundle = new Bundle();
            paymentBundle.putString("mobility_source", "Android");
            paymentBundle.putString("mobility_version", getAppVersion());
            paymentBundle.putString("api_url", trimApiUrl(apiUrl));
            if (userSession.isStoreSelected()) {
                paymentBundle.putString("customer_id", userSession.getCustomerId());
            }
            paymentBundle.putString("event_date_time", getCurrentTimestamp());
                paymentBundle.putString("country", getCountryName());
                paymentBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("payment_method_loaded", paymentBundle);

            JSONObject object = new JSONObject();
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            object.put("api_url", trimApiUrl(apiUrl));
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Fields are filled by position: the currency argument becomes transaction_id, finalAmount
     * becomes affiliation, orderId is parsed as value, orderTotal is parsed as shipping and
     * promotionName is the coupon. orderId and orderTotal must be numeric strings, or the Firebase
     * event and every forwarded call are skipped.
     */
    private void logPurchase(List<ProductItem> products, String currency, String finalAmount, String orderId, String orderTotal, String promotionName) {
        try {
            ArrayList<Bundle> itemBundles = new ArrayList<>();
            JSONArray itemArray = new JSONArray();
            int itemIndex = 1;

            for (ProductItem product : products) {
                Bundle itemBundle = new Bundle();
                JSONObject object = new JSONObject();

                itemBundle.putString("item_id", product.getSku());
                object.put("item_id", product.getSku());
                itemBundle.putString("item_name", product.getName());
                object.put("item_name", product.getName());
                itemBundle.putString("item_category", "");
                object.put("item_category", "");
                itemBundle.putString("item_variant", product.getProductMeasurement());
                object.put("item_variant", product.getProductMeasurement());
                itemBundle.putString("item_brand", "");
                object.put("item_brand", "");
                itemBundle.putDouble("price", Double.parseDouble(product.getPrice()));
                object.put("price", Double.parseDouble(product.getPrice()));
                itemBundle.putString("currency", "Currency");
                object.put("currency", "Currency");
                itemBundle.putLong("quantity", Long.parseLong(product.getQuantity()));
                object.put("quantity", Long.parseLong(product.getQuantity()));
                itemBundle.putLong("index", itemIndex);
                object.put("index", itemIndex);
                itemBundles.add(itemBundle);

                itemArray.put(object);
                itemIndex++;
            }

            Bundle purchaseBundle = new Bundle();
            purchaseBundle.putString("transaction_id", currency);
            purchaseBundle.putString("affiliation", finalAmount);
            purchaseBundle.putString("currency", "Currency");
            purchaseBundle.putDouble("value", Double.parseDouble(orderId));
            // Tax is a fixed 0.0 in both copies.
            purchaseBundle.putDouble("tax", 0.0);
            purchaseBundle.putDouble("shipping", Double.parseDouble(orderTotal));
            purchaseBundle.putString("coupon", promotionName);
            purchaseBundle.putString("mobility_source", "Android");
            purchaseBundle.putString("mobility_version", getAppVersion());
            purchaseBundle.putParcelableArrayList("items", itemBundles);
            if (userSession.isStoreSelected()) {
                purchaseBundle.putString("customer_id", userSession.getCustomerId());
            }
            purchaseBundle.putString("event_date_time", getCurrentTimestamp());
                purchaseBundle.putString("country", getCountryName());
                purchaseBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("purchase", purchaseBundle);

            JSONObject object = new JSONObject();
            object.put("transaction_id", currency);
            object.put("affiliation", finalAmount);
            object.put("currency", "Currency");
            object.put("value", Double.parseDouble(orderId));
            object.put("tax", 0.0);
            object.put("shipping", Double.parseDouble(orderTotal));
            object.put("coupon", promotionName);
            object.put("mobility_source", "Android");
            object.put("mobility_version", getAppVersion());
            object.put("items", itemArray);
            if (userSession.isStoreSelected()) {
                object.put("customer_id", userSession.getCustomerId());
            }
            object.put("event_date_time", getCurrentTimestamp());

            // The three forwards run in order. trackPurchaseMaps catches only
            // NumberFormatException, so any other exception thrown there ends this try and skips
            // the last two calls.
            trackPurchaseMaps(orderId, finalAmount, currency);
            // currency, the transaction id above, becomes the order id of the queued purchase
            // event, with action "order" and the current time in milliseconds as t.
            trackPurchaseUnbxd(currency, "", "", "order", String.valueOf(System.currentTimeMillis()));
            // orderId is passed in both the second and the last slot, next to the customer id,
            // currency, finalAmount and orderTotal.
            app.analytics3.AnalyticsTracker.trackPurchase(userSession.getCustomerId(),orderId,currency,finalAmount,orderTotal,orderId);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * value is the unit price times quantity: price "1.25" and quantity 2 give 2.5. needsCart is
     * logged as is_out_of_stock 1 or 0. Nothing is passed on to the other trackers from here.
     */
    private void logRemoveFromCart(String sku, String name, String currencyCode, String price, int quantity, String apiUrl, boolean needsCart) {
        try {
            ArrayList<Bundle> itemBundles = new ArrayList<>();
            JSONArray itemArray = new JSONArray();

            Bundle itemBundle = new Bundle();
            JSONObject object = new JSONObject();

            itemBundle.putString("item_id", sku);
            object.put("item_id", sku);
            itemBundle.putString("item_name", name);
            object.put("item_name", name);
            itemBundle.putString("item_category", "");
            object.put("item_category", "");
            itemBundle.putString("item_variant", currencyCode);
            object.put("item_variant", currencyCode);
            itemBundle.putString("item_brand", "");
            object.put("item_brand", "");
            itemBundle.putDouble("price", Double.parseDouble(price));
            object.put("price", Double.parseDouble(price));
            itemBundle.putString("currency", "Currency");
            object.put("currency", "Currency");
            itemBundle.putLong("quantity", quantity);
            object.put("quantity", quantity);
            itemBundles.add(itemBundle);

            itemArray.put(object);


            String trimmedUrl = trimApiUrl(apiUrl);

            Bundle removeCartBundle = new Bundle();
            removeCartBundle.putParcelableArrayList("items", itemBundles);
            removeCartBundle.putDouble("value", Double.parseDouble(price) * quantity);
            removeCartBundle.putString("currency", "Currency");
            removeCartBundle.putString("mobility_source", "Android");
            removeCartBundle.putString("mobility_version", getAppVersion());
            removeCartBundle.putString("api_url", trimmedUrl);
            if (needsCart) {
                removeCartBundle.putLong("is_out_of_stock", 1);
            } else {
                removeCartBundle.putLong("is_out_of_stock", 0);
            }
            if (userSession.isStoreSelected()) {
                removeCartBundle.putString("customer_id", userSession.getCustomerId());
            }
            removeCartBundle.putString("event_date_time", getCurrentTimestamp());
                removeCartBundle.putString("country", getCountryName());
                removeCartBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("remove_from_cart", removeCartBundle);

            JSONObject object2 = new JSONObject();
            object2.put("items", itemArray);
            object2.put("value", quantity * Double.parseDouble(price));
            object2.put("currency", "Currency");
            object2.put("mobility_source", "Android");
            object2.put("mobility_version", getAppVersion());
            object2.put("api_url", trimmedUrl);
            if (needsCart) {
                object2.put("is_out_of_stock", 1);
            } else {
                object2.put("is_out_of_stock", 0);
            }

            if (userSession.isStoreSelected()) {
                object2.put("customer_id", userSession.getCustomerId());
            }
            object2.put("event_date_time", getCurrentTimestamp());


        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * screenClass goes only to Firebase; WebEngage receives just the screen name.
     */
    private void logScreenView(String screenName, String screenClass) {
        try {
            Bundle screenBundle = new Bundle();
            screenBundle.putString("screen_name", screenName);
            screenBundle.putString("screen_class", screenClass);
            firebaseAnalytics.logEvent("screen_view", screenBundle);


            JSONObject object = new JSONObject();
            object.put("screen_name", screenName);
            object.put("screen_class", screenName);
            // Called on the same pool thread, after the Firebase event, so a Firebase failure also
            // skips the WebEngage screen view.
            trackScreenView(screenName);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs select_item for one product at the fixed index 1; price must parse as a double or
     * nothing is logged.
     */
    private void logSelectItem(String sku, String name, String currencyCode, String price) {
        try {
           ArrayList<Bundle> itemBundles = new ArrayList<>();
           JSONArray itemArray = new JSONArray();


            Bundle itemBundle = new Bundle();

           JSONObject object = new JSONObject();

            itemBundle.putString("item_id", sku);
            object.put("item_id", sku);
            itemBundle.putString("item_name", name);
            object.put("item_name", name);
            itemBundle.putString("item_category", "");
            object.put("item_category", "");
            itemBundle.putString("item_variant", currencyCode);
            object.put("item_variant", currencyCode);
            itemBundle.putString("item_brand", "");
            object.put("item_brand", "");
            itemBundle.putDouble("price", Double.parseDouble(price));
            object.put("price", Double.parseDouble(price));
            itemBundle.putString("currency", "Currency");
            object.put("currency", "Currency");
            itemBundle.putLong("index", 1L);
            object.put("index", 1);


            itemBundles.add(itemBundle);
            itemArray.put(object);


            Bundle selectItemBundle = new Bundle();
            selectItemBundle.putParcelableArrayList("items", itemBundles);
            selectItemBundle.putString("mobility_source", "Android");
            selectItemBundle.putString("mobility_version", getAppVersion());
            if (userSession.isStoreSelected()) {
                selectItemBundle.putString("customer_id", userSession.getCustomerId());
            }
            selectItemBundle.putString("event_date_time", getCurrentTimestamp());
            selectItemBundle.putString("country", getCountryName());
            selectItemBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("select_item", selectItemBundle);

           JSONObject object2 = new JSONObject();
           object2.put("items", itemArray);
           object2.put("mobility_source", "Android");
           object2.put("mobility_version", getAppVersion());
           if (userSession.isStoreSelected()) {
               object2.put("customer_id", userSession.getCustomerId());
           }
           object2.put("event_date_time", getCurrentTimestamp());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }





    public void trackChatWhatsapp(String orderId) {
        eventTracker.trackChatWhatsapp(orderId);
    }

    public void trackCheckoutIncompleteAddress(String productId, String productTitle) {
        eventTracker.trackCheckoutIncompleteAddress(productId, productTitle);
    }

    public void trackSwitchVertical() {
        eventTracker.trackSwitchVertical();
    }

    /**
     * Applies the same choice to the PUSH, WHATSAPP and IN_APP channels in that order; if one call
     * throws, the channels after it are not set by this call.
     */
    public void setMarketingOptIn(Boolean enabled) {
        try {
            webEngageUser.setOptIn(Channel.PUSH, enabled);
            webEngageUser.setOptIn(Channel.WHATSAPP, enabled);
            webEngageUser.setOptIn(Channel.IN_APP, enabled);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackCheckoutNoTimeslotDetails(String label, String eventType) {
        // The current Kuwait-time timestamp is appended as the third argument.
        eventTracker.trackCheckoutNoTimeslotDetails(label, eventType, getCurrentTimestamp());
    }

    public void trackCheckoutNoTimeslot(String attributeName, String attributeValue) {
        eventTracker.trackCheckoutNoTimeslot(attributeName, attributeValue);
    }

    public void trackOrderTracking(String token, String extraData, String category, String action, String value, String code, String action1, String buttonName, String status) {
        eventTracker.trackOrderTracking(token, extraData, category, action, value, code, action1, buttonName, status);
    }

    /**
     * Logs the user in to WebEngage under userId first, then sets the profile and attributes; if
     * any step throws, the steps after it are skipped. Every login opts the user in to all three
     * channels, overriding any earlier setMarketingOptIn choice.
     */
    public void loginWebEngageUser(String userId, String firstName, String lastName, String email, String phone) {
        try {
            webEngageUser.login(userId);
            webEngageUser.setAttribute("Identity", userId);

            webEngageUser.setUserProfile(
                    new UserProfile.Builder()
                            .setFirstName(firstName)
                            .setLastName(lastName)
                            .setEmail(email)
                            .build()
            );
            webEngageUser.setOptIn(Channel.PUSH, true);
            webEngageUser.setOptIn(Channel.WHATSAPP, true);
            webEngageUser.setOptIn(Channel.IN_APP, true);
            // Country and language come from the session and the country code and currency from
            // regionConfig, all read at the time of this call.
            webEngageUser.setAttribute("Country", userSession.getCountry());
            webEngageUser.setAttribute("Country Code", regionConfig.getPhoneCountryCode());
            webEngageUser.setAttribute("Language", userSession.getLanguage());
            webEngageUser.setAttribute("Currency", regionConfig.getIsoCurrencyCode());
            webEngageUser.setAttribute("Platform", "Android");

            // The phone is stored as "+", the country code and the number, so code 44 with 5551234
            // gives "+445551234"; a null or empty phone leaves the phone unset.
            if (!TextUtils.isEmpty(phone)) {
                webEngageUser.setPhoneNumber("+" + regionConfig.getPhoneCountryCode() + phone);
                webEngageUser.setAttribute("Phone", "+" + regionConfig.getPhoneCountryCode() + phone);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * logoutWebEngage reports its own failures, so trackLogOut still runs when the WebEngage
     * logout throws.
     */
    public void logoutUser() {
        logoutWebEngage();
        eventTracker.trackLogOut();
    }

    public void trackTimeSlotScreenLoaded(String token, String extraData, String dialogName) {
        eventTracker.trackTimeSlotScreenLoaded(token, extraData, dialogName);
    }

    public void trackUpdateCartRequired(String source, String source2, String label) {
        eventTracker.trackUpdateCartRequired(source, source2, label);
    }

    /**
     * Only the hand-off to the pool is guarded here; failures while the task runs are caught
     * inside logViewCart. The same list object is read later on a pool thread, so changes the
     * caller makes in the meantime are seen by the task.
     */
    public void logViewCartAsync(String totalValue, List<DataItem> items, int count) {
        try {
            executor.execute(() -> logViewCart(items, totalValue, count));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackContactUsCall(String pageName) {
        eventTracker.trackContactUsCall(pageName);
    }

    public void trackTimeSlotSelected(String startTime, String endTime, String date, String region, String price) {
        eventTracker.trackTimeSlotSelected(startTime, endTime, date, region, price);
    }

    public void trackUpdateProfileInitiated(String value) {
        eventTracker.trackUpdateProfileInitiated(value);
    }

    /**
     * This runs on the caller's thread. Any exception, including a non-numeric price, is caught
     * and reported.
     */
    public void logViewItem(String itemName, String sku, String currencyCode, String domain, String extra1, String productType) {
        try {
            ArrayList<Bundle> itemBundles = new ArrayList<>();
            JSONArray itemArray = new JSONArray();
            Bundle itemBundle = new Bundle();

            JSONObject object = new JSONObject();

            itemBundle.putString("item_id", sku);
            object.put("item_id", sku);
            itemBundle.putString("item_name", itemName);
            object.put("item_name", itemName);
            itemBundle.putString("item_category", "");
            object.put("item_category", "");
            itemBundle.putString("item_variant", extra1);
            object.put("item_variant", extra1);
            itemBundle.putString("item_brand", "");
            object.put("item_brand", "");
            // The argument named currencyCode is parsed as the price and extra1 is the
            // item_variant.
            itemBundle.putDouble("price", Double.parseDouble(currencyCode));
            object.put("price", Double.parseDouble(currencyCode));
            itemBundle.putString("currency", "Currency");
            object.put("currency", "Currency");
            itemBundles.add(itemBundle);
            itemArray.put(object);


            String trimmedDomain = trimApiUrl(domain);
            Bundle viewItemBundle = new Bundle();
            viewItemBundle.putParcelableArrayList("items", itemBundles);
            viewItemBundle.putString("mobility_source", "Android");
            viewItemBundle.putString("mobility_version", getAppVersion());
            viewItemBundle.putString("api_url", trimmedDomain);
            if (userSession.isStoreSelected()) {
                viewItemBundle.putString("customer_id", userSession.getCustomerId());
            }
            viewItemBundle.putString("event_date_time", getCurrentTimestamp());
                viewItemBundle.putString("country", getCountryName());
                viewItemBundle.putString("vertical", getVerticalName());
            firebaseAnalytics.logEvent("view_item", viewItemBundle);
            JSONObject object2 = new JSONObject();
            object2.put("items", itemArray);
            object2.put("mobility_source", "Android");
            object2.put("mobility_version", getAppVersion());
            object2.put("api_url", trimmedDomain);
            if (userSession.isStoreSelected()) {
                object2.put("customer_id", userSession.getCustomerId());
            }
            object2.put("event_date_time", getCurrentTimestamp());

            // analytics3 receives the sku and item name, with the customer id only when a store is
            // selected.
            if (userSession.isStoreSelected()) {
                app.analytics3.AnalyticsTracker.trackItemView(sku,userSession.getCustomerId(),itemName,"","");

            }
            else
            {
                app.analytics3.AnalyticsTracker.trackItemView(sku,"",itemName,"","");

            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackGoToCart() {
        eventTracker.trackGoToCart();

    }

    public void trackTimeSlotSelectedShipping(String startTime, String endTime, String date, String region, String price) {
        eventTracker.trackTimeSlotSelectedShipping(startTime, endTime, date, region, price);
    }

    public void trackUpdateProfileSuccess(String source, String sequence, String productName, String sku, String currency, String price, String discount, String brandName, String measurement, String description, String imageUrl, String link, String category, String status) {
        eventTracker.trackUpdateProfileSuccess(source, sequence, productName, sku, currency, price, discount, brandName, measurement, description, imageUrl, link, category, status);
    }

    /**
     * Arguments are passed by position: logItemListView takes its categoryId from this method's
     * screenTitle and its screenTitle from categoryId, so item_list_name comes from this
     * categoryId and item_category from this screenTitle.
     */
    public void logItemListViewAsync(String categoryId, String screenTitle, List<ProductListItemForPage> products, boolean isSearch, String apiUrl, String searchQuery) {
        try {
            executor.execute(() -> logItemListView(products, screenTitle, apiUrl, isSearch, categoryId, searchQuery));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackNonDeliverableArea(String method, String label, String screenName) {
        eventTracker.trackNonDeliverableArea(method, label, screenName);
    }

    public void trackContinueShopping() {
        eventTracker.trackContinueShopping();
    }

    public void trackViewCart(String value, String screenName) {
        eventTracker.trackViewCart(value, screenName);
    }

    public void trackViewedGiftCardDetails(String label, String name, String dialogName, boolean isDirectClick) {
        eventTracker.trackViewedGiftCardDetails(label, name, dialogName, isDirectClick);
    }

    public void trackPullToRefresh() {
        eventTracker.trackPullToRefresh();
    }

    public void trackConvertToCoinsClicked(String message) {
        eventTracker.trackConvertToCoinsClicked(message);
    }

    public void trackViewItemList(String key, String value) {
        eventTracker.trackViewItemList(key, value);
    }

    public void trackSearchQuery(String query) {
        app.analytics3.AnalyticsTracker.trackBlankParamEvent(query);
    }

    public void logWalletDisabled(String orderId) {
        // The app version string is appended; the same pattern holds for every trackingService
        // wrapper below.
        trackingService.logWalletDisabled(orderId, getAppVersion());
    }

    public void trackQComLazyCustomer(String eventName, String value) {
        eventTracker.trackQComLazyCustomer(eventName, value);
    }

    public void trackCountrySelected() {
        eventTracker.trackCountrySelected();
    }

    public void trackViewOrders() {
        eventTracker.trackViewOrders();
    }

    public void logoutWebEngage() {
        try {
            webEngageUser.logout();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void logWalletHomeLoaded(String errorCode, String errorDetails) {
        trackingService.logWalletHomeLoaded(errorCode, errorDetails, getAppVersion());
    }

    public void trackQComOutOfHoursCheckout(String eventLabel, String errorMessage) {
        eventTracker.trackQComOutOfHoursCheckout(eventLabel, errorMessage);
    }

    public void trackCoupon(String eventType, String category, String eventName, String changeType, String price) {
        eventTracker.trackCoupon(eventType, category, eventName, changeType, price);
    }

    public void trackWalletIcon(String eventType, String category, String eventName, String price) {
        eventTracker.trackWalletIcon(eventType, category, eventName, price);
    }

    public void trackMoveCartToWishlist(String eventType, String category, String pageName) {
        eventTracker.trackMoveCartToWishlist(eventType, category, pageName);
    }

    public void logWalletPayOrderClicked(String errorCode) {
        trackingService.logWalletPayOrderClicked(errorCode, getAppVersion());
    }

    public void trackQComTimeslotFullCheckout(String key, String value) {
        eventTracker.trackQComTimeslotFullCheckout(key, value);
    }

    public void trackCreateNewAddress() {
        eventTracker.trackCreateNewAddress();
    }

    public void trackDaldaNoToCoins(String eventType, String loyaltyLevel, float amount, float balance, String orderId, String productName) {
        eventTracker.trackDaldaNoToCoins(eventType, loyaltyLevel, amount, balance, orderId, productName);
    }

    public void trackMoveItemToWishlist(String category, String eventName, String category2, String sku) {
        eventTracker.trackMoveItemToWishlist(category, eventName, category2, sku);
    }

    public void logWalletTopUpClicked(String success) {
        trackingService.logWalletTopUpClicked(success, getAppVersion());
    }

    public void trackRemoveFromFavourites(String category, String eventName, String category2, String price, boolean isWishlist) {
        eventTracker.trackRemoveFromFavourites(category, eventName, category2, price, isWishlist);
    }

    public void trackEComDeliveryArea(String eventType, String loyaltyLevel, String sku, String couponCode, String couponStatus) {
        eventTracker.trackEComDeliveryArea(eventType, loyaltyLevel, sku, couponCode, couponStatus);
    }

    public void trackWalletTopUp(String category, String eventName, String category2, String status, String message, float amount) {
        eventTracker.trackWalletTopUp(category, eventName, category2, status, message, amount);
    }

    public void logNoTimeslotAsync(boolean isClosedTapped) {
        try {
            executor.execute(() -> logNoTimeslot(isClosedTapped));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void logWalletTopUpFailed(String type, String code, String errorMessage, String generalError, String mobilityError) {
        trackingService.logWalletTopUpFailed(type, code, errorMessage, generalError, mobilityError, getAppVersion());
    }

    public void trackReOrderClick(String source, String pageTitle) {
        eventTracker.trackReOrderClick(source, pageTitle);
    }

    public void trackHomePageNoTimeslot(String category, String eventName, String category2) {
        eventTracker.trackHomePageNoTimeslot(category, eventName, category2);
    }

    public void trackWalletTopUpClicked(String type) {
        eventTracker.trackWalletTopUpClicked(type);
    }

    public void trackNowUnavailableRush() {
        eventTracker.trackNowUnavailableRush();
    }

    public void logWalletTopUpInitiated(String eventType, String eventKey, String status, String success) {
        trackingService.logWalletTopUpInitiated(eventType, eventKey, status, success, getAppVersion());
    }

    public void trackReOrderOos(String contactUsTimestamp, String category, String eventType) {
        eventTracker.trackReOrderOos(contactUsTimestamp, category, eventType);
    }

    public void trackPaymentFailed(String category, String caption, String item, String sku, String sequence, String category2, String item_reorder_limit) {
        eventTracker.trackPaymentFailed(category, caption, item, sku, sequence, category2, item_reorder_limit);
    }

    public void trackWalletTransactionHistory(String category, String label, String value) {
        eventTracker.trackWalletTransactionHistory(category, label, value);
    }

    /**
     * The value named orderId is logged as the failure reason, after trimToLimit.
     */
    public void logOrderFailureAsync(String orderId) {
        try {
            executor.execute(() -> logOrderFailure(orderId));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void logWalletTopUpSuccess(String popupType, String response, String message, String spOnline, String quoteSp) {
        trackingService.logWalletTopUpSuccess(popupType, response, message, spOnline, quoteSp, getAppVersion());
    }

    public void trackResetPasswordLinkExpired() {
        eventTracker.trackResetPasswordLinkExpired(getAppVersion());
    }

    public void trackFavouriteListDetails(int index, String name) {
        eventTracker.trackFavouriteListDetails(index, name);
    }

    public void trackMainWidget(String category, String event_label, String value, String firstTimeSlotEnabled, String firstTimeSlotType, String firstTimeSlotName, String firstTimeSlotValue, String secondTimeSlotEnabled, String secondTimeSlotType, String secondTimeSlotName, String secondTimeSlotValue, String thirdTimeSlotEnabled, String thirdTimeSlotType, String thirdTimeSlotName, String thirdTimeSlotValue, String fourthTimeSlotEnabled, String fourthTimeSlotType) {
        eventTracker.trackMainWidget(category, event_label, value, firstTimeSlotEnabled, firstTimeSlotType, firstTimeSlotName, firstTimeSlotValue, secondTimeSlotEnabled, secondTimeSlotType, secondTimeSlotName, secondTimeSlotValue, thirdTimeSlotEnabled, thirdTimeSlotType, thirdTimeSlotName, thirdTimeSlotValue, fourthTimeSlotEnabled, fourthTimeSlotType);
    }

    public void logOrderSummaryAsync() {
        try {
            executor.execute(this::logOrderSummaryViewed);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void logWalletTransHistoryClicked(String name) {
        trackingService.logWalletTransHistoryClicked(name, getAppVersion());
    }

    public void trackSetDefaultAddress(String category, String action) {
        eventTracker.trackSetDefaultAddress(category, action);
    }

    public void trackFavouritesList(int index, String name, String category) {
        eventTracker.trackFavouritesList(index, name, category);
    }

    public void trackComponentPackedClicked(String type, String event) {
        eventTracker.trackComponentPackedClicked(type, event);
    }

    public void logPayOrderScanFailed(String eventType, String spOnline, String quoteSp) {
        trackingService.logPayOrderScanFailed(eventType, spOnline, quoteSp, getAppVersion());
    }

    public void logWalletTransHistoryLoadFailed(String eventType, String spOnline, String quoteSp) {
        trackingService.logWalletTransHistoryLoadFailed(eventType, spOnline, quoteSp, getAppVersion());
    }

    /**
     * The current timestamp goes first and the caller's string second.
     */
    public void trackSomethingWentWrong(String timestamp) {
        eventTracker.trackSomethingWentWrong(getCurrentTimestamp(), timestamp);
    }

    public void trackGiftCardIcon(String category, String txnId, String dialogName) {
        eventTracker.trackGiftCardIcon(category, txnId, dialogName);
    }

    public void logContinueShoppingAsync() {
        try {
            executor.execute(this::logContinueShopping);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void logPayOrderScanInitiated(String errorCode, String errorType, String errorMessage, String requestId) {
        // Only the error message is trimmed, to 99 characters when it is longer than 100; a null
        // message throws here, with no catch in this method.
        trackingService.logPayOrderScanInitiated(errorCode, errorType, trimToLimit(errorMessage), requestId, getAppVersion());
    }

    public void trackSomethingWentWrongClicked(String amount) {
        eventTracker.trackSomethingWentWrongClicked(getCurrentTimestamp(), amount);
    }

    public void trackInvalidOtp(String value) {
        eventTracker.trackInvalidOtp(value);
    }

    /**
     * Unlike most async methods, the hand-off is not inside a try, so a task rejected by the
     * executor throws RejectedExecutionException to the caller.
     */
    public void sendFiltersAsync(ArrayList<FiltersModel> filterList, boolean isBrandFilter, String queryKey) {
        executor.execute(() -> sendFilters(filterList, isBrandFilter, queryKey));
    }

    public void logPayOrderScanSuccess(String mobilityVersion, String quoteType, String requestId) {
        trackingService.logPayOrderScanSuccess(mobilityVersion, quoteType, requestId, getAppVersion());
    }

    public void trackVibrationSwitched(String label) {
        eventTracker.trackVibrationSwitched(label);
    }

    public void trackItemDetailPage(String category, String eventName, String errorMessage, String statusCode, String redirectionUrl, String value, String quantity) {
        eventTracker.trackItemDetailPage(category, eventName, errorMessage, statusCode, redirectionUrl, value, quantity);
    }

    public void trackFilterScreenLoaded(boolean isDirectClick) {
        eventTracker.trackFilterScreenLoaded(isDirectClick);
    }

    public void logPayOrderTransFailed(String errorCode, String errorType, String errorStatus, String email, String requestId) {
        trackingService.logPayOrderTransFailed(errorCode, errorType, errorStatus, email, requestId, getAppVersion());
    }

    public void trackWalletTopUpInitialised(String eventName, String eventType) {
        eventTracker.trackWalletTopUpInitialised(eventName, eventType);
    }

    public void trackQuanodexHomeBannerClicked(String screenName, String message) {
        eventTracker.trackQuanodexHomeBannerClicked(screenName, message);
    }

    // Keeps at most 99 characters of messages longer than 100.
    public String trimToLimit(String message) {
        // Exactly 100 characters pass unchanged while 101 become 99. A null message throws here;
        // logOrderFailure catches it, while logPayOrderScanInitiated lets it reach its caller.
        if (message.length() > 100) {
            return message.substring(0, 99);
        } else {
            return message;
        }
    }

    public void logPayOrderTransInitiated(String errorCode, String errorMsg, String message, String version) {
        // The caller's version and getAppVersion() are both passed, in that order.
        trackingService.logPayOrderTransInitiated(errorCode, errorMsg, message, version, getAppVersion());
    }

    public void trackAccountDeletionInitiated() {
        eventTracker.trackAccountDeletionInitiated();
    }

    /**
     * Refreshes only language and platform, reading the language from the session at the time of
     * this call.
     */
    public void updateLocaleAttributes() {
        try {
            webEngageUser.setAttribute("Language", userSession.getLanguage());
            webEngageUser.setAttribute("Platform", "Android");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void logPayOrderTransSuccess(String errorCode, String errorMessage, String email, String subscribe, String message) {
        trackingService.logPayOrderTransSuccess(errorCode, errorMessage, email, subscribe, message, getAppVersion());
    }

    public void trackAccountDeleted() {
        eventTracker.trackAccountDeleted();
    }

    public void trackLogin(String source, String method, String errors) {
        eventTracker.trackLogin(source, method, errors);
    }

    public void logPaymentMethodAsync(String apiUrl) {
        try {
            executor.execute(() -> logPaymentMethodLoaded(apiUrl));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackActiveOrderLoaded(int count) {
        eventTracker.trackActiveOrderLoaded(count);
    }

    public void trackLoginInitiated(String type) {
        eventTracker.trackLoginInitiated(type);
    }

    /**
     * Maps the session's three-letter code without regard to case: OMN gives Oman, JOR Jordan and
     * BAH Bahrain, while a null, empty or any other code falls back to Kuwait.
     */
    public String getCountryName() {
        String country = userSession != null ? userSession.getCountry() : "";

        if (TextUtils.isEmpty(country)) {
            return "Kuwait";
        }

        if (country.equalsIgnoreCase("OMN")) {
            return "Oman";
        }

        if (country.equalsIgnoreCase("JOR")) {
            return "Jordan";
        }
        if (country.equalsIgnoreCase("BAH")) {
            return "Bahrain";
        } else {
            return "Kuwait";
        }
    }

    /**
     * Arguments are passed by position: logPurchase receives orderId as its currency,
     * promotionName as its finalAmount, currency as its orderId and finalAmount as its
     * promotionName. So transaction_id is this orderId, the logged value is parsed from this
     * currency argument, and that argument must be numeric.
     */
    public void logPurchaseAsync(String orderId, String currency, String finalAmount, List<ProductItem> items, String orderTotal, String promotionName) {
        try {
            executor.execute(() -> logPurchase(items, orderId, promotionName, currency, orderTotal, finalAmount));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackAddCartToWishlist(String eventName, String sku, String category) {
        eventTracker.trackAddCartToWishlist(eventName, sku, category);
    }

    public void trackLoyaltyActivity(String action) {
        eventTracker.trackLoyaltyActivity(action);
    }

    /**
     * Formats the current moment as two-digit day and month, four-digit year and a 12-hour clock
     * with AM or PM, in Asia/Kuwait time whatever the device zone; 14:05 there ends in "02:05 PM".
     * Locale.US keeps the digits and the marker in Latin form. A new formatter is made for each
     * call, so concurrent pool threads never share one; on failure the result is an empty string.
     */
    public String getCurrentTimestamp() {
        try {
            TimeZone timeZone = TimeZone.getTimeZone("Asia/Kuwait");
            Date currentTime = Calendar.getInstance(timeZone).getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
            dateFormat.setTimeZone(timeZone);
            return dateFormat.format(currentTime.getTime());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return "";
    }

    public void recordOrderMetric(String metricType, String metricValue) {
        app.analytics3.AnalyticsTracker.trackSignUp(metricType, metricValue);
    }

    public void logAddShippingInfoAsync(String startTime, String endTime, String date, String region, String price, List<ProductItem> items, String couponCode, String orderTotal, String shippingType) {
        try {
            executor.execute(() -> logAddShippingInfo(items, orderTotal, couponCode, shippingType, startTime, endTime, date, region, price));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackLoyaltyHomePage(String action, String pageTitle, String productName, String isDiscount, String sourcePosition, String discountAmount, String screenName) {
        eventTracker.trackLoyaltyHomePage(action, pageTitle, productName, isDiscount, sourcePosition, discountAmount, screenName);
    }

    /**
     * Only "home_delivery", in any case, gives Home Delivery; every other mode gives Pickup. A
     * null mode throws to the caller, since there is no catch here.
     */
    public String getShoppingMode() {
        return userSession.getActiveDeliveryMode().equalsIgnoreCase("home_delivery") ? "Home Delivery" : "Pickup";
    }

    /**
     * AddToCartTask receives domain before currencyCode and price, unlike the order of this
     * method's parameters; the remaining arguments follow in order.
     */
    public void submitAddToCart(String sku, String name, String currencyCode, String price, String domain, String extra1, String extra2, String productType, String source, String requestId, String recommendationType, String method, boolean isAdditional, String itemType, String currency, String stockStatus, String storeId, String orderId, String link) {
        try {
            executor.execute(new AddToCartTask(this, sku, name, domain, currencyCode, price, extra1, extra2, productType, source, requestId, recommendationType, method, isAdditional, itemType, currency, stockStatus, storeId, orderId, link));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackLoyaltyLeaflets(String discountAmount) {
        eventTracker.trackLoyaltyLeaflets(discountAmount);
    }

    /**
     * logRemoveFromCart receives gradeLevel as the sku, currencyCode as the name, extra1 as the
     * variant and domain as the API URL. The queued remove_from_cart call below runs on the
     * caller's thread right away, so it can be queued before the Firebase event is logged.
     */
    public void removeFromCartAsync(String studentId, String gradeLevel, String currencyCode, String price, String domain, int quantity, String extra1, boolean needsCart) {
        try {
            executor.execute(() -> logRemoveFromCart(gradeLevel, currencyCode, extra1, price, quantity, domain, needsCart));
            trackRemoveFromCartUnbxd(studentId, "", String.valueOf(quantity), "", "https%3A%2F%2Fwww.shop.example", "cartRemoval", String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void flushPendingMetrics() {
        try {
            // A hand-off failure is printed with printStackTrace instead of going through
            // ErrorReporter.
            executor.execute(app.analytics3.AnalyticsTracker::trackSimpleEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackLoyaltyNewAccount(String category, String eventName, String productName, String price, String phoneNumber) {
        eventTracker.trackLoyaltyNewAccount(category, eventName, productName, price, phoneNumber);
    }

    /**
     * qcom, in any case, gives Q-Com; a null or any other session type gives E-Com.
     */
    public String getVerticalName() {
        return userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom") ? "Q-Com" : "E-Com";
    }

    public void trackResetAppliedFilter(boolean isDirectClick, String eventType) {
        eventTracker.trackResetAppliedFilter(isDirectClick, eventType);
    }

    public void recordOrderLookup(String value) {
        app.analytics3.AnalyticsTracker.trackUserEvent(value);
    }

    public void trackLoyaltySendCoins(String category, String eventName, String productName, String price, String pageTitle, String productId, String discount, String amount, String amount2, String coinsReceived) {
        eventTracker.trackLoyaltySendCoins(category, eventName, productName, price, pageTitle, productId, discount, amount, amount2, coinsReceived);
    }

    public void trackScanGiftCardCaptured(String category, String eventName) {
        eventTracker.trackScanGiftCardCaptured(category, eventName);
    }

    public void recordOrderRequest(String categoryName) {
        app.analytics3.AnalyticsTracker.trackUserSession(categoryName);
    }

    public void trackLoyaltySendCoinsRequest(String category, String eventName, String productName, String price, String pageTitle, String productId, String discount, String amount, String email) {
        eventTracker.trackLoyaltySendCoinsRequest(category, eventName, productName, price, pageTitle, productId, discount, amount, email);
    }

    public void logGoToCartAsync() {
        try {
            executor.execute(this::logGoToCart);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackScanGiftCardInitialised() {
        eventTracker.trackScanGiftCardInitialised();
    }

    public void recordOrderCheck(String value) {
        app.analytics3.AnalyticsTracker.trackAccountEvent(value);
    }

    public void trackMobileMainBannerClicked(String screenName, String categoryName, String labelName, String productId, String methodName) {
        eventTracker.trackMobileMainBannerClicked(screenName, categoryName, labelName, productId, methodName);
    }

    public void logCoinsSentSuccess(String mobilityVersion, String subscribe, String spOnline, String quoteSp, String stockQty, String coinsUsed, String coinsQty, String stockId) {
        // coinsQty and stockId are passed in the reverse of their order in this method's
        // parameters.
        trackingService.logCoinsSentSuccess(mobilityVersion, subscribe, spOnline, quoteSp, stockQty, coinsUsed, stockId, coinsQty, getAppVersion());
    }

    public void logScreenViewAsync(String screenName, String screenClass) {
        try {
            executor.execute(() -> logScreenView(screenName, screenClass));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void recordOrderDetail(String eventType) {
        app.analytics3.AnalyticsTracker.trackCheckoutEvent(eventType);
    }

    public void trackNavBarClick(String value) {
        eventTracker.trackNavBarClick(value);
    }

    public void logCoinsSentFailed(String errorCode, String errorMessage, String errorDescription, String status, String email, String requestId, String stockId) {
        trackingService.logCoinsSentFailed(errorCode, errorMessage, errorDescription, status, email, requestId, stockId, getAppVersion());
    }

    public void trackSearchResultNotLoaded(String type) {
        eventTracker.trackSearchResultNotLoaded(type);
    }

    public void recordOrderStatusLookup(String value) {
        app.analytics3.AnalyticsTracker.trackCartEvent(value);
    }

    public void trackNavigateToProfile() {
        eventTracker.trackNavigateToProfile();
    }

    public void trackQuanodexCouponClicked(String category, String eventName, String productName, String price, String title, String sku, String percentage, String amount, String type) {
        eventTracker.trackQuanodexCouponClicked(category, eventName, productName, price, title, sku, percentage, amount, type);
    }

    public void trackSearchWidgetLoaded(boolean isDirectClick, String eventType) {
        eventTracker.trackSearchWidgetLoaded(isDirectClick, eventType);
    }

    public void recordOrderSummary(String value) {
        app.analytics3.AnalyticsTracker.trackWishlistEvent(value);
    }

    public void trackNewAddressCreated(String value, String pageTitle, String categoryName) {
        eventTracker.trackNewAddressCreated(value, pageTitle, categoryName);
    }

    public void logQuanodexHome(String walletView, String spBanner, String spNumber, String spBnumber, String spBnumberPlus) {
        trackingService.logQuanodexHome(walletView, spBanner, spNumber, spBnumber, spBnumberPlus, getAppVersion());
    }

    /**
     * logSelectItem receives listType as the sku, categoryName as the name, title as the variant
     * and screenTitle as the price, so screenTitle must parse as a double for the Firebase event
     * to be logged.
     */
    public void selectItemAsync(String listName, String listType, String categoryName, String screenTitle, String title, String windowId, Boolean isDirectClick, Boolean isProductList) {
        try {
            executor.execute(() -> logSelectItem(listType, categoryName, title, screenTitle));
            // Runs on the caller's thread: listName becomes the pid, windowId the search term,
            // isDirectClick the isCategory flag and isProductList the isSearch flag, with action
            // "click" and the current time as t.
            trackSelectItemUnbxd(listName, "https%3A%2F%2Fwww.shop.example", "", "", "", "", "click", String.valueOf(System.currentTimeMillis()), windowId, isDirectClick, isProductList);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackApplyRemoveGiftCard(String gradeLevel, String pageContext, boolean isDirectClick, String caption, String title) {
        eventTracker.trackApplyRemoveGiftCard(gradeLevel, pageContext, isDirectClick, caption, title);
    }

    public void trackOrderSummaryViewed() {
        eventTracker.trackOrderSummaryViewed(getAppVersion());
    }

    public void logLoginTapped() {
        trackingService.logLoginTapped(getAppVersion());
    }

    public void logLoginAsync(String requestId, String screenId, String location, String userType, String key) {
        try {
            // logLoginEvent receives screenId as the phone, requestId as isFromQuanodex, location as
            // status, userType as failure reason and key as visit id.
            executor.execute(() -> logLoginEvent(screenId, requestId, location, userType, key));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void setUserId(String userId) {
        try {
            firebaseAnalytics.setUserId(userId);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackOtpScreen(String value) {
        eventTracker.trackOtpScreen(value);
    }

    public void logSignUpFailed(String login, String isQuanodex, String email) {
        trackingService.logSignUpFailed(login, isQuanodex, email, getAppVersion());
    }

    public void logSignUpAsync(String screenId, String requestId) {
        try {
            // requestId becomes the phone and screenId the isFromQuanodex flag.
            executor.execute(() -> logSignUpEvent(requestId, screenId));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void logBeginCheckoutAsync(String cartTotal, List<DataItem> products) {
        try {
            executor.execute(() -> logBeginCheckout(products, cartTotal));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackOtpVerified(String value) {
        eventTracker.trackOtpVerified(value);
    }

    public void logSignUpFailedDetailed(String login, String isQuanodex, String email, String version) {
        trackingService.logSignUpFailedDetailed(login, isQuanodex, email, version, getAppVersion());
    }

    public void logTimeSlotScreenAsync(String startTime) {
        try {
            // The argument named startTime is used as the API URL and trimmed like one.
            executor.execute(() -> logTimeSlotScreenLoaded(startTime));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * No try here either, so a rejected hand-off throws to the caller; the same list object is
     * read later by the pool task.
     */
    public void sendPromotionsAsync(List<availablePromotion> campaignList) {


        executor.execute(() -> sendPromotions(campaignList));
    }

    public void trackPayAtStore(String category, String eventName, String title, float price, String status, String screenName) {
        eventTracker.trackPayAtStore(category, eventName, title, price, status, screenName);
    }

    /**
     * Arguments are reordered so that shippingTier comes first, matching logTimeSlotSelected.
     */
    public void logTimeSlotSelectedAsync(String startTime, String endTime, String slotDate, String orderType, String slotPrice, String shippingTier) {
        try {
            executor.execute(() -> logTimeSlotSelected(shippingTier, startTime, endTime, slotDate, orderType, slotPrice));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void logCheckoutFormAsync() {
        try {
            executor.execute(() -> logCheckoutAddressFormLoaded());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackPayAtStoreClicked(String label) {
        eventTracker.trackPayAtStoreClicked(label);
    }

    /**
     * Keeps the same rules as trackTscEvent: null or empty name and null properties are reported,
     * a non-positive timestamp becomes now, and the Future from submit is dropped.
     * trackPurchaseMaps, trackRemoveFromCartEvent and trackAddToCartEvent queue their events
     * through here.
     */
    public void trackProductEvent(String eventType, LinkedHashMap<String, String> properties, LinkedHashMap<String, String> miscData, String eventCategory, long timestamp) {
        try {
            if (eventType == null || eventType.isEmpty()) {
                throw new IllegalArgumentException("TscAnalytics.trackEvent expects a non-empty event name");
            }
            if (properties == null || properties.toString().isEmpty()) {
                throw new IllegalArgumentException("TscAnalytics.trackEvent expects a non-empty event properties");
            }
            if (timestamp <= 0) {
                timestamp = System.currentTimeMillis();
            }
            executor.submit(new EnqueueAnalyticsTask(context, new AnalyticsEvent(eventType, eventCategory, properties, miscData, timestamp)));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void logAddressSelectedAsync(String addressId, String addressType) {
        try {
            executor.execute(() -> logCheckoutAddressSelected(addressId, addressType));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackPaymentMethodLoaded(float price, String category, String eventName, float amount, String screenName) {
        eventTracker.trackPaymentMethodLoaded(price, category, eventName, amount, screenName);
    }

    /**
     * Same rules as trackProductEvent, but with a new empty misc map; every payload built with
     * buildUnbxdParams in this class is queued through here.
     */
    public void trackTscEventSimple(String eventType, LinkedHashMap<String, String> properties, String eventCategory, long timestamp) {
        try {
            if (eventType == null || eventType.isEmpty()) {
                throw new IllegalArgumentException("TscAnalytics.trackEvent expects a non-empty event name");
            }
            if (properties == null || properties.toString().isEmpty()) {
                throw new IllegalArgumentException("TscAnalytics.trackEvent expects a non-empty event properties");
            }
            if (timestamp <= 0) {
                timestamp = System.currentTimeMillis();
            }
            executor.submit(new EnqueueAnalyticsTask(context, new AnalyticsEvent(eventType, eventCategory, properties, new LinkedHashMap<>(), timestamp)));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void noop() {
    }

    public void trackPlaceOrderButtonClicked(String category, String eventName, String productId, String stockQuantity) {
        eventTracker.trackPlaceOrderButtonClicked(category, eventName, productId, stockQuantity);
    }

    /**
     * Queues a Charged event whose properties carry store "2" when the session language is "ar" in
     * any case and "1" otherwise, plus the customer id and transactionId as orderId. amount goes
     * under Amount and the argument named orderId under Payment Mode. Only NumberFormatException
     * is caught, so a null language or delivery mode throws to the caller.
     */
    public void trackPurchaseMaps(String amount, String orderId, String transactionId) {
        try {
            LinkedHashMap<String, String> properties = new LinkedHashMap<>();

            if (userSession.getLanguage().equalsIgnoreCase("ar")) {
                properties.put("store", "2");
            } else {
                properties.put("store", "1");
            }

            // Added without the store check, unlike User Id in the misc data below.
            properties.put("customerId", userSession.getCustomerId());
            properties.put("orderId", transactionId);

            LinkedHashMap<String, String> miscData = new LinkedHashMap<>();

            if (userSession.isStoreSelected()) {
                miscData.put("User Id", userSession.getCustomerId());
            }
            miscData.put("Amount", amount);
            miscData.put("Payment Mode", orderId);
            miscData.put("Vertical", getVerticalName());
            miscData.put("Shopping Mode", getShoppingMode());
            miscData.put("Country", getCountryName());
            miscData.put("Charged ID", transactionId);
            miscData.put("Platform", "Android");

            trackProductEvent("Charged", properties, miscData, "purchase", System.currentTimeMillis());


        } catch (NumberFormatException e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackRemoveFavouritesList(String categoryId, String supplierInfo, String productInfo) {
        eventTracker.trackRemoveFavouritesList(categoryId, supplierInfo, productInfo);
    }

    /**
     * Banner adds send pid, variantId and qty with one ver value; other adds send requestId, _uf
     * and visitId with another ver and no variantId. identifier becomes the action and id becomes
     * t in buildUnbxdParams.
     */
    public void trackUnbxdAddToCart(boolean isBanner, String sku, String variantId, String qty, String currencyCode, String price2, String requestId, String finalprice, String source, String name2, String regionId, String referrer, String uf, String studentGrade, String identifier, String id) {
        try {
            String data;
            if (isBanner) {
                JSONObject object = new JSONObject();
                object.put("pid", sku);
                object.put("variantId", variantId);
                object.put("qty", qty);
                object.put("url", regionConfig.getBaseUrl());
                object.put("referrer", referrer);
                object.put("visit_type", "repeat");
                object.put("ver", "2.11.5");
                data = object.toString();
            } else {
                JSONObject object = new JSONObject();
                object.put("pid", sku);
                object.put("qty", qty);
                object.put("requestId", requestId);
                object.put("url", regionConfig.getBaseUrl());
                object.put("referrer", referrer);
                object.put("visit_type", "repeat");
                object.put("ver", "4.0.21");
                object.put("_uf", uf);
                object.put("visitId", getVisitId());
                data = object.toString();
            }
            LinkedHashMap<String, String> properties = buildUnbxdParams(data, identifier, id);

            if (properties != null) {
                trackTscEventSimple("add_to_cart", properties, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void updateUserProfile(String token, String categoryId, String supplierInfo, String location, String status, String brandSupplierInfo, String currencyCode, String loyaltyNumber, String phone, String civilId, String count, String code, String couponCode, String favorites) {
        try {
            // Arguments are used by position: supplierInfo is the first name, location the last
            // name, token the Identity, categoryId the Email, status the Gender and
            // brandSupplierInfo the Marital Status.
            webEngageUser.setFirstName(supplierInfo);
            webEngageUser.setLastName(location);
            webEngageUser.setAttribute("Name", supplierInfo + " " + location);
            webEngageUser.setAttribute("Identity", token);
            webEngageUser.setAttribute("Email", categoryId);
            webEngageUser.setAttribute("Gender", status);
            webEngageUser.setAttribute("Marital Status", brandSupplierInfo);

            Date date = null;

            try {
                // currencyCode is read as day-month-year with dashes; a failed parse is reported
                // and only the DOB steps are skipped. SimpleDateFormat is lenient by default, so
                // out-of-range parts roll over instead of failing.
                date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(currencyCode);

            } catch (Exception e) {
                ErrorReporter.logException(e);
            }


            String birthDate = null;

            // Reformats a parsed date as year-month-day for both the DOB attribute and
            // setBirthDate.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            if (date != null) {
                birthDate = format.format(date);
            }


            if (birthDate != null) {

                webEngageUser.setAttribute("DOB", birthDate);
                webEngageUser.setBirthDate(birthDate);
            }


            webEngageUser.setAttribute("Country", userSession.getCountry());
            webEngageUser.setAttribute("Country Code", regionConfig.getPhoneCountryCode());
            webEngageUser.setAttribute("Language", userSession.getLanguage());
            webEngageUser.setAttribute("Currency", regionConfig.getIsoCurrencyCode());
            // The loyalty number is prefixed with LYT; a null number gives the text LYTnull.
            webEngageUser.setAttribute("Loyalty Number", "LYT" + loyaltyNumber);
            if (!TextUtils.isEmpty(phone)) {
                // A leading + is added only when missing, so "44123" and "+44123" both store
                // "+44123".
                webEngageUser.setPhoneNumber(phone.startsWith("+") ? phone : "+" + phone);
                webEngageUser.setAttribute("Phone", phone.startsWith("+") ? phone : "+" + phone);
            }
            webEngageUser.setAttribute("Platform", "Android");
            // count is stored as nationality, code as the number of kids and couponCode as the
            // income level, under the keys defined in app.analytics2.AnalyticsTracker.ProfileKeys.
            webEngageUser.setAttribute(app.analytics2.AnalyticsTracker.ProfileKeys.civilId, civilId);
            webEngageUser.setAttribute(app.analytics2.AnalyticsTracker.ProfileKeys.nationality, count);
            webEngageUser.setAttribute(app.analytics2.AnalyticsTracker.ProfileKeys.numberOfKids, code);
            webEngageUser.setAttribute(app.analytics2.AnalyticsTracker.ProfileKeys.incomeLevel, couponCode);
            webEngageUser.setAttribute("Selected Lifestyle", favorites);


        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Queues a Remove From Cart event. Discount Amount is sku minus viewType when viewType is a
     * positive number, so sku "10" and viewType "8" give "2.0"; otherwise it is the quantity
     * argument. A non-numeric viewType, or a non-numeric sku with a positive viewType, throws
     * NumberFormatException, which is reported, and nothing is queued.
     */
    public void trackRemoveFromCartEvent(String screenName, String productName, String productId, String sku, String quantity, String price, String discount, String lifestyle, String rating, String shipping, String viewType, String categoryId, String eventType, boolean isPackedItem, String brandId, String supplierInfo, String tags, String callToAction, String title, String sponsoredText) {

        try {
            LinkedHashMap<String, String> properties = new LinkedHashMap<>();
            // The properties carry the raw session type and eventType as productId; the display
            // fields go into miscData.
            properties.put("verticle", userSession.getSessionType());
            properties.put("productId", eventType);

            LinkedHashMap<String, String> miscData = new LinkedHashMap<>();


            if (userSession.isStoreSelected()) {
                miscData.put("User Id", userSession.getCustomerId());
            }

            miscData.put("Vertical", getVerticalName());

            miscData.put("Platform", "Android");
            miscData.put("Shopping Mode", getShoppingMode());
            miscData.put("Country", getCountryName());

            miscData.put("Sku", screenName);
            miscData.put("Item Name", productName);
            miscData.put("Discount %", productId);
            miscData.put("Original Price", sku);
            miscData.put("Discount Amount", !TextUtils.isEmpty(viewType) && Double.parseDouble(viewType) > 0.0 ? String.valueOf(Double.parseDouble(sku) - Double.parseDouble(viewType)) : quantity);
            miscData.put("Source", shipping);
            miscData.put("Quantity", "1");

            // isPackedItem sets Decremental to True or False, while Quantity above is a fixed "1".
            if (isPackedItem) {
                miscData.put("Decremental", "True");
            } else {
                miscData.put("Decremental", "False");
            }

            miscData.put("Price", viewType);
            miscData.put("Index", categoryId);
            miscData.put("Item Base Price", brandId);
            miscData.put("Item Base Total", supplierInfo);
            miscData.put("Item Quantity", tags);
            miscData.put("Item Inventory Id", callToAction);
            miscData.put("Item Inventory Price", title);
            miscData.put("Item Inventory Special Price", sponsoredText);

            trackProductEvent("Remove From Cart", properties, miscData, "removeFromCart", System.currentTimeMillis());

        } catch (NumberFormatException e) {
            ErrorReporter.logException(e);
        }
    }
    
    /**
     * query fills both the top-level query and autosuggest_suggestion; the other suggestion fields
     * are nested under autosuggest_data. action and t go to buildUnbxdParams as its action and t.
     */
    public void trackAutosuggest(String source, String autosuggestType, String query, String fieldValue, String fieldName, String srcField, String unbxdprank, String internalQuery, String url, String referrer, String action, String t) {

        
        try {

            JSONObject autoSuggestObject = new JSONObject();
            autoSuggestObject.put("query", query);

            JSONObject autoSuggestData = new JSONObject();
            autoSuggestData.put("autosuggest_type", autosuggestType);
            autoSuggestData.put("autosuggest_suggestion", query);
            autoSuggestData.put("field_value", fieldValue);
            autoSuggestData.put("field_name", fieldName);
            autoSuggestData.put("src_field", srcField);
            autoSuggestData.put("unbxdprank", unbxdprank);
            autoSuggestData.put("internal_query", internalQuery);
            
            autoSuggestObject.put("url", regionConfig.getBaseUrl());
            autoSuggestObject.put("referrer", referrer);
            autoSuggestObject.put("visit_type", "repeat");
            autoSuggestObject.put("ver", "2.13");
            autoSuggestObject.put("autosuggest_data", autoSuggestData);
            
            LinkedHashMap<String, String> params = buildUnbxdParams(autoSuggestObject.toString(), action, t);
            
            if (params != null) {
                trackTscEventSimple("autosuggest", params, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
            }
            
            
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        
    }

    public void updateLocationAttributes() {
        try {
            // District is set only when the governorate is non-empty, so an earlier value stays
            // otherwise.
            if (!TextUtils.isEmpty(userSession.getGovernorate())) {
                webEngageUser.setAttribute("District", userSession.getGovernorate());
            }

            // For ctc the pickup store name fills both city and Area; other modes use the area
            // name. A null mode throws and skips Country, Language and Platform, though District
            // may already be set.
            if (userSession.getActiveDeliveryMode().equalsIgnoreCase("ctc")) {

                webEngageUser.setAttribute("city", userSession.getActivePickupStoreName());
                webEngageUser.setAttribute("Area", userSession.getActivePickupStoreName());
            } else {
                webEngageUser.setAttribute("city", userSession.getActiveAreaName());
                webEngageUser.setAttribute("Area", userSession.getActiveAreaName());
            }


            webEngageUser.setAttribute("Country", userSession.getCountry());
            webEngageUser.setAttribute("Language", userSession.getLanguage());
            webEngageUser.setAttribute("Platform", "Android");


        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    public void trackRequestOtpAgain(String eventType) {
        eventTracker.trackRequestOtpAgain(eventType);
    }

    /**
     * The caller chooses the ver value here, unlike the payloads that fix it.
     */
    public void trackCategoryPage(String categoryName, String pageType, String referrer, String requestId, String source, String ver, String action, String t) {
        try {
            JSONObject catgoeryPageObject = new JSONObject();
            catgoeryPageObject.put("page", categoryName);
            catgoeryPageObject.put("page_type", pageType);
            catgoeryPageObject.put("url", regionConfig.getBaseUrl());
            catgoeryPageObject.put("referrer", referrer);
            catgoeryPageObject.put("visit_type", "repeat");
            catgoeryPageObject.put("ver", ver);
            LinkedHashMap<String, String> params = buildUnbxdParams(catgoeryPageObject.toString(), action, t);
            if (params != null) {
                trackTscEventSimple("category_page_hit", params, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Runs only when a store is selected. Empty points give 0.0 silently; points that fail to
     * parse, such as "12a", are reported and also give 0.0, and the remaining attributes are still
     * set.
     */
    public void updateLoyaltyAttributes(String carNumber, String points, String phone) {
        try {
            if (userSession.isStoreSelected()) {
                webEngageUser.setAttribute("Loyalty Number", "LYT" + carNumber);

                double loyaltyPoints = 0.0d;
                try {
                    if (!TextUtils.isEmpty(points)) {
                        loyaltyPoints = Double.parseDouble(points);
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

                webEngageUser.setAttribute("Loyalty Points", Double.valueOf(loyaltyPoints));
                webEngageUser.setAttribute("Phone", phone);
                webEngageUser.setAttribute("Platform", "Android");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackResetPassword(String eventType, String orderId) {
        eventTracker.trackResetPassword(eventType, orderId);
    }

    /**
     * The pid list becomes a JSON array in the payload, alongside the trimmed visit id from
     * getVisitId().
     */
    public void trackItemListView(String categoryName, String pageType, List<String> pids, String domain, String uf, String requestId, String source, String referrer, String ver, String action, String t) {
        try {
            JSONObject viewItemListObject = new JSONObject();

            viewItemListObject.put("page", categoryName);
            viewItemListObject.put("page_type", pageType);
            viewItemListObject.put("pids_list", new JSONArray(pids));
            viewItemListObject.put("url", regionConfig.getBaseUrl());
            viewItemListObject.put("referrer", referrer);
            viewItemListObject.put("visit_type", "repeat");
            viewItemListObject.put("domain", domain);
            viewItemListObject.put("_uf", uf);
            viewItemListObject.put("visitId", getVisitId());

            LinkedHashMap<String, String> params = buildUnbxdParams(viewItemListObject.toString(), action, t);
            if (params != null) {
                trackTscEventSimple("view_item_list", params, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackAddFavouritesList(String eventName, String storeId, String categoryId) {
        eventTracker.trackAddFavouritesList(eventName, storeId, categoryId);
    }

    public void trackResetPasswordRequest(String eventType, String categoryId) {
        eventTracker.trackResetPasswordRequest(eventType, categoryId);
    }

    /**
     * Category facets send the query as page with a page_type, while search facets send it as
     * query; the facets object is nested as given.
     */
    public void trackFacets(String query, String url, String referrer, String requestId, String domain, String uf, String action, String t, JSONObject facets, boolean isCategory) {
        try {
            JSONObject facetsObject = new JSONObject();
            if (isCategory) {
                facetsObject.put("page", query);
                facetsObject.put("page_type", "BOOLEAN");
            } else {
                facetsObject.put("query", query);
            }
            facetsObject.put("url", regionConfig.getBaseUrl());
            facetsObject.put("referrer", referrer);
            facetsObject.put("visit_type", "repeat");
            facetsObject.put("domain", domain);
            facetsObject.put("_uf", uf);
            facetsObject.put("facets", facets);
            LinkedHashMap<String, String> params = buildUnbxdParams(facetsObject.toString(), action, t);
            if (params != null) {
                trackTscEventSimple("facets", params, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackAddPaymentInfo(String eventName, String orderId, String totalAmount, String customerEmail, String customerPhone, String description, String paymentMethod, String storeName, String sellerId) {
        eventTracker.trackAddPaymentInfo(eventName, orderId, totalAmount, customerEmail, customerPhone, description, paymentMethod, storeName, sellerId);
    }

    public void trackScreenView(String screenName) {
        try {
            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put("Screen Name", screenName);

            // Identity attributes are added only with a selected store, and each one only when
            // non-null. getLoginSubStore() itself is not null-checked.
            if (userSession.isStoreSelected()) {

                if (userSession.getCustomerId() != null) {
                    attributes.put("User Id", userSession.getCustomerId());
                }

                if (userSession.getMobileNumber() != null) {
                    // Stored as "+", the country code and the number, in the same form
                    // loginWebEngageUser uses.
                    attributes.put("Phone", "+" + regionConfig.getPhoneCountryCode() + userSession.getMobileNumber());
                }
                if (userSession.getEmail() != null) {
                    attributes.put("Email", userSession.getEmail());
                }

                if (userSession.getLoginSubStore().getFirstname() != null && userSession.getLoginSubStore().getLastname() != null) {
                    attributes.put("Name", userSession.getLoginSubStore().getFirstname() + " " + userSession.getLoginSubStore().getLastname());
                }

                if (userSession.getSessionForCountry().getWalletId() != null) {
                    attributes.put("Wallet Id", userSession.getSessionForCountry().getWalletId());
                }

                if (userSession.getLoginSubStore().getLoyaltycard() != null) {
                    attributes.put("Loyalty Number", "LYT" + userSession.getLoginSubStore().getLoyaltycard());
                }


            }

            // Added whether or not a store is selected, whenever the session has an active store
            // id.
            if (userSession.getActiveStoreId() != null) {
                attributes.put("Substore Id", userSession.getActiveStoreId());
            }

            // The attribute map is tracked before the navigation call, so a failure in track also
            // skips screenNavigated.
            webEngageAnalytics.track("Screen View", attributes);

            webEngageAnalytics.screenNavigated(screenName);


        } catch (Exception e) {
            ErrorReporter.logException(e);
        }


    }

    /**
     * Builds its parameter map directly, with a leading misc entry, so the key order is misc,
     * data, UnbxdKey, action, uid, t. amount is stored as the order id in the misc data,
     * affiliation as the action, value as t and the argument named t as the referrer; products is
     * always an empty array.
     */
    public void trackPurchaseUnbxd(String amount, String t, String uid, String affiliation, String value) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        try {
            JSONObject purchaseObject = new JSONObject();
            purchaseObject.put("products", new JSONArray());
            purchaseObject.put("url", regionConfig.getBaseUrl());
            purchaseObject.put("referrer", t);
            purchaseObject.put("visit_type", "repeat");
            purchaseObject.put("ver", "4.0.28");
            purchaseObject.put("_uf", "");
            purchaseObject.put("visitId", getVisitId());

            String jsonData = purchaseObject.toString();
            params.put("misc", "");
            params.put("data", jsonData);
            params.put("UnbxdKey", analytics.AnalyticsTracker.getSiteId(context));
            params.put("action", affiliation);
            params.put("uid", getUnbxdUid());
            params.put("t", value);

            LinkedHashMap<String, String> properties = new LinkedHashMap<>();

            // Store is "2" for the "ar" language in any case and "1" otherwise, as in
            // trackPurchaseMaps.
            if (userSession.getLanguage().equalsIgnoreCase("ar")) {
                properties.put("store", "2");
            } else {
                properties.put("store", "1");
            }

            properties.put("customerId", userSession.getCustomerId());
            properties.put("orderId", amount);

            trackTscEvent("purchase", params, properties, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Queues an Add To Cart event: eventData holds the session type and brandId as productId,
     * while properties hold the display fields. Discount Amount follows the rule in
     * trackRemoveFromCartEvent, so sku "5" and viewType "4.5" give "0.5". Incremental is Yes or No
     * from isPackedItem, and only NumberFormatException is caught.
     */
    public void trackAddToCartEvent(String categoryId, String productName, String productId, String sku, String quantity, String price, String discout, String lifestyle, String rating, String shipping, String viewType, String eventType, String brandId, boolean isPackedItem, String tags, String supplierInfo, String callToAction, String title, String sponsoredText, String screenName) {
        try {
            LinkedHashMap<String, String> eventData = new LinkedHashMap<>();
            eventData.put("verticle", userSession.getSessionType());
            eventData.put("productId", brandId);

            LinkedHashMap<String, String> properties = new LinkedHashMap<>();


            if (userSession.isStoreSelected()) {
                properties.put("User Id", userSession.getCustomerId());
            }

            properties.put("Vertical", getVerticalName());

            // Shopping Mode comes from eventTracker here, not from this class's getShoppingMode().
            properties.put("Shopping Mode", eventTracker.getShoppingMode());
            properties.put("Country", getCountryName());

            properties.put("Sku", categoryId);
            properties.put("Item Name", productName);

            properties.put("Discount %", productId);
            properties.put("Original Price", sku);
            properties.put("Discount Amount", !TextUtils.isEmpty(viewType) && Double.parseDouble(viewType) > 0.0 ? String.valueOf(Double.parseDouble(sku) - Double.parseDouble(viewType)) : quantity);
            properties.put("Source", shipping);
            properties.put("Quantity", "1");

            if (isPackedItem) {
                properties.put("Incremental", "Yes");
            } else {
                properties.put("Incremental", "No");
            }

            properties.put("Price", viewType);
            properties.put("Index", eventType);
            properties.put("Currency", regionConfig.getIsoCurrencyCode());
            properties.put("Platform", "Android");

            properties.put("Item Base Price", tags);
            properties.put("Item Base Total", supplierInfo);
            properties.put("Item Quantity", callToAction);
            properties.put("Item Inventory Id", title);
            properties.put("Item Inventory Price", sponsoredText);
            properties.put("Item Inventory Special Price", screenName);

            trackProductEvent("Add To Cart", eventData, properties, "addToCart", System.currentTimeMillis());

        } catch (NumberFormatException e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackSearchResults(String eventType, String categoryId, String actionName, String quantity, String state, String name) {
        eventTracker.trackSearchResults(eventType, categoryId, actionName, quantity, state, name);
    }

    /**
     * A fixed ver value is sent with the pid, base URL and referrer.
     */
    public void trackViewItemUnbxd(String pid, String referrer, String requestId, String action, String t) {
        try {
            JSONObject objectViewItem = new JSONObject();
            objectViewItem.put("pid", pid);
            objectViewItem.put("url", regionConfig.getBaseUrl());
            objectViewItem.put("referrer", referrer);
            objectViewItem.put("visit_type", "repeat");
            objectViewItem.put("ver", "2.8.22");
            LinkedHashMap<String, String> params = buildUnbxdParams(objectViewItem.toString(), action, t);
            if (params != null) {
                trackTscEventSimple("view_item", params, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackAddToFavourites(String eventType, String couponCode, String paymentMethod, String totalAmount, String orderId, String cartItems, String screenName, String category, String flag) {
        eventTracker.trackAddToFavourites(eventType, couponCode, paymentMethod, totalAmount, orderId, cartItems, screenName, category, flag);
    }

    public void trackShareItem(String categoryId, String productId, String productName, String dialogName, String source) {
        eventTracker.trackShareItem(categoryId, productId, productName, dialogName, source);
    }

    /**
     * With isCategory and isSearch both true the term is sent as query; with isCategory only it is
     * sent as page with a page_type; otherwise the page argument is sent. A null Boolean throws
     * when unboxed, which is reported, and nothing is queued.
     */
    public void trackSelectItemUnbxd(String pid, String url, String referrer, String pageType, String page, String requestId, String action, String t, String searchTerm, Boolean isCategory, Boolean isSearch) {
        try {
            JSONObject objectSelectItem = new JSONObject();
            objectSelectItem.put("pid", pid);
            objectSelectItem.put("url", regionConfig.getBaseUrl());
            objectSelectItem.put("referrer", referrer);
            objectSelectItem.put("visit_type", "repeat");
            objectSelectItem.put("requestId", requestId);
            if (isCategory) {
                if (isSearch) {
                    objectSelectItem.put("query", searchTerm);
                } else {
                    objectSelectItem.put("page", searchTerm);
                    objectSelectItem.put("page_type", "BOOLEAN");
                }
            } else {
                objectSelectItem.put("page", page);
                objectSelectItem.put("page_type", "BOOLEAN");
            }
            LinkedHashMap<String, String> params = buildUnbxdParams(objectSelectItem.toString(), action, t);
            if (params != null) {
                trackTscEventSimple("select_item", params, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackAddressDeleted() {
        eventTracker.trackAddressDeleted();
    }

    public void trackSignUpEmail(String eventName, String categoryId, String productId) {
        eventTracker.trackSignUpEmail(eventName, categoryId, productId);
    }

    public void trackRemoveFromCartUnbxd(String pid, String variantId, String qty, String referrer, String url, String action, String t) {
        try {
            JSONObject removeFromCartObject = new JSONObject();
            removeFromCartObject.put("pid", pid);
            removeFromCartObject.put("variantId", variantId);
            removeFromCartObject.put("qty", qty);
            removeFromCartObject.put("url", regionConfig.getBaseUrl());
            removeFromCartObject.put("referrer", referrer);
            removeFromCartObject.put("ver", "2.8.22");
            LinkedHashMap<String, String> params = buildUnbxdParams(removeFromCartObject.toString(), action, t);
            if (params != null) {
                trackTscEventSimple("remove_from_cart", params, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackCmsPage(String eventName, String orderId) {
        eventTracker.trackCmsPage(eventName, orderId);
    }

    public void trackSignUpInitiated(String eventType) {
        eventTracker.trackSignUpInitiated(eventType);
    }

    /**
     * requestId is passed as the action, and t as t.
     */
    public void trackSearchUnbxd(String query, String referrer, String requestId, String t) {
        try {
            JSONObject searchObject = new JSONObject();
            searchObject.put("query", query);
            searchObject.put("url", regionConfig.getBaseUrl());
            searchObject.put("referrer", referrer);
            searchObject.put("visit_type", "repeat");
            searchObject.put("ver", "2.8.22.1");
            LinkedHashMap<String, String> params = buildUnbxdParams(searchObject.toString(), requestId, t) ;
            if (params != null) {
                trackTscEventSimple("search", params, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackAddToFavouritesOrderDetail(String eventName) {
        eventTracker.trackAddToFavouritesOrderDetail(eventName);
    }

    public void trackCartChangeDeliveryArea(String eventName, String categoryId, String orderId) {
        eventTracker.trackCartChangeDeliveryArea(eventName, categoryId, orderId);
    }

    /**
     * Carries the query, the pid list and the current visit id; action and t go to
     * buildUnbxdParams.
     */
    public void trackSearchImpression(String query, List<String> pids, String domain, String uf, String requestId, String source, String referrer, String ver, String action, String t) {


        try {
            JSONObject searchImpressionObject = new JSONObject();
            searchImpressionObject.put("query", query);
            searchImpressionObject.put("pids_list", new JSONArray(pids));
            searchImpressionObject.put("url", regionConfig.getBaseUrl());
            searchImpressionObject.put("referrer", referrer);
            searchImpressionObject.put("visit_type", "repeat");
            searchImpressionObject.put("domain", domain);
            searchImpressionObject.put("_uf", uf);
            searchImpressionObject.put("visitId", getVisitId());

            LinkedHashMap<String, String> params = buildUnbxdParams(searchImpressionObject.toString(), action, t);

            if (params != null) {
                trackTscEventSimple("search_impression", params, TscAnalyticsType.UNBXD_ANALYTICS.toString(), System.currentTimeMillis());
            }


        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackApplyRemoveQuanodex(String eventName, boolean isDirectClick, String causeName) {
        eventTracker.trackApplyRemoveQuanodex(eventName, isDirectClick, causeName);
    }

    public void trackCartDeleted(String eventName, String orderId, String productId) {
        eventTracker.trackCartDeleted(eventName, orderId, productId);
    }

    public void trackSocialMedia(String eventName, String orderId) {
        eventTracker.trackSocialMedia(eventName, orderId);
    }

    /**
     * Queues only the remove_from_cart payload with action cartRemoval and the current time as t;
     * no Firebase event is logged.
     */
    public void removeFromCartByCount(String studentId, int quantity) {
        trackRemoveFromCartUnbxd(studentId, "", String.valueOf(quantity), "", "https%3A%2F%2Fwww.shop.example", "cartRemoval", String.valueOf(System.currentTimeMillis()));
    }

    public void trackApplyRemoveWallet(String eventType, String orderId, boolean isDirectClick, String couponName) {
        eventTracker.trackApplyRemoveWallet(eventType, orderId, isDirectClick, couponName);
    }

    public void trackCheckoutBegin(String type) {
        eventTracker.trackCheckoutBegin(type);
    }

    public void trackSortApplied(String eventName, String errorType) {
        eventTracker.trackSortApplied(eventName, errorType);
    }

    /**
     * Like updateLoyaltyAttributes without points, and does nothing unless a store is selected.
     */
    public void setLoyaltyAttributes(String carNumber, String phone) {

        try {
            if (userSession.isStoreSelected()) {
                webEngageUser.setAttribute("Loyalty Number", "LYT" + carNumber);
                webEngageUser.setAttribute("Phone", phone);
                webEngageUser.setAttribute("Platform", "Android");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /*
     * The names the account screens (login, sign-up, profile, more) call their events by.
     */

    public void recordLoginSource(String source) {
        eventTracker.trackLoginInitiated(source);
    }

    /**
     * Makes the same call as recordLoginSource, so the two cannot be told apart by the event they
     * send.
     */
    public void trackScreenExit(String source) {
        eventTracker.trackLoginInitiated(source);
    }

    public void trackSignUpEntry(String source) {
        eventTracker.trackSignUpInitiated(source);
    }

    public void trackSignUpRequest(String firstName, String lastName, String name, String phone, String email, String loyaltyNumber) {
        eventTracker.trackSignUpRequest(firstName, lastName, name, phone, email, loyaltyNumber);
    }

    /**
     * Passes source, status and failureReason straight to trackSignUpEmail.
     */
    public void trackSignUpResult(String source, String status, String failureReason) {
        eventTracker.trackSignUpEmail(source, status, failureReason);
    }

    public void trackLoyaltyRegistration(String name, String status, String failureReason, String phone, String loyaltyNumber) {
        eventTracker.trackLoyaltyNewAccount(name, status, failureReason, phone, loyaltyNumber);
    }

    /**
     * Makes the same trackingService call as logSignUpFailedDetailed, with customerId,
     * customerName, customerPhone and loyaltyNumber in its four slots.
     */
    public void trackLoyaltyVerifiedSignUp(String customerId, String customerName, String customerPhone, String loyaltyNumber) {
        trackingService.logSignUpFailedDetailed(customerId, customerName, customerPhone, loyaltyNumber, getAppVersion());
    }

    public void trackSignUpWithoutLoyalty(String customerId, String customerName, String customerPhone) {
        // Makes the same trackingService call as logSignUpFailed, with the three customer values
        // in its three slots.
        trackingService.logSignUpFailed(customerId, customerName, customerPhone, getAppVersion());
    }

    public void trackOtpSent(String source) {
        eventTracker.trackOtpScreen(source);
    }

    public void trackResendOtp(String source) {
        eventTracker.trackRequestOtpAgain(source);
    }

    /**
     * trackAccountCreated and trackProfileUpdated both send trackOtpVerified with their source.
     */
    public void trackAccountCreated(String source) {
        eventTracker.trackOtpVerified(source);
    }

    public void trackProfileUpdated(String source) {
        eventTracker.trackOtpVerified(source);
    }

    /**
     * trackOtpError and trackOtpFailed both send trackInvalidOtp with the reason.
     */
    public void trackOtpError(String failureReason) {
        eventTracker.trackInvalidOtp(failureReason);
    }

    public void trackOtpFailed(String failureReason) {
        eventTracker.trackInvalidOtp(failureReason);
    }

    /**
     * The three failure methods below make the same call: the current timestamp first and the page
     * name second.
     */
    public void trackRequestFailed(String pageName) {
        eventTracker.trackSomethingWentWrong(getCurrentTimestamp(), pageName);
    }

    public void trackApiError(String pageName) {
        eventTracker.trackSomethingWentWrong(getCurrentTimestamp(), pageName);
    }

    public void recordApiFailure(String pageName) {
        eventTracker.trackSomethingWentWrong(getCurrentTimestamp(), pageName);
    }

    /**
     * Sends the retry as trackSomethingWentWrongClicked, with the current timestamp first.
     */
    public void trackRetry(String pageName) {
        eventTracker.trackSomethingWentWrongClicked(getCurrentTimestamp(), pageName);
    }

    /**
     * Goes through the async Firebase path, which then sends the WebEngage screen view on the pool
     * thread.
     */
    public void trackScreenView(String screenName, String screenClass) {
        logScreenViewAsync(screenName, screenClass);
    }

    /**
     * All fourteen strings go to trackUpdateProfileSuccess in the same order.
     */
    public void trackProfileUpdate(String source, String email, String phone, String loyaltyNumber, String firstName, String lastName, String gender, String maritalStatus, String dob, String civilId, String nationality, String kidsCount, String incomeLevel, String lifestyle) {
        eventTracker.trackUpdateProfileSuccess(source, email, phone, loyaltyNumber, firstName, lastName, gender, maritalStatus, dob, civilId, nationality, kidsCount, incomeLevel, lifestyle);
    }

    /**
     * The on or off state is passed as a string.
     */
    public void recordHaptics(String isOn) {
        eventTracker.trackVibrationSwitched(isOn);
    }

    public void trackContentPage(String source, String page) {
        eventTracker.trackCmsPage(source, page);
    }

    public void trackSocialClick(String source, String channel) {
        eventTracker.trackSocialMedia(source, channel);
    }

    /** Logs a tap on a bottom navigation tab to Firebase, under the tab's name. */
    public void trackBottomNavClick(String tabName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("tab_name", tabName);
            firebaseAnalytics.logEvent("bottom_navigation_click", bundle);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }
}
