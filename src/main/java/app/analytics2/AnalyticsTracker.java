/*
 * Turns user actions in the app into named WebEngage events: each public track method fills a
 * String-to-Object attribute map and passes it, with a fixed event name, to Analytics.track. Most
 * methods open the map with the same context: User Id when SessionPreferences reports a selected
 * store, then Vertical from getVertical, Platform "Android", Shopping Mode from getShoppingMode
 * and Country from getCountry. They then add their own fields, usually parsing money strings into
 * Doubles. These helpers read the shared SessionPreferences on every call, so attributes reflect
 * the session at the moment of tracking, not at construction. Every track body sits in a
 * try/catch, so a bad number, a null session value or a parse error drops only that event and
 * hands the exception to ErrorReporter.logException instead of the caller.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.dornerel.jo.data_model.campaign_coupon_model.availablePromotion;
import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * One instance holds one analytics handle and one session reader. The public track methods do not
 * depend on each other and may be called in any order once the constructor has returned.
 */
public class AnalyticsTracker {
    /**
     * Kept so that getCurrencyCode can build a fresh CountryConfig each time it is asked. The
     * constructor also uses it once to create the session and locale readers.
     */
    private final Context context;
    /**
     * Source of customer id, delivery mode, store selection, country code, profile and wallet
     * data. Each method reads it at call time, so values change as the session changes.
     */
    private SessionPreferences session;
    /**
     * WebEngage analytics handle taken from the WebEngage singleton. Every event built in this
     * class leaves through its track call, together with an event name and the attribute map.
     */
    private Analytics analytics;
    /**
     * Country configuration created once per tracker. Only trackSignUpRequest reads it, for the
     * phone country code. Currency lookups go through getCurrencyCode instead.
     */
    private final CountryConfig locale;

    /**
     * The analytics handle is fetched first, then the session and country readers are created,
     * then setUp runs. None of this is inside a try/catch, so an exception here reaches whoever
     * constructs the tracker.
     */
    public AnalyticsTracker(Context context) {
        this.context = context;
        analytics = WebEngage.get().analytics();
        session = new SessionPreferences(context);
        locale = new CountryConfig(context);
        setUp();
    }

    /**
     * Returns the ISO currency code from a new CountryConfig built on the stored context. Events
     * that carry a Currency attribute call this once per event.
     */
    private String getCurrencyCode() {
        return new CountryConfig(context).getIsoCurrencyCode();
    }

