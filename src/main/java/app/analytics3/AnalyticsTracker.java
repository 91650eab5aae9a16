/*
 * Sends the app's analytics events to the Adjust SDK. Each static method builds an AdjustEvent
 * from its own fixed event token, attaches its string arguments as callback parameters, partner
 * parameters or both, and passes the event to Adjust.trackEvent. The class keeps no state, so the
 * methods can be called in any order and from anywhere. Every method wraps its work in a try/catch
 * that hands any Exception to ErrorReporter.logException, so no exception reaches the caller.
 */
package app.analytics3;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

/**
 * Adjust delivers callback parameters with the app's server callbacks and shares partner
 * parameters with connected partner networks. Each method chooses which set, or both, its
 * arguments go to.
 */
public class AnalyticsTracker {

    // Track Simple Event
    public static void trackSimpleEvent(){
        // This is the plainest case: a fixed token with no parameters. A failure inside the SDK
        // call is logged rather than thrown.
        try {
            AdjustEvent simpleEvent = new AdjustEvent("bb9onh");
            Adjust.trackEvent(simpleEvent);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Add to Cart
    public static void trackAddToCart(String itemIdValue,String userIdValue,String priceValue, String quantityValue,
                                      String itemNameValue,String itemCategoryValue,String secItemCategoryValue){
        try {
            AdjustEvent addToCart = new AdjustEvent("4zaeeo");
            // Item id, user id, price and quantity go to callbacks as the caller's strings without
            // any parsing. Quantity uses the upper-case key QUANTITY, unlike the lower-case keys
            // used everywhere else.
            addToCart.addCallbackParameter("item_id", itemIdValue);
            addToCart.addCallbackParameter("user_id", userIdValue);
            addToCart.addCallbackParameter("price", priceValue);
            addToCart.addCallbackParameter("QUANTITY", quantityValue);
            // Partner parameters repeat the item id and add the item name and the two category
            // arguments. Price and quantity are not included in this set.
            addToCart.addPartnerParameter("item_id", itemIdValue);
            addToCart.addPartnerParameter("item_name", itemNameValue);
            addToCart.addPartnerParameter("item_category", itemCategoryValue);
            addToCart.addPartnerParameter("item_category", secItemCategoryValue);

            // The event is tracked only after every parameter is attached. If anything above
            // throws, this call is skipped and the catch logs the exception.
            Adjust.trackEvent(addToCart);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track User Event
    public static void trackUserEvent(String userIdValue){
        try {
            // This is one of several events that carry only user_id as a callback parameter. They
            // differ only in their token, so the method called decides which event Adjust records.
            AdjustEvent userEvent = new AdjustEvent("g66es1");
            userEvent.addCallbackParameter("user_id", userIdValue);
            Adjust.trackEvent(userEvent);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track User Session
    public static void trackUserSession(String userIdValue){
        try {
            // It has the same shape as trackUserEvent but a different token, so the two are
            // counted as separate events.
            AdjustEvent userSession = new AdjustEvent("t8mbw2");
            userSession.addCallbackParameter("user_id", userIdValue);
            Adjust.trackEvent(userSession);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Purchase Item
    public static void trackPurchaseItem(String itemIdValue,String userIdValue,String priceValue, String quantityValue,
                                      String itemNameValue,String itemCategoryValue,String secItemCategoryValue){
        try {
            // The parameter layout matches trackAddToCart and trackItemRemoved exactly, and only
            // the token differs. A change to the item parameters should therefore be made in all
            // three methods.
            AdjustEvent purchaseItem = new AdjustEvent("p346mk");
            purchaseItem.addCallbackParameter("item_id", itemIdValue);
            purchaseItem.addCallbackParameter("user_id", userIdValue);
            purchaseItem.addCallbackParameter("price", priceValue);
            purchaseItem.addCallbackParameter("QUANTITY", quantityValue);
            purchaseItem.addPartnerParameter("item_id", itemIdValue);
            purchaseItem.addPartnerParameter("item_name", itemNameValue);
            purchaseItem.addPartnerParameter("item_category", itemCategoryValue);
            purchaseItem.addPartnerParameter("item_category", secItemCategoryValue);

            Adjust.trackEvent(purchaseItem);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Purchase with revenue
    public static void trackPurchase(String userIdValue,String priceValue, String transactionIdValue,
                                      String paymentTypeValue,String shippingTypeValue,String transactionRevenue){
        try {
            // This records a whole order. Every argument, including transactionRevenue, is also
            // sent as a plain string callback parameter.
            AdjustEvent trackPurchase = new AdjustEvent("s246rl");
            trackPurchase.addCallbackParameter("user_id", userIdValue);
            trackPurchase.addCallbackParameter("price", priceValue);
            trackPurchase.addCallbackParameter("transaction_id", transactionIdValue);
            trackPurchase.addCallbackParameter("payment_type", paymentTypeValue);
            trackPurchase.addCallbackParameter("shipping_type", shippingTypeValue);
            trackPurchase.addCallbackParameter("transaction_revenue", transactionRevenue);

            // The revenue string is parsed into a number, for example "12.50" becomes 12.5 in the
            // currency set in AppConstants.currency. A value such as "12,50" or null throws here,
            // and the exception is caught below.
            trackPurchase.setRevenue(Double.parseDouble(transactionRevenue), AppConstants.currency);

            // This line is reached only if the revenue parsed. A bad revenue string means no
            // purchase event at all, only a logged exception.
            Adjust.trackEvent(trackPurchase);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Sign Up
    public static void trackSignUp(String signUpMethodValue, String userIdValue){
        try {
            // The sign-up method and the user id both go to callbacks only. Partners receive
            // nothing for this event.
            AdjustEvent trackSignUp = new AdjustEvent("jotut4");
            trackSignUp.addCallbackParameter("sign_up_method", signUpMethodValue);
            trackSignUp.addCallbackParameter("user_id", userIdValue);
            Adjust.trackEvent(trackSignUp);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Account Event
    public static void trackAccountEvent(String userIdValue){
        try {
            AdjustEvent accountEvent = new AdjustEvent("nhuvj0");
            accountEvent.addCallbackParameter("user_id", userIdValue);
            Adjust.trackEvent(accountEvent);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Profile Event
    public static void trackProfileEvent(String userIdValue){
        try {
            AdjustEvent profile = new AdjustEvent("q8mvze");
            profile.addCallbackParameter("user_id", userIdValue);
            Adjust.trackEvent(profile);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Item View
    public static void trackItemView(String itemIdValue,String userIdValue,String itemNameValue,
                                      String itemCategoryValue,String secItemCategoryValue){
        try {
            // This is like the cart events but carries no price or quantity. The item id still
            // goes to both callbacks and partners.
            AdjustEvent itemView = new AdjustEvent("p9xi6f");
            itemView.addCallbackParameter("item_id", itemIdValue);
            itemView.addCallbackParameter("user_id", userIdValue);
            itemView.addPartnerParameter("item_id", itemIdValue);
            itemView.addPartnerParameter("item_name", itemNameValue);
            itemView.addPartnerParameter("item_category", itemCategoryValue);
            itemView.addPartnerParameter("item_category", secItemCategoryValue);
            Adjust.trackEvent(itemView);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Blank Param Event
    public static void trackBlankParamEvent(String userIdValue){
        try {
            AdjustEvent blankParamEvent = new AdjustEvent("h28h5p");
            blankParamEvent.addCallbackParameter("", userIdValue);
            Adjust.trackEvent(blankParamEvent);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Cart Event
    public static void trackCartEvent(String userIdValue){
        try {
            AdjustEvent cart = new AdjustEvent("3931i8");
            cart.addCallbackParameter("user_id", userIdValue);
            Adjust.trackEvent(cart);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Checkout Event
    public static void trackCheckoutEvent(String userIdValue){
        try {
            AdjustEvent checkout = new AdjustEvent("gypyf6");
            checkout.addCallbackParameter("user_id", userIdValue);
            Adjust.trackEvent(checkout);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Search Event
    public static void trackSearch(String searchTermValue,String userIdValue){
        try {
            // The search term goes to both callbacks and partners, while the user id goes to
            // callbacks only.
            AdjustEvent searchEvent = new AdjustEvent("ailydd");
            searchEvent.addCallbackParameter("search_term", searchTermValue);
            searchEvent.addCallbackParameter("user_id", userIdValue);
            searchEvent.addPartnerParameter("search_term", searchTermValue);
            Adjust.trackEvent(searchEvent);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Wishlist Event
    public static void trackWishlistEvent(String userIdValue){
        try {
            AdjustEvent wishlist = new AdjustEvent("qjg1mg");
            wishlist.addCallbackParameter("user_id", userIdValue);
            Adjust.trackEvent(wishlist);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Notification Event
    public static void trackNotificationEvent(String userIdValue){
        try {
            AdjustEvent notification = new AdjustEvent("pnxnqf");
            notification.addCallbackParameter("user_id", userIdValue);
            Adjust.trackEvent(notification);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }

    // Track Item Removed
    public static void trackItemRemoved(String itemIdValue,String userIdValue,String priceValue, String quantityValue,
                                      String itemNameValue,String itemCategoryValue,String secItemCategoryValue){
        try {
            // It uses the same seven arguments and parameter layout as trackAddToCart, with its
            // own token.
            AdjustEvent itemRemoved = new AdjustEvent("t62mps");
            itemRemoved.addCallbackParameter("item_id", itemIdValue);
            itemRemoved.addCallbackParameter("user_id", userIdValue);
            itemRemoved.addCallbackParameter("price", priceValue);
            itemRemoved.addCallbackParameter("QUANTITY", quantityValue);
            itemRemoved.addPartnerParameter("item_id", itemIdValue);
            itemRemoved.addPartnerParameter("item_name", itemNameValue);
            itemRemoved.addPartnerParameter("item_category", itemCategoryValue);
            itemRemoved.addPartnerParameter("item_category", secItemCategoryValue);

            Adjust.trackEvent(itemRemoved);
        }catch (Exception ex){
            ErrorReporter.logException(ex);
        }
    }
}