    /**
     * Records a gift card being applied or removed. isApply goes out as a boolean under Gift Card
     * Applied, and the status text is passed through as given.
     */
    public void trackApplyRemoveGiftCard(String appliedAmount, String giftCardNumber, boolean
            isApply, String status, String remainingBalance) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            // Empty amount and balance strings are first replaced by "0.000", which parses to 0.0.
            // Both attributes therefore always go out as Doubles. For example, "12.500" becomes
            // 12.5 and "" becomes 0.0. Non-numeric text still throws, and the event is then
            // skipped.
            if (TextUtils.isEmpty(appliedAmount))
                appliedAmount = "0.000";
            if (TextUtils.isEmpty(remainingBalance))
                remainingBalance = "0.000";
            if (!TextUtils.isEmpty(appliedAmount))
                attributes.put("Amount", Double.parseDouble(appliedAmount));
            else
                attributes.put("Amount", 0);
            if (!TextUtils.isEmpty(remainingBalance))
                attributes.put("Remaining Balance", Double.parseDouble(remainingBalance));
            else
                attributes.put("Remaining Balance", 0);
            // The gift card number is sent exactly as passed, with no masking or trimming in this
            // method.
            attributes.put("Gift Card Number", giftCardNumber);
            attributes.put("Gift Card Applied", isApply);
            attributes.put("Status", status);
            analytics.track("Apply Remove Gift Card", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void setUp() {
    }

    /**
     * Records a product share with item identity fields as plain strings. Only the price is
     * converted to a number.
     */
    public void trackShareItem(String itemName, String sku, String category, String brand, String
            productPrice) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Item Name", itemName);
            attributes.put("Sku", sku);
            attributes.put("Category", category);
            attributes.put("Brand", brand);
            // The price is parsed with no empty check. An empty, null or non-numeric price throws
            // NumberFormatException or NullPointerException, and no Share Item event is sent.
            attributes.put("Product Price", Double.parseDouble(productPrice));
            analytics.track("Share Item", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sends the promotions on offer as one text attribute built from each promotion's label and
     * coupon code, in list order.
     */
    public void trackCampaignPromoLoaded(List<availablePromotion> availablePromotionsList) {
        try {
            // A null list is treated like an empty one. The loop is skipped and Available
            // Campaigns is sent as an empty string rather than the event being dropped.
            if (availablePromotionsList == null)
                availablePromotionsList = new ArrayList<>();
            String campaigns = "";
            if (availablePromotionsList.size() > 0) {
                for (availablePromotion promotionsItem :
                        availablePromotionsList) {
                    // The first entry starts the text and later entries are appended after ", ".
                    // Two promotions labelled A and B with codes X1 and Y2 give "A: X1, B: Y2".
                    if (TextUtils.isEmpty(campaigns)) {
                        campaigns = promotionsItem.getLabel() + ": " + promotionsItem.getCouponCode();
                    } else {
                        campaigns = campaigns + ", " + promotionsItem.getLabel() + ": " +
                                promotionsItem.getCouponCode();
                    }
                }
            }
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Available Campaigns", campaigns);
            analytics.track("Campaign And Promo Loaded", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records an email sign-up attempt. The raw source key is mapped to a display label by
     * getSourceLabel, so unknown keys arrive as an empty Source.
     */
    public void trackSignUpEmail(String source, String status, String failureReason) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", getSourceLabel(source));
            // With a store selected, Loyalty Number is added only when a login sub-store exists
            // and its loyalty card is non-empty, prefixed with TSC. Otherwise the key is absent.
            // With no store selected it is sent as an empty string.
            if (session.isStoreSelected()) {
                if (session.getLoginSubStore() != null && !TextUtils.isEmpty(session.getLoginSubStore().getLoyaltycard()))
                    attributes.put("Loyalty Number", "TSC" + session.getLoginSubStore().getLoyaltycard());
            } else
                attributes.put("Loyalty Number", "");
            // User Id is put again here without the store check. It therefore goes out even when
            // no store is selected, replacing the conditional value added above.
            attributes.put("User Id", session.getCustomerId());
            attributes.put("Method", "Email");
            attributes.put("Status", status);
            attributes.put("Failure Reason", failureReason);
            analytics.track("Sign Up", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the outcome of creating a favourites list. The status, list name and failure reason
     * strings are passed through unchanged.
     */
    public void trackAddFavouritesList(String status, String ListName, String failureReason) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Status", status);
            attributes.put("List Name", ListName);
            attributes.put("Failure Reason", failureReason);
            analytics.track("Add Favourites List", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a sign-up request with the entered identity fields. The method is fixed to Email
     * regardless of how the caller collected the data.
     */
    public void trackSignUpRequest(String firstName, String lastName, String name, String phone,
                                   String email, String loyaltyNumber) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("First Name", firstName);
            attributes.put("Last Name", lastName);
            // The phone country code comes from the CountryConfig created in the constructor, not
            // from the phone argument, so it follows the tracker's country configuration.
            attributes.put("Country Code", locale.getPhoneCountryCode());
            attributes.put("Name", name);
            // A non-empty loyalty number gets the TSC prefix. An empty or null one becomes an
            // empty string, so "TSCnull" cannot appear in this event.
            if (!TextUtils.isEmpty(loyaltyNumber))
                attributes.put("Loyalty Number", "TSC" + loyaltyNumber);
            else
                attributes.put("Loyalty Number", "");
            attributes.put("Phone", phone);
            attributes.put("Email", email);
            attributes.put("Method", "Email");
            analytics.track("Sign Up Request", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the payment split for an order. Each amount string is handled on its own: a
     * non-empty string becomes a Double, an empty or null one becomes 0. One non-numeric string
     * throws and drops the whole event.
     */
    public void trackAddPaymentInfo(String amount, String paymentMode, String walletAmount, String knetAmount, String creditCardAmount, String amexAmount, String codAmount, String quanodexAmount, String giftCardAmount) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            // Empty strings put an Integer 0 while parsed values put a Double. Wallet "5.5" with
            // Knet "" gives Wallet 5.5 and Knet Amount 0.
            if (!TextUtils.isEmpty(amount))
                attributes.put("Amount", Double.parseDouble(amount));
            else
                attributes.put("Amount", 0);
            attributes.put("Payment Mode", paymentMode);
            if (!TextUtils.isEmpty(walletAmount))
                attributes.put("Wallet", Double.parseDouble(walletAmount));
            else
                attributes.put("Wallet", 0);

            if (!TextUtils.isEmpty(knetAmount))
                attributes.put("Knet Amount", Double.parseDouble(knetAmount));
            else
                attributes.put("Knet Amount", 0);

            if (!TextUtils.isEmpty(amexAmount))
                attributes.put("Amex Amount", Double.parseDouble(amexAmount));
            else
                attributes.put("Amex Amount", 0);


            if (!TextUtils.isEmpty(creditCardAmount))
                attributes.put("Creditcard Amount", Double.parseDouble(creditCardAmount));
            else
                attributes.put("Creditcard Amount", 0);

            if (!TextUtils.isEmpty(codAmount))
                attributes.put("Cod Amount", Double.parseDouble(codAmount));
            else
                attributes.put("Cod Amount", 0);
            // Currency is looked up in the middle of the amounts. Its position in the map makes no
            // difference, because HashMap keeps no insertion order.
            attributes.put("Currency", getCurrencyCode());

            if (!TextUtils.isEmpty(quanodexAmount))
                attributes.put("Quanodex", Double.parseDouble(quanodexAmount));
            else
                attributes.put("Quanodex", 0);

            if (!TextUtils.isEmpty(giftCardAmount))
                attributes.put("Gift Card", Double.parseDouble(giftCardAmount));
            else
                attributes.put("Gift Card", 0);


            analytics.track("Add Payment Info", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a social media link tap. The source and channel strings are stored exactly as given,
     * with no mapping through getSourceLabel.
     */
    public void trackSocialMedia(String source, String channel) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", source);
            attributes.put("Channel", channel);
            analytics.track("Social Media", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records an add-to-favourites attempt with item, list and outcome fields. Only the price is
     * converted to a number.
     */
    public void trackAddToFavourites(String itemName, String sku, String category, String brand, String status, String failureReason, String productPrice, String source, String ListName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Item Name", itemName);
            attributes.put("Sku", sku);
            attributes.put("Category", category);
            attributes.put("List Name", ListName);
            attributes.put("Brand", brand);
            attributes.put("Status", status);
            attributes.put("Failure Reason", failureReason);
            attributes.put("Source", source);
            // An empty or null price becomes 0 rather than failing. Text such as "1.250" becomes
            // 1.25, and non-numeric text throws, so the event is not sent.
            if (!TextUtils.isEmpty(productPrice))
                attributes.put("Product Price", Double.parseDouble(productPrice));
            else
                attributes.put("Product Price", 0);
            analytics.track("Add To Favourites", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a sort choice for a category. Both strings are sent unchanged, so the labels the
     * analytics side sees are whatever the caller passes.
     */
    public void trackSortApplied(String sortBy, String categoryName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Category Name", categoryName);
            attributes.put("Sort By", sortBy);
            analytics.track("Sort Applied", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Takes no arguments and sends only the shared context attributes. Only the session reads
     * behind them can make the event fail.
     */
    public void trackAddressDeleted() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("Address Deleted", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a vertical switch together with the delivery area and assigned store read from the
     * session, not from the caller.
     */
    public void trackSwitchVertical() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            // getActiveDeliveryMode must be non-null, or this throws and the event is dropped. For
            // "ctc" the area comes from the CTC area. Every other delivery type uses the regular
            // area.
            if (session.getActiveDeliveryMode().equalsIgnoreCase("ctc")) {
                attributes.put("Area", session.getActivePickupStoreName());
            } else
                attributes.put("Area", session.getActiveAreaName());
            // Assigned Store is added only when the session has a non-empty store name. Otherwise
            // the key is left out of the event rather than sent blank.
            if (!TextUtils.isEmpty(session.getActiveStoreName()))
                attributes.put("Assigned Store", session.getActiveStoreName());
            analytics.track("Switch Vertical", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a CMS page visit. Source is passed through unchanged here, unlike the login and
     * sign-up events, which map it through getSourceLabel.
     */
    public void trackCmsPage(String source, String page) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", source);
            attributes.put("Page", page);

            analytics.track("CMS Page", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Maps a short source key to its display label by case-insensitive comparison. The keys are
     * distinct, so at most one branch matches. "CHECKOUT" gives "Checkout"; null, empty or
     * unlisted keys such as "cart" give an empty string.
     */
    public String getSourceLabel(String source) {
        String labelSource = "";
        // The empty check guards the equalsIgnoreCase calls: a null source returns the default ""
        // without being dereferenced.
        if (!TextUtils.isEmpty(source)) {
            if (source.equalsIgnoreCase("loyalty"))
                labelSource = "Ecom Home Loyalty Banner";
            if (source.equalsIgnoreCase("add_to_fav"))
                labelSource = "Add To Favourites";
            if (source.equalsIgnoreCase("checkout"))
                labelSource = "Checkout";
            if (source.equalsIgnoreCase("reset_pass"))
                labelSource = "Reset Password";
            if (source.equalsIgnoreCase("wallet_home"))
                labelSource = "Wallet Home";
            if (source.equalsIgnoreCase("more"))
                labelSource = "More";
            if (source.equalsIgnoreCase("order_deep_link"))
                labelSource = "Order Deeplink";
            if (source.equalsIgnoreCase("blacklisted"))
                labelSource = "Customer Blacklisted";
            if (source.equalsIgnoreCase("sign_up_screen"))
                labelSource = "Sign Up Screen";
        }
        return labelSource;
    }


    /**
     * Records an order tracking view. Unlike most events, Vertical and Shopping Mode come from the
     * arguments, describing the tracked order rather than the current session.
     */
    public void trackOrderTracking(String orderId, String orderStatus, String vertical, String
            shoppingMode, String paymentMode, String orderAmount, String source, String
                                           deliveryDate, String deliveryTime) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Platform", "Android");
            attributes.put("Country", getCountry());
            attributes.put("Order Id", orderId);
            attributes.put("Order Status", orderStatus);
            // The order's vertical and shopping mode are passed straight through. getVertical and
            // getShoppingMode are not consulted for this event.
            attributes.put("Vertical", vertical);
            attributes.put("Shopping Mode", shoppingMode);
            attributes.put("Payment Mode", paymentMode);
            // The order amount becomes a Double when present and 0 when empty or null. "7.750"
            // becomes 7.75.
            if (!TextUtils.isEmpty(orderAmount))
                attributes.put("Order Amount", Double.parseDouble(orderAmount));
            else
                attributes.put("Order Amount", 0);
            attributes.put("Source", source);
            attributes.put("Delivery Date", deliveryDate);
            attributes.put("Delivery Timeslot", deliveryTime);
            analytics.track("Tracking Order", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a delivery area change from the cart. The cart size and saved address flag are sent
     * as strings, not parsed into numbers.
     */
    public void trackCartChangeDeliveryArea(String area, String cartSize, String savedAddress) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Area", area);
            attributes.put("Current cart size", cartSize);
            attributes.put("Saved Address", savedAddress);
            attributes.put("Currency", getCurrencyCode());

            analytics.track("Cart Change Delivery Area", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records that the cart needs updating. Only value is converted to a number; the item text and
     * cart size stay strings.
     */
    public void trackUpdateCartRequired(String value, String cartSize, String items) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Items", items);
            // The ternary uses 0D, so an empty or null value still goes out as a Double 0.0,
            // matching the parsed case.
            attributes.put("Value", TextUtils.isEmpty(value) ? 0D : Double.parseDouble(value));
            attributes.put("Current cart size", cartSize);

            analytics.track("Update Cart Required", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a cart deletion. The item count and cart size go out as the strings passed in, and
     * the cart value is parsed.
     */
    public void trackCartDeleted(String itemsCount, String cartSize, String value) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Items Count", itemsCount);
            attributes.put("Current cart size", cartSize);
            attributes.put("Value", TextUtils.isEmpty(value) ? 0D : Double.parseDouble(value));

            analytics.track("Cart Deleted", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Records the start of a profile update. Source is set only for the four recognised keys,
     * matched case-insensitively. Any other key leaves Source out of the event.
     */
    public void trackUpdateProfileInitiated(String source) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            // source is dereferenced without a null check. A null source throws
            // NullPointerException, so the event is not sent.
            if (source.equalsIgnoreCase("more"))
                attributes.put("Source", "More");
            if (source.equalsIgnoreCase("loyalty_banner"))
                attributes.put("Source", "Ecom Home Loyalty Banner");

            if (source.equalsIgnoreCase("loyalty_home"))
                attributes.put("Source", "Loyalty Home");
            if (source.equalsIgnoreCase("navigateProfile"))
                attributes.put("Source", "Navigate Profile");
            analytics.track("Update Profile Intiated", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the start of checkout with the session's current area and the cart value.
     */
    public void trackCheckoutBegin(String value) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            // A null delivery mode throws at this call, and the Checkout Begin event is dropped.
            if (session.getActiveDeliveryMode().equalsIgnoreCase("ctc")) {
                attributes.put("Area", session.getActivePickupStoreName());
            } else
                attributes.put("Area", session.getActiveAreaName());
            // An empty or null value becomes 0.0. A value such as "3.5" becomes 3.5.
            attributes.put("Value", TextUtils.isEmpty(value) ? 0D : Double.parseDouble(value));
            analytics.track("Checkout Begin", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a successful profile update with the submitted profile fields. Five of the keys come
     * from ProfileKeys rather than literals.
     */
    public void trackUpdateProfileSuccess(String source, String email, String phone, String loyaltyNumber, String firstName, String lastName, String gender, String maritalStatus, String dob, String civilId, String nationality, String kidsCount, String incomeLevel, String multiselectLifestyle) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            // The raw source is stored first and then replaced when it matches a known key,
            // because a later put with the same key overwrites. "more" becomes "More", while
            // "settings" stays "settings". A null source throws at the first equalsIgnoreCase.
            attributes.put("Source", source);
            if (source.equalsIgnoreCase("more"))
                attributes.put("Source", "More");
            if (source.equalsIgnoreCase("loyalty_banner"))
                attributes.put("Source", "Ecom Home Loyalty Banner");
            if (source.equalsIgnoreCase("loyalty_home"))
                attributes.put("Source", "Loyalty Home");
            if (source.equalsIgnoreCase("navigateProfile"))
                attributes.put("Source", "Navigate Profile");
            attributes.put("Email", email);
            attributes.put("Phone", phone);
            // The TSC prefix is added unconditionally. A null loyalty number gives "TSCnull" and
            // an empty one gives "TSC".
            attributes.put("Loyalty Number", "TSC" + loyaltyNumber);
            attributes.put("First Name", firstName);
            attributes.put("Last Name", lastName);
            attributes.put("Gender", gender);
            // Marital status, civil id, nationality, kid count and income level use the key
            // strings held in ProfileKeys, read at the moment of each put.
            attributes.put(ProfileKeys.maritalStatus, maritalStatus);
            attributes.put("DOB", dob);
            attributes.put(ProfileKeys.civilId, civilId);
            attributes.put(ProfileKeys.nationality, nationality);
            attributes.put(ProfileKeys.numberOfKids, kidsCount);
            attributes.put(ProfileKeys.incomeLevel, incomeLevel);
            attributes.put("Selected Lifestyle", multiselectLifestyle);
            analytics.track("Update Profile Success", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sends the area argument under Area and the second argument under Phone, both unparsed, under
     * an event name fixed in this method.
     */
    public void trackCheckoutIncompleteAddress(String area, String value) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Area", area);
            attributes.put("Phone", value);
            analytics.track("Checkout Incomplete Address Address Created", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a cart view with the item text and cart value.
     */
    public void trackViewCart(String value, String items) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Items", items);
            // An empty or null value becomes 0.0. Non-numeric text throws, and the View Cart event
            // is not sent.
            attributes.put("Value", TextUtils.isEmpty(value) ? 0D : Double.parseDouble(value));
            analytics.track("View Cart", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a checkout blocked by missing timeslots, with area and store from the caller.
     * trackCheckoutNoTimeslotDetails sends the same event name with more identity fields.
     */
    public void trackCheckoutNoTimeslot(String area, String assignedStore) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Area", area);
            attributes.put("Assigned Store", assignedStore);
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Checkout - No Timeslot", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a category listing view with its id and name, both sent as given.
     */
    public void trackViewItemList(String categoryId, String categoryName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Category Name", categoryName);
            attributes.put("Category Id", categoryId);
            analytics.track("View Item List", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the timeslot screen state. The earliest slot and its date go out as strings with no
     * date parsing, so any format is accepted.
     */
    public void trackTimeSlotScreenLoaded(String status, String earliestTimeslot, String
            earliestTimeslotDate) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Time Slot Status", status);
            attributes.put("Earliest Timeslot", earliestTimeslot);
            attributes.put("Earliest Timeslot Date", earliestTimeslotDate);
            analytics.track("Time Slot Screen Loaded", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Takes no arguments and sends only the shared context attributes, under View Orders.
     */
    public void trackViewOrders() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("View Orders", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a chosen delivery slot. The incoming date is reformatted to combine with the start
     * and end times, so the date must match the expected pattern or the event is dropped.
     */
    public void trackTimeSlotSelected(String startTime, String endTime, String date, String orderType, String value) {
        try {
            // The input pattern expects day, full English month name and year separated by
            // slashes, then a space and a day-of-week name. Locale.US fixes the month and day
            // names to English regardless of device language.
            DateFormat inputFormat = new SimpleDateFormat("dd/MMMM/yyyy E", Locale.US);
            DateFormat neededFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // A date that does not match the input pattern makes parse throw ParseException. The
            // catch then records it and the Time Slot Selected event is not sent.
            Date oldDate = inputFormat.parse(date);
            String formattedDate = neededFormat.format(oldDate);

            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Start Time", startTime);
            attributes.put("End Time", endTime);
            // Slot Date keeps the caller's original text. Only the two combined attributes below
            // use the numeric dd/MM/yyyy form.
            attributes.put("Slot Date", date);
            attributes.put("Order Type", orderType);
            attributes.put("Slot Price", TextUtils.isEmpty(value) ? 0D : Double.parseDouble(value));
            // Joins the numeric date and the time with one space, giving the numeric date followed
            // by the start time text exactly as passed.
            attributes.put("Start Time With Date", formattedDate + " " + startTime);
            attributes.put("End Time With Date", formattedDate + " " + endTime);
            analytics.track("Time Slot Selected", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a wallet icon tap with login state, wallet status and balance.
     */
    public void trackWalletIcon(String userId, String loggedIn, String walletStatus, String
            walletBalance) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            // The userId argument is put after the conditional session id. It always overwrites
            // it, so the event carries the caller's id even with no store selected.
            attributes.put("User Id", userId);
            attributes.put("Login", loggedIn);
            attributes.put("Wallet Status", walletStatus);
            // Commas are stripped before parsing, so a formatted balance such as "1,250.500"
            // becomes 1250.5. An empty or null balance becomes 0.
            if (!TextUtils.isEmpty(walletBalance))
                attributes.put("Wallet Balance", Double.parseDouble(walletBalance.replace(",", "")));
            else
                attributes.put("Wallet Balance", 0);
            analytics.track("Wallet Icon", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a shipping timeslot choice. Unlike trackTimeSlotSelected, the date is not parsed, so
     * any date text is accepted and no combined date-time attributes are sent.
     */
    public void trackTimeSlotSelectedShipping(String startTime, String endTime, String date, String orderType, String value) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Start Time", startTime);
            attributes.put("End Time", endTime);
            attributes.put("Slot Date", date);
            attributes.put("Order Type", orderType);
            attributes.put("Slot Price", TextUtils.isEmpty(value) ? 0D : Double.parseDouble(value));
            analytics.track("Time Slot Selected (Shipping Info)", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a wallet-to-coins conversion. The two float arguments are boxed as Float values, not
     * Double, when put into the map.
     */
    public void trackDaldaNoToCoins(String status, String failureReason, float amount,
                                          float remainingWalletBalance, String id, String walletBalance) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Status", status);
            attributes.put("Failure Reason", failureReason);
            attributes.put("Amount", amount);
            attributes.put("Coins Count", remainingWalletBalance);
            attributes.put("Transaction Id", id);
            // The balance loses its commas before parsing. "2,000" becomes 2000.0, and an empty or
            // null balance becomes 0.
            if (!TextUtils.isEmpty(walletBalance))
                attributes.put("Wallet Balance", Double.parseDouble(walletBalance.replace(",", "")));
            else
                attributes.put("Wallet Balance", 0);
            analytics.track("Convert Wallet To Coins", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Takes no arguments and sends the shared context plus Currency, under Continue Shopping.
     */
    public void trackContinueShopping() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Continue Shopping", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a wallet top-up result. The float amount is stored as a Float, and the balance
     * string is parsed.
     */
    public void trackWalletTopUp(String status, String paymentMethod, String failureReason, String
            id, String walletBalance, float amount) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());

            attributes.put("Status", status);
            attributes.put("Payment Mode", paymentMethod);
            attributes.put("Transaction Id", id);
            attributes.put("Failure Reason", failureReason);
            attributes.put("Amount", amount);
            // This balance is parsed without stripping commas. "1,000" throws
            // NumberFormatException and drops the event, while "1000" becomes 1000.0.
            if (!TextUtils.isEmpty(walletBalance))
                attributes.put("Wallet Balance", Double.parseDouble(walletBalance));
            else
                attributes.put("Wallet Balance", 0);
            analytics.track("Wallet Top Up", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a tap on the convert-to-coins control, with the current wallet balance.
     */
    public void trackConvertToCoinsClicked(String walletBalance) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            // Commas are removed first, so "3,250.000" becomes 3250.0. An empty or null balance
            // becomes 0.
            if (!TextUtils.isEmpty(walletBalance))
                attributes.put("Wallet Balance", Double.parseDouble(walletBalance.replace(",", "")));
            else
                attributes.put("Wallet Balance", 0);
            analytics.track("Convert To Coins Clicked", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a tap on the wallet top-up control, with the wallet balance cleaned of commas and
     * parsed as in trackConvertToCoinsClicked.
     */
    public void trackWalletTopUpClicked(String walletBalance) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            if (!TextUtils.isEmpty(walletBalance))
                attributes.put("Wallet Balance", Double.parseDouble(walletBalance.replace(",", "")));
            else
                attributes.put("Wallet Balance", 0);
            analytics.track("Wallet Top Up Clicked", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Country is read from the session when this runs. The value sent is whatever country code the
     * session holds at that moment, mapped by getCountry.
     */
    public void trackCountrySelected() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("Country Selected", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a wallet history load with status, failure reason and the balance. Commas are
     * stripped from the balance before parsing.
     */
    public void trackWalletTransactionHistory(String status, String walletBalance, String
            failureReason) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Status", status);
            attributes.put("Failure Reason", failureReason);
            if (!TextUtils.isEmpty(walletBalance))
                attributes.put("Wallet Balance", Double.parseDouble(walletBalance.replace(",", "")));
            else
                attributes.put("Wallet Balance", 0);
            analytics.track("Wallet Transaction History", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a coupon attempt. The amount is parsed to a Double when present and 0 when empty.
     * Type and name pass through unchanged.
     */
    public void trackCoupon(String status, String failureReason, String couponAmount, String couponType,
                            String couponName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Failure Reason", failureReason);
            attributes.put("Status", status);
            // A non-empty coupon amount such as "2.5" becomes 2.5. Non-numeric text throws and the
            // Coupoun event is not sent.
            if (!TextUtils.isEmpty(couponAmount))
                attributes.put("Coupoun Amount", Double.parseDouble(couponAmount));
            else
                attributes.put("Coupoun Amount", 0);
            attributes.put("Coupon Type", couponType);
            attributes.put("Coupon Name", couponName);
            analytics.track("Coupoun", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a tap on a home widget with block, master widget and item fields. All seventeen
     * arguments are sent as strings, with no parsing, so none of them can make the event fail.
     */
    public void trackMainWidget(String blockName, String sortOrderBlock, String elementCategoryId, String elementUrl, String startTimeBlock, String endTimeBlock, String masterWidgetLocation, String masterWidgetTypeCode, String masterWidgetName, String masterWidgetTitle, String masterWidgetContentType, String masterWidgetCategoryId, String masterWidgetSortId, String masterWidgetElementCount, String SKU, String itemPosition, String itemName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());

            attributes.put("Widget Block Name", blockName);
            attributes.put("Widget Block Sort order", sortOrderBlock);
            attributes.put("Widget Block Element category id", elementCategoryId);
            attributes.put("Widget Block Element url", elementUrl);
            attributes.put("Widget Block Start time", startTimeBlock);
            attributes.put("Widget Block End time", endTimeBlock);
            attributes.put("Widget Master Location", masterWidgetLocation);
            attributes.put("Widget Master Type Code", masterWidgetTypeCode);
            attributes.put("Widget Master Name", masterWidgetName);
            attributes.put("Widget Master Title", masterWidgetTitle);
            attributes.put("Widget Master Content type", masterWidgetContentType);
            attributes.put("Widget Master Category id", masterWidgetCategoryId);
            attributes.put("Widget Master Sort id", masterWidgetSortId);
            attributes.put("Widget Master Element count", masterWidgetElementCount);
            // The SKU argument goes out under the same "Sku" key that the product events use.
            attributes.put("Sku", SKU);
            attributes.put("Item Name", itemName);
            attributes.put("Item Position", itemPosition);
            attributes.put("Currency", getCurrencyCode());

            analytics.track("Main Widget", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Takes no arguments and sends only the shared context attributes, under Create New Address.
     */
    public void trackCreateNewAddress() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("Create New Address", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a tap on a packed component. Both the selected SKU and the parent SKU are stored as
     * plain strings.
     */
    public void trackComponentPackedClicked(String selectedSku, String SKU) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Selected SKU", selectedSku);
            attributes.put("Sku", SKU);
            analytics.track("Component Packed Clicked", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the delivery area chosen for E-Com. The Q-Com flag, area, assigned store and
     * saved-address value go out as strings.
     */
    public void trackEComDeliveryArea(String qcomEnabled, String area, String latlon, String
            assignedStore, String value) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Q-Com Enabled", qcomEnabled);
            attributes.put("Area", area);
            attributes.put("Assigned Store", assignedStore);
            attributes.put("Saved Address", value);
            analytics.track("E-Com Delivery Area", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records applied filters for a search or a category. Filter ids are grouped by attribute name
     * and sent as one JSON text under Selected Option.
     */
    public void trackFilterApplied(ArrayList<FiltersModel> selectedFilters, boolean isFromSearch, String
            categoryIdOrKeyword) {

        try {
            Map<String, ArrayList<String>> selctedFiltersMap = new HashMap<>();
            // A null selectedFilters list throws NullPointerException at this loop, so no filter
            // event is sent. An empty list gives an empty JSON object "{}".
            for (FiltersModel selectedFilter : selectedFilters) {
                // Filters sharing an attribute name collect into one list. Filters Brand 12, Brand
                // 15 and Size 3 give Brand mapped to a list of 12 and 15, and Size mapped to a
                // list of 3.
                if (selctedFiltersMap.containsKey(selectedFilter.getAttributeName())) {
                    ArrayList arr = selctedFiltersMap.get(selectedFilter.getAttributeName());
                    Objects.requireNonNull(arr).add(selectedFilter.getAttributeId());
                } else {
                    ArrayList arr = new ArrayList();
                    arr.add(selectedFilter.getAttributeId());
                    selctedFiltersMap.put(selectedFilter.getAttributeName(), arr);
                }

            }
            // The JSONObject built from the map turns each id list into a JSON array. Key order in
            // the text follows HashMap iteration, not selection order.
            JSONObject obj = new JSONObject(selctedFiltersMap);

            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Selected Option", obj.toString());
            // isFromSearch decides both the extra key and the event name. The third argument is
            // sent either as Search Keyword with Filter Applied Search, or as Category Id with
            // Filter Applied Category.
            if (isFromSearch) {
                attributes.put("Search Keyword", categoryIdOrKeyword);
                analytics.track("Filter Applied Search", attributes);
            } else {
                attributes.put("Category Id", categoryIdOrKeyword);
                analytics.track("Filter Applied Category", attributes);
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records the no-timeslot popup on the home page. The shoppingMode argument goes under
     * Shopping Type, while Shopping Mode still comes from the session.
     */
    public void trackHomePageNoTimeslot(String shoppingMode, String area, String assignedStore) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Shopping Type", shoppingMode);
            attributes.put("Area", area);
            attributes.put("Assigned Store", assignedStore);
            attributes.put("Currency", getCurrencyCode());
            analytics.track("E-Com Home Page - no timeslot popup", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the filter screen opening. Source is "Search" when isFromSearch is true and
     * "Category" otherwise, so it is never empty.
     */
    public void trackFilterScreenLoaded(boolean isFromSearch) {

        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            if (isFromSearch)
                attributes.put("Source", "Search");
            else
                attributes.put("Source", "Category");
            analytics.track("Filter Screen Loaded", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records a failed payment with the order's total and the wallet, Quanodex and gift card
     * parts. Each part is parsed on its own, and an empty one becomes 0.
     */
    public void trackPaymentFailed(String orderId, String failureReason, String grossTotal, String
            walletAmount, String paymentMode, String quanodexAmount, String giftCardAmount) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Order Id", orderId);
            attributes.put("Failure Reason", failureReason);
            // A gross total such as "15.250" becomes 15.25. An empty or null total becomes 0, and
            // non-numeric text drops the whole event.
            if (!TextUtils.isEmpty(grossTotal))
                attributes.put("Total", Double.parseDouble(grossTotal));
            else
                attributes.put("Total", 0);
            if (!TextUtils.isEmpty(walletAmount))
                attributes.put("Wallet", Double.parseDouble(walletAmount));
            else
                attributes.put("Wallet", 0);
            if (!TextUtils.isEmpty(quanodexAmount))
                attributes.put("Quanodex", Double.parseDouble(quanodexAmount));
            else
                attributes.put("Quanodex", 0);
            if (!TextUtils.isEmpty(giftCardAmount))
                attributes.put("Gift Card", Double.parseDouble(giftCardAmount));
            else
                attributes.put("Gift Card", 0);
            attributes.put("Payment Mode", paymentMode);
            analytics.track("Payment Failed", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a favourites list view. The int item count is boxed as an Integer, so no parsing or
     * failure is possible for it.
     */
    public void trackFavouriteListDetails(int itemCount, String listName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());

            attributes.put("Items Count", itemCount);
            attributes.put("List Name", listName);
            analytics.track("Favourite List Details", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Maps the session's three-letter country code to a display name, ignoring case. "omn" gives
     * "Oman", "JOR" gives "Jordan" and "BAH" gives "Bahrain". Any other code, an empty code or a
     * missing session gives "Kuwait".
     */
    public String getCountry() {
        // The null check on session lets this run even before the field is set. An unset session
        // then reports the default country.
        String countryCode = (session != null ? session.getCountry() : "");
        String country = "Kuwait";
        if (!TextUtils.isEmpty(countryCode)) {
            if (countryCode.equalsIgnoreCase("OMN"))
                country = "Oman";
            else if (countryCode.equalsIgnoreCase("JOR"))
                country = "Jordan";
            else if (countryCode.equalsIgnoreCase("BAH"))
                country = "Bahrain";
        }
        return country;
    }

    /**
     * Records the favourites lists view. The int list count is sent as an Integer, and list name
     * and source pass through unchanged.
     */
    public void trackFavouritesList(int listCount, String listName, String source) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());

            attributes.put("List Count", listCount);
            attributes.put("List Name", listName);
            attributes.put("Source", source);
            analytics.track("Favourites List", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Records a gift card icon tap. The event adds only Gift Card Status from the third argument
     * to the shared context.
     */
    public void trackGiftCardIcon(String userId, String phoneNO, String giftCardStatus) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Gift Card Status", giftCardStatus);
            analytics.track("Gift Card Icon", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Only a delivery mode equal to "home_delivery", ignoring case, gives "Home Delivery". Every
     * other value, "ctc" included, gives "Pickup". A null mode throws NullPointerException, which
     * the track methods catch by dropping their event.
     */
    public String getShoppingMode() {
        return (session.getActiveDeliveryMode().equalsIgnoreCase("home_delivery") ? "Home Delivery" :
                "Pickup");
    }

    /**
     * Records adding an order's items to favourites, with the order id and the currency from
     * getCurrencyCode.
     */
    public void trackAddToFavouritesOrderDetail(String orderId) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Order Id", orderId);
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Add To Favourites - Order Detail", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records an invalid one-time code entry, with the failure reason text as given.
     */
    public void trackInvalidOtp(String failureReason) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Failure Reason", failureReason);
            analytics.track("Invalid Otp", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records applying or removing Quanodex. Name, phone and loyalty number come from the
     * logged-in session rather than the caller, so a missing login sub-store drops the event.
     */
    public void trackApplyRemoveQuanodex(String quanodexAmount, boolean isApply, String status) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            // First and last name are joined with no separator, so "Ann" and "Lee" give "AnnLee".
            // A null getLoginSubStore result throws here.
            attributes.put("Name", session.getLoginSubStore().getFirstname() + session.getLoginSubStore().getLastname());
            attributes.put("Phone", session.getMobileNumber());
            attributes.put("Loyalty Number", "TSC" + session.getLoginSubStore().getLoyaltycard());
            if (!TextUtils.isEmpty(quanodexAmount))
                attributes.put("Amount", Double.parseDouble(quanodexAmount));
            else
                attributes.put("Amount", 0);
            attributes.put("Quanodex Applied", isApply);
            attributes.put("Status", status);
            // getSessionForCountry must return an object, or this line throws and the Apply Remove
            // Quanodex event is not sent.
            attributes.put("Wallet Id", session.getSessionForCountry().getWalletId());
            analytics.track("Apply Remove Quanodex", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a product detail view with category, brand and SKU fields, all sent as the strings
     * passed in.
     */
    public void trackItemDetailPage(String itemName, String type, String catName, String categoryId, String brandName, String brandId, String sku) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Category Name", catName);
            attributes.put("Item Name", itemName);
            attributes.put("Product Type", type);
            attributes.put("Category Id", categoryId);
            attributes.put("Brand", brandName);
            attributes.put("Brand Id", brandId);
            attributes.put("Sku", sku);
            analytics.track("Item Detail Page", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Returns "Q-Com" only when the session type equals "qcom", ignoring case. A null or any other
     * session type gives "E-Com". The null check keeps this method from throwing on a fresh
     * session.
     */
    public String getVertical() {
        return (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase
                ("qcom") ? "Q-Com" : "E-Com");
    }

    /**
     * Records applying or removing the wallet. It pulls name, phone, loyalty number and wallet id
     * from the session, so a missing login sub-store or country session drops the event.
     */
    public void trackApplyRemoveWallet(String amount, String walletBalance, boolean walletApplied, String status) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Name", session.getLoginSubStore().getFirstname() + session.getLoginSubStore().getLastname());
            attributes.put("Phone", session.getMobileNumber());
            attributes.put("Loyalty Number", "TSC" + session.getLoginSubStore().getLoyaltycard());
            // Neither balance nor amount has commas stripped. "1,000" throws, while an empty or
            // null value becomes 0.
            if (!TextUtils.isEmpty(walletBalance))
                attributes.put("Wallet Balance", Double.parseDouble(walletBalance));
            else
                attributes.put("Wallet Balance", 0);
            if (!TextUtils.isEmpty(amount))
                attributes.put("Amount", Double.parseDouble(amount));
            else
                attributes.put("Amount", 0);
            attributes.put("Wallet Id", session.getSessionForCountry().getWalletId());
            attributes.put("Wallet Applied", walletApplied);
            attributes.put("Status", status);
            analytics.track("Apply Remove Wallet", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records a tap on the Quanodex home banner. The phone is passed in, and the loyalty number
     * gets the TSC prefix even when empty.
     */
    public void trackQuanodexHomeBannerClicked(String phone, String loyaltyNumber) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Phone", phone);
            attributes.put("Loyalty Number", "TSC" + loyaltyNumber);
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("Quanodex Home Banner Clicked", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a Quanodex coupon tap with coupon details as strings. No Shopping Mode is added, so
     * a null delivery mode cannot drop this event.
     */
    public void trackQuanodexCouponClicked(String name, String phone, String loyaltyNumber,
                                         String couponId, String couponName, String couponDesc,
                                         String couponValidTill, String couponCode, String isPersonalized) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Country", getCountry());
            attributes.put("Name", name);
            attributes.put("Phone", phone);
            attributes.put("Loyalty Number", "TSC" + loyaltyNumber);
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Coupon Id", couponId);
            attributes.put("Coupon Name", couponName);
            attributes.put("Coupon Desc", couponDesc);
            attributes.put("Coupon Valid Till", couponValidTill);
            attributes.put("Coupon Code", couponCode);
            attributes.put("Is Personalized", isPersonalized);
            analytics.track("Quanodex Coupon Clicked", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a chat tap. The source string is stored as given and the currency code is added.
     */
    public void trackChatWhatsapp(String source) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", source);
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Chat with Us - Whatsapp", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a login outcome. On success, identity fields come from the session's login data, and
     * on other statuses they are blanked. A null status throws at the success check and drops the
     * event.
     */
    public void trackLogin(String status, String failureReason, String source) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Method", "Email");
            // "Success" is matched ignoring case, so "success" also pulls the profile fields. A
            // null login sub-store then throws and the Login event is not sent.
            if (status.equalsIgnoreCase("Success")) {
                attributes.put("User Id", session.getCustomerId());
                attributes.put("Name", session.getLoginSubStore().getFirstname() + session
                        .getLoginSubStore().getLastname());
                attributes.put("Loyalty Number", "TSC" + session.getLoginSubStore().getLoyaltycard());
                attributes.put("Email", session.getEmail());
            } else {
                attributes.put("User Id", "");
                attributes.put("Name", "");
                attributes.put("Loyalty No", "");
                attributes.put("Email", "");

            }
            attributes.put("Status", status);
            attributes.put("Failure Reason", failureReason);
            // Source is mapped through getSourceLabel, so a key such as "reset_pass" arrives as
            // "Reset Password". Unknown keys arrive as an empty string.
            attributes.put("Source", getSourceLabel(source));
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Login", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the start of a login. The source key is mapped through getSourceLabel and the method
     * is fixed to Email.
     */
    public void trackLoginInitiated(String source) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", getSourceLabel(source));
            attributes.put("Method", "Email");
            analytics.track("Login Initiated", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sends the same event name as trackCheckoutNoTimeslot but adds name, email and phone from the
     * session plus the caller's event time. A missing login sub-store drops this variant.
     */
    public void trackCheckoutNoTimeslotDetails(String area, String assignedStore, String
            eventDateTime) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Area", area);
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Name", session.getLoginSubStore().getFirstname() + session.getLoginSubStore().getLastname());
            attributes.put("Email", session.getEmail());
            attributes.put("Phone", session.getMobileNumber());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Assigned Store", assignedStore);
            attributes.put("Event Date Time", eventDateTime);
            analytics.track("Checkout - No Timeslot", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the loyalty activity state. The availability string is passed through unchanged.
     */
    public void trackLoyaltyActivity(String activityAvailable) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Activiity Available", activityAvailable);
            analytics.track("Loyalty Activity", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records moving the whole cart to a wishlist, with quote id, wishlist id and list name sent
     * as given.
     */
    public void trackMoveCartToWishlist(String quoteId, String wishlistId, String listName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Quote Id", quoteId);
            attributes.put("Wishlist Id", wishlistId);
            attributes.put("List Name", listName);
            analytics.track("Move Cart To Wishlist", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a logout. All identity fields are read from the session, and User Id is sent with no
     * store check. A missing login sub-store or country session drops the event.
     */
    public void trackLogOut() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Email", session.getEmail());
            attributes.put("Phone", session.getMobileNumber());
            // The loyalty card gets the TSC prefix, and the name below is first and last name
            // joined with no separator.
            attributes.put("Loyalty No", "TSC" + session.getLoginSubStore().getLoyaltycard());
            attributes.put("Wallet Id", session.getSessionForCountry().getWalletId());
            attributes.put("Name", session.getLoginSubStore().getFirstname() + session.getLoginSubStore().getLastname());
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Log Out", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a loyalty home page view. All identity and coin fields come from the arguments as
     * strings. Only the loyalty number gets the TSC prefix.
     */
    public void trackLoyaltyHomePage(String name, String phone, String userId, String source,
                                     String appliedCoins, String loyaltyNumber, String coinsCount) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Name", name);
            attributes.put("Email", userId);
            attributes.put("Source", source);
            attributes.put("Available Offers", appliedCoins);
            attributes.put("Phone", phone);
            attributes.put("Loyalty Number", "TSC" + loyaltyNumber);
            attributes.put("Coins Count", coinsCount);
            analytics.track("Loyalty Home Page", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records moving one cart item to a wishlist, with the quote item id, wishlist id, list name
     * and SKU as given.
     */
    public void trackMoveItemToWishlist(String wishlistId, String listName, String quoteItemId,
                                        String sku) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Quote Item Id", quoteItemId);
            attributes.put("Wishlist Id", wishlistId);
            attributes.put("List Name", listName);
            attributes.put("Sku", sku);
            analytics.track("Move Item to Wishlist", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a call tap on the contact screen. The single argument is stored under Source,
     * alongside the currency code.
     */
    public void trackContactUsCall(String phone) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", phone);
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Contact Us - Call", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the loyalty leaflets state. The availability string is passed through unchanged.
     */
    public void trackLoyaltyLeaflets(String leafletsAvailable) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());

            attributes.put("Leaflets Available", leafletsAvailable);
            analytics.track("Loyalty Leaflets", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Takes no arguments and sends the shared context plus Currency, under Now Unavailable - Rush.
     */
    public void trackNowUnavailableRush() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Now Unavailable - Rush", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Takes no arguments and sends the shared context plus Currency, under Go to Cart.
     */
    public void trackGoToCart() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Platform", "Android");
            analytics.track("Go to Cart", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a loyalty account creation outcome. The loyalty number always gets the TSC prefix,
     * so an empty one is sent as "TSC".
     */
    public void trackLoyaltyNewAccount(String name, String status, String failureReason, String
            phone, String loyaltyNumber) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Name", name);
            attributes.put("Status", status);
            attributes.put("Failure Reason", failureReason);
            attributes.put("Phone", phone);
            attributes.put("Loyalty Number", "TSC" + loyaltyNumber);
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Loyalty New Account", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records clearing all applied filters. As in trackFilterApplied, isFromSearch selects both
     * the key for the third argument and which of two event names is sent.
     */
    public void trackResetAppliedFilter(boolean isFromSearch, String categoryIdOrKeyword) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());


            if (isFromSearch) {
                attributes.put("Search Keyword", categoryIdOrKeyword);
                analytics.track("Reset Applied Filter Search", attributes);
            } else {
                attributes.put("Category Id", categoryIdOrKeyword);
                analytics.track("Reset Applied Filter Category", attributes);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records an area that cannot be delivered to. Vertical comes from the argument, not
     * getVertical, so it describes the area check rather than the session.
     */
    public void trackNonDeliverableArea(String vertical, String area, String governorate) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", vertical);
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Area", area);
            attributes.put("Governorate", governorate);
            analytics.track("Non Deliverable Area", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Records a coin transfer. Sender loyalty number and coin count are guarded against empty
     * input. The recipient loyalty number is prefixed even when empty.
     */
    public void trackLoyaltySendCoins(String name, String phone, String userId, String appliedCoins, String loyaltyNumber, String coinsCount,
                                      String destination, String status, String failureReason, String transactionId) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Name", name);
            attributes.put("Status", status);
            attributes.put("Failure Reason", failureReason);
            attributes.put("Phone", phone);
            // The userId argument is sent as the sender's loyalty number with the TSC prefix. An
            // empty or null userId gives an empty string instead.
            if (!TextUtils.isEmpty(userId))
                attributes.put("Loyalty Number", "TSC" + userId);
            else
                attributes.put("Loyalty Number", "");
            // Coins such as "50" become 50.0. An empty or null count becomes 0, and non-numeric
            // text drops the event.
            if (!TextUtils.isEmpty(appliedCoins))
                attributes.put("Coins Count", Double.parseDouble(appliedCoins));
            else
                attributes.put("Coins Count", 0);
            attributes.put("Receipient Loyalty Number", "TSC" + loyaltyNumber);
            attributes.put("Receipient Phone No", coinsCount);
            attributes.put("Send Destination", destination);
            attributes.put("Transaction Id", transactionId);
            analytics.track("Loyalty Send Coins", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a captured gift card code. The card number and its status text go out unchanged.
     */
    public void trackScanGiftCardCaptured(String giftCardNumber, String giftCardStatus) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());

            attributes.put("Gift Card Number", giftCardNumber);
            attributes.put("Status", giftCardStatus);

            analytics.track("Scan Gift Card (Code Captured)", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Takes no arguments and sends only the shared context attributes, under Pull To Refresh.
     */
    public void trackPullToRefresh() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("Pull To Refresh", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a coin transfer request. Unlike trackLoyaltySendCoins, both the sender and recipient
     * loyalty numbers are sent as empty strings rather than bare "TSC" when missing.
     */
    public void trackLoyaltySendCoinsRequest(String name, String phone, String userId, String appliedCoins, String destinationLoyaltyNumber, String coinsCount,
                                             String destinationTscNumber, String status, String failureReason) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Name", name);
            attributes.put("Status", status);
            attributes.put("Failure Reason", failureReason);
            attributes.put("Phone", phone);
            if (!TextUtils.isEmpty(userId))
                attributes.put("Loyalty Number", "TSC" + userId);
            else
                attributes.put("Loyalty Number", "");
            if (!TextUtils.isEmpty(appliedCoins))
                attributes.put("Coins Count", Double.parseDouble(appliedCoins));
            else
                attributes.put("Coins Count", 0);
            // A non-empty recipient number such as "123" becomes "TSC123". Empty or null gives "".
            if (!TextUtils.isEmpty(destinationLoyaltyNumber))
                attributes.put("Receipient Loyalty Number", "TSC" + destinationLoyaltyNumber);
            else
                attributes.put("Receipient Loyalty Number", "");
            attributes.put("Receipient Phone No", coinsCount);
            attributes.put("Send Destination", destinationTscNumber);
            analytics.track("Loyalty Send Coins Request", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Takes no arguments and sends only the shared context attributes, under Scan Gift Card
     * (Initialised).
     */
    public void trackScanGiftCardInitialised() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("Scan Gift Card (Initialised)", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a Q-Com lazy customer, with area and store names and the currency. The assigned
     * store goes out under Store, not Assigned Store.
     */
    public void trackQComLazyCustomer(String area, String assignedStore) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Area", area);
            attributes.put("Store", assignedStore);
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Platform", "Android");
            analytics.track("Q-Com Lazy Customer", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a main banner tap with location, title, target id, deep link and sort order, all as
     * strings with no parsing.
     */
    public void trackMobileMainBannerClicked(String bannerLocation, String bannerTitle, String
            categoryOrProduct, String bannerUrl, String bannerOrder) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Banner Location", bannerLocation);
            attributes.put("Banner Title", bannerTitle);
            attributes.put("Category or product Id", categoryOrProduct);
            attributes.put("Deeplink Url", bannerUrl);
            attributes.put("Banner Sort Order", bannerOrder);
            analytics.track("Mobile Main Banner Clicked", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a search that failed to load. The keyword is sent unchanged under Search Keyword,
     * with the currency.
     */
    public void trackSearchResultNotLoaded(String keyword) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Search Keyword", keyword);
            analytics.track("Search Result Not Loaded", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a Q-Com checkout attempted outside working hours, with area, store and currency in
     * the same layout as trackQComLazyCustomer.
     */
    public void trackQComOutOfHoursCheckout(String area, String assignedStore) {

        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Area", area);
            attributes.put("Store", assignedStore);
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Platform", "Android");
            analytics.track("Q-Com Out of working hours - Checkout", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records a navigation bar tap. The argument is stored under Source while Shopping Mode still
     * comes from the session.
     */
    public void trackNavBarClick(String shoppingMode) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", shoppingMode);
            analytics.track("Nav Bar Click", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a search widget load. The boolean is stored as a Boolean under Is Data Present, and
     * the text under Source.
     */
    public void trackSearchWidgetLoaded(boolean dataSetPresent, String scratchWords) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Is Data Present", dataSetPresent);
            attributes.put("Source", scratchWords);
            analytics.track("Search Widget Loaded", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a Q-Com checkout blocked because timeslots are full, with area, store and currency.
     */
    public void trackQComTimeslotFullCheckout(String area, String assignedStore) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Area", area);
            attributes.put("Store", assignedStore);
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Platform", "Android");
            analytics.track("Q-Com Timeslot Full - Checkout", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Takes no arguments and sends only the shared context attributes, under Navigate To Profile.
     */
    public void trackNavigateToProfile() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("Navigate To Profile", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the start of a sign-up. The source key is mapped through getSourceLabel, so
     * "sign_up_screen" arrives as "Sign Up Screen".
     */
    public void trackSignUpInitiated(String source) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", getSourceLabel(source));
            attributes.put("Method", "Email");
            analytics.track("Sign Up Initiated", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records removing an item from favourites. User Id is sent with no store check, and
     * isFromMain goes out as a Boolean under Remove From All.
     */
    public void trackRemoveFromFavourites(String itemName, String sku, String status, String
            listName, boolean isFromMain) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("User Id", session.getCustomerId());
            attributes.put("Item Name", itemName);
            attributes.put("Sku", sku);
            attributes.put("Status", status);
            attributes.put("List Name", listName);
            attributes.put("Remove From All", isFromMain);
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Remove item From Favourites", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a new address. The userId argument is put after the conditional session id and
     * always replaces it.
     */
    public void trackNewAddressCreated(String area, String phone, String userId) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Area", area);
            attributes.put("Phone", phone);
            attributes.put("User Id", userId);
            analytics.track("New Address Created", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a gift card details view. The balance is parsed when present and 0 when empty, and
     * the transactions flag is sent as a Boolean.
     */
    public void trackViewedGiftCardDetails(String giftCardBalance, String status, String
            giftCardNumber, boolean transactionsAvailable) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Gift Card Number", giftCardNumber);
            attributes.put("Gift Card Status", status);
            // A balance such as "10.000" becomes 10.0. Commas are not stripped, so "1,000" throws
            // and drops the event.
            if (!TextUtils.isEmpty(giftCardBalance))
                attributes.put("Gift Card Balance", Double.parseDouble(giftCardBalance));
            else
                attributes.put("Gift Card Balance", 0);
            attributes.put("Transaction History Available", transactionsAvailable);
            analytics.track("Viewed Gift Card Details", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records a re-order tap with the original order's id and vertical, kept separate from the
     * current session vertical.
     */
    public void trackReOrderClick(String orderId, String orderVertical) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Order Id", orderId);
            attributes.put("Order Vertical", orderVertical);
            attributes.put("Currency", getCurrencyCode());

            analytics.track("Re-Order Click", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sends the shared context attributes under Order Summary Viewed.
     */
    public void trackOrderSummaryViewed(String orderId) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("Order Summary Viewed", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a re-order item that is out of stock, with order id, SKU, order vertical and
     * currency.
     */
    public void trackReOrderOos(String orderId, String sku, String orderVertical) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Order Id", orderId);
            attributes.put("Sku", sku);
            attributes.put("Order Vertical", orderVertical);
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Re-Order OOS", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the one-time code screen opening. The source string is passed through, not mapped by
     * getSourceLabel.
     */
    public void trackOtpScreen(String source) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", source);
            analytics.track("Otp Screen", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records an expired reset link. The caller supplies the app version string, which goes out
     * unchanged under App Version.
     */
    public void trackResetPasswordLinkExpired(String appVersion) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("App Version", appVersion);
            attributes.put("Platform", "Android");
            analytics.track("Reset Password Link Expired", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a verified one-time code. The source string is passed through unchanged.
     */
    public void trackOtpVerified(String source) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", source);
            analytics.track("Otp Verified", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a default address change, with the address id and area as given and the currency
     * code.
     */
    public void trackSetDefaultAddress(String id, String area) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());

            attributes.put("Address Id", id);
            attributes.put("Area", area);
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Set Default Address", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records an in-store wallet payment. The float amount is stored as a Float and the balance is
     * parsed.
     */
    public void trackPayAtStore(String status, String failureReason, String memberId, float amount,
                                String id, String walletBalance) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Status", status);
            attributes.put("Merchant Id", memberId);
            attributes.put("Transaction Id", id);
            attributes.put("Failure Reason", failureReason);
            attributes.put("Amount", amount);
            // The balance is parsed with no empty check. An empty or null balance throws, and the
            // Pay At Store event is not sent. "25.5" becomes 25.5.
            attributes.put("Wallet Balance", Double.parseDouble(walletBalance));
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Pay At Store", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a generic error screen. The date-time and page name text come from the caller, and
     * nothing is parsed.
     */
    public void trackSomethingWentWrong(String dateTime, String pageName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("Event Date Time", dateTime);
            attributes.put("Vertical", getVertical());
            attributes.put("Page Name", pageName);
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Platform", "Android");
            analytics.track("Something went wrong", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records a tap on the pay-at-store control. The balance must be numeric text: empty, null or
     * comma-formatted values throw and drop the event.
     */
    public void trackPayAtStoreClicked(String walletBalance) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Wallet Balance", Double.parseDouble(walletBalance));
            attributes.put("Currency", getCurrencyCode());
            analytics.track("Pay At Store Clicked", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a tap on the error screen, with the same attributes and ordering as
     * trackSomethingWentWrong.
     */
    public void trackSomethingWentWrongClicked(String dateTime, String pageName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("Event Date Time", dateTime);
            attributes.put("Vertical", getVertical());
            attributes.put("Page Name", pageName);
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Platform", "Android");
            analytics.track("Something went wrong clicked", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the payment options screen. Wallet and Quanodex balances arrive as floats and are
     * stored as Float values, with no parsing.
     */
    public void trackPaymentMethodLoaded(float walletBalance, String walletId, String
            availableOptions, float quanodexBalance, String giftCard) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Wallet Balance", walletBalance);
            attributes.put("Wallet Id", walletId);
            attributes.put("Availble Options", availableOptions);
            attributes.put("Quanodex Balance", quanodexBalance);
            attributes.put("Is Gift Card Available", giftCard);
            analytics.track("Payment Method Loaded", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a vibration setting change. The status text is stored as given, together with the
     * currency.
     */
    public void trackVibrationSwitched(String isOn) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("Status", isOn);
            attributes.put("Currency", getCurrencyCode());
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Platform", "Android");
            analytics.track("Vibration Switched", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a place-order tap. User Id is sent with no store check, and the order amount must be
     * numeric text.
     */
    public void trackPlaceOrderButtonClicked(String orderAmount, String paymentMethod,
                                             String timeslotOption, String couponName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("User Id", session.getCustomerId());
            // An empty or null amount throws here, so the Place Order Button Clicked event is not
            // sent. "9.750" becomes 9.75.
            attributes.put("Order Amount", Double.parseDouble(orderAmount));
            attributes.put("Payment Method", paymentMethod);
            attributes.put("Timeslot Option Selected", timeslotOption);
            attributes.put("Coupon Name", couponName);
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("Place Order Button Clicked", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the start of a wallet top-up. The walletBalance argument is parsed into the Amount
     * attribute.
     */
    public void trackWalletTopUpInitialised(String doOptions, String walletBalance) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            // getSessionForCountry must return an object, or this throws before any other
            // attribute is built and the event is dropped.
            attributes.put("Wallet Id", session.getSessionForCountry().getWalletId());
            attributes.put("Payment Mode", doOptions);
            if (!TextUtils.isEmpty(walletBalance))
                attributes.put("Amount", Double.parseDouble(walletBalance));
            else
                attributes.put("Amount", 0);
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            analytics.track("Wallet Top Up Initialised", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the outcome of deleting a favourites list, with status, list name and failure reason
     * as given.
     */
    public void trackRemoveFavouritesList(String status, String listName, String failureReason) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Status", status);
            attributes.put("List Name", listName);
            attributes.put("Failure Reason", failureReason);
            analytics.track("Remove Favourites List", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records the start of account deletion with wallet id, phone, loyalty card and full name from
     * the session. Missing values become empty strings instead of nulls.
     */
    public void trackAccountDeletionInitiated() {
        try {
            Map<String, Object> attributes = new HashMap<>();

            // A null getSessionForCountry result throws at this first read and drops the event. A
            // null wallet id itself is handled below.
            String walletId = session.getSessionForCountry().getWalletId();
            String phone = session.getMobileNumber();
            String loyaltyNo = "";
            LoginSubStoreResponse assistPref = session.getLoginSubStore();
            String name = "";
            // Loyalty number and name are read only when a login sub-store exists. The name is
            // built only when both parts are non-empty, joined with a space: "Ann" and "Lee" give
            // "Ann Lee".
            if (assistPref != null) {
                loyaltyNo = session.getLoginSubStore().getLoyaltycard();
                if (!TextUtils.isEmpty(session.getLoginSubStore().getFirstname()) &&
                        !TextUtils.isEmpty(session.getLoginSubStore().getLastname())) {
                    name = session.getLoginSubStore().getFirstname() + " " + session
                            .getLoginSubStore().getLastname();
                }
            }
            // Each null is replaced by an empty string before the puts, so these three keys always
            // carry text.
            if (walletId == null)
                walletId = "";
            if (phone == null)
                phone = "";
            if (loyaltyNo == null)
                loyaltyNo = "";
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Loyalty No", loyaltyNo);
            attributes.put("Wallet Id", walletId);
            attributes.put("Phone", phone);
            attributes.put("Name", name);

            analytics.track("Account Deletion Initiated", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    public void trackRequestOtpAgain(String source) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Source", source);
            analytics.track("Request Otp Again", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a completed account deletion. It gathers the same session fields, with the same null
     * handling, as trackAccountDeletionInitiated.
     */
    public void trackAccountDeleted() {
        try {
            Map<String, Object> attributes = new HashMap<>();
            String walletId = session.getSessionForCountry().getWalletId();
            String phone = session.getMobileNumber();
            String loyaltyNo = "";
            LoginSubStoreResponse assistPref = session.getLoginSubStore();
            String name = "";
            // Without a login sub-store, loyalty number and name both stay empty strings. A first
            // name without a last name also leaves the name empty.
            if (assistPref != null) {
                loyaltyNo = session.getLoginSubStore().getLoyaltycard();
                if (!TextUtils.isEmpty(session.getLoginSubStore().getFirstname()) &&
                        !TextUtils.isEmpty(session.getLoginSubStore().getLastname()))
                    name = session.getLoginSubStore().getFirstname() + " " + session
                            .getLoginSubStore().getLastname();
            }
            if (walletId == null)
                walletId = "";
            if (phone == null)
                phone = "";
            if (loyaltyNo == null)
                loyaltyNo = "";
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Loyalty No", loyaltyNo);
            attributes.put("Wallet Id", walletId);
            attributes.put("Phone", phone);
            attributes.put("Name", name);

            analytics.track("Account Deleted", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records a password reset outcome, with status and failure reason passed through unchanged.
     */
    public void trackResetPassword(String status, String failureReason) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Status", status);
            attributes.put("Failure Reason", failureReason);
            analytics.track("Reset Password", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records how many active orders were loaded. The int count is stored as an Integer next to
     * the currency code.
     */
    public void trackActiveOrderLoaded(int orderCount) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Order Count", orderCount);
            analytics.track("Active Order Loaded", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records a password reset request outcome, in the same layout as trackResetPassword under its
     * own event name.
     */
    public void trackResetPasswordRequest(String status, String failureReason) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Status", status);
            attributes.put("Failure Reason", failureReason);
            analytics.track("Reset Password Request", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Records adding the whole cart to a wishlist. It carries the same fields as
     * trackMoveCartToWishlist under a different event name.
     */
    public void trackAddCartToWishlist(String quoteId, String wishlistId, String listName) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Currency", getCurrencyCode());
            attributes.put("Quote Id", quoteId);
            attributes.put("Wishlist Id", wishlistId);
            attributes.put("List Name", listName);
            analytics.track("Add Cart To Wishlist", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Records search results, with the keyword, the result count text and up to four item names,
     * each sent as the string given.
     */
    public void trackSearchResults(String keyword, String resultsReturned, String firstItem,
                                   String secondItem, String thirdItem, String fourthItem) {
        try {
            Map<String, Object> attributes = new HashMap<>();
            if (session.isStoreSelected())
                attributes.put("User Id", session.getCustomerId());
            attributes.put("Vertical", getVertical());
            attributes.put("Platform", "Android");
            attributes.put("Shopping Mode", getShoppingMode());
            attributes.put("Country", getCountry());
            attributes.put("Search Keyword", keyword);
            attributes.put("Results Returned", resultsReturned);
            attributes.put("First Item Name", firstItem);
            attributes.put("Second Item Name", secondItem);
            attributes.put("Third Item Name", thirdItem);
            attributes.put("Fourth Item Name", fourthItem);
            analytics.track("Search Results", attributes);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Holds the attribute names used for five profile fields in trackUpdateProfileSuccess. Those
     * puts read the static fields each time, so the values here are the keys the event carries.
     */
    public static class ProfileKeys {
        public static String maritalStatus = "Marital Status";
        public static String civilId = "Civil Id";
        public static String nationality = "Nationality";
        public static String numberOfKids = "Number Of Kids";
        public static String incomeLevel = "Income Level";
    }

}
