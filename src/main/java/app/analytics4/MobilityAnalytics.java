/*
 * Records app events to Firebase Analytics. Each public log method builds a Bundle and logs it
 * under a fixed event name. The Bundle holds the caller's string arguments, a hardcoded
 * "mobility_source" of "Android", the caller's version string under "mobility_version", and a
 * timestamp from getEventDateTime. Only logLoginTapped also adds the user's area, which
 * getUserArea reads from the session preferences. The FirebaseAnalytics handle is a static field
 * that each constructor sets, so all instances share it. Errors go to ErrorReporter. Most log
 * methods catch only JSONException, so other exceptions from logging reach the caller.
 */
package app.analytics4;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dornerel.jo.utilities.ErrorReporter;

import app.session.SessionPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilityAnalytics {
    private final Context context;
    /**
     * Session store that only getUserArea reads. It is read again on each call, so the area
     * reflects the preferences at the moment an event is logged.
     */
    private final SessionPreferences userInfo;
    /**
     * Static, so every construction assigns it again and all instances share it.
     * FirebaseAnalytics.getInstance hands back the library's app-wide instance, so the value stays
     * the same whichever Context built it.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * The constructor keeps the Context, binds the shared analytics handle, and opens the session
     * preferences with the same Context. It must run before any log method, since those methods
     * use the static handle.
     */
    public MobilityAnalytics(Context context) {
        this.context = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
        userInfo = new SessionPreferences(context);
    }

    // Area of the home delivery address, or of the other service type otherwise.
    private String getUserArea() {
        // Starts empty and stays empty in three cases: the mode is home delivery but no area name
        // is stored; the mode is anything else and no pickup store name is stored; or reading the
        // preferences throws.
        String areaResult = "";
        try {
            // The service type is compared case-insensitively, so "HOME_DELIVERY" also matches. If
            // getActiveDeliveryMode returns null, the call throws, the catch below handles it, and
            // the area stays empty.
            if (userInfo.getActiveDeliveryMode().equalsIgnoreCase("home_delivery")) {
                // An empty or null area name leaves the result empty. It does not fall back to the
                // pickup store name, even if one is stored.
                if(!TextUtils.isEmpty(userInfo.getActiveAreaName())) {
                    areaResult = userInfo.getActiveAreaName();
                }
            } else if (!TextUtils.isEmpty(userInfo.getActivePickupStoreName())) {
                // Any mode other than home delivery takes this branch, including an empty mode
                // string, since "" does not match.
                areaResult = userInfo.getActivePickupStoreName();
            }

        } catch (Exception e) {
            // The error is reported and not rethrown, so callers always get a String back and
            // never null.
            ErrorReporter.logException(e);
        }

        return areaResult;
    }

    /**
     * Returns the current moment as wall-clock text in Kuwait time, in the form day/month/year,
     * 12-hour clock, AM/PM marker. Kuwait is UTC+3, so an instant at 14:05 UTC gives the time part
     * "05:05 PM". Midnight gives "12:00 AM", because "hh" runs from 01 to 12. If formatting
     * throws, the result is an empty string.
     */
    public String getEventDateTime() {
        String timeStamp = "";

        try {
            // The zone is fixed, so events from devices set to any other zone still carry Kuwait
            // local time.
            TimeZone tz = TimeZone.getTimeZone("Asia/Kuwait");
            // The Calendar's zone does not change the instant that getTime returns. The zone
            // affects the text only through the formatter below.
            Calendar calendar = Calendar.getInstance(tz);
            Date date = calendar.getTime();
            // Locale.US keeps Latin digits and English "AM"/"PM" markers whatever the device
            // language. A new formatter is made on each call, so no SimpleDateFormat instance is
            // shared between threads.
            SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
            // Without this line the formatter would use the device's default zone, and the text
            // would not be Kuwait time.
            simpleDate.setTimeZone(tz);
            // The epoch milliseconds are passed as a Long. SimpleDateFormat.format accepts a
            // Number as a millisecond instant, so the output matches formatting the Date itself.
            timeStamp = simpleDate.format(date.getTime());

        } catch (Exception e) {
            // The error is swallowed, so the events then carry an empty event_date_time instead of
            // failing.
            ErrorReporter.logException(e);
        }
        return timeStamp;
    }

    /**
     * Logs "quanodex_coins_sent_success" with the sender's details, the coin count, the recipient
     * number, the status and the transaction id. All values are passed through as given. Every
     * parameter is a String, so the compiler cannot catch arguments passed in the wrong order;
     * callers must follow the declared order exactly.
     */
    public void logCoinsSentSuccess(
            String customer_id, String customer_name, String customer_phone, String customer_quanodex_number,
            String coin_count, String receipient_quanodex_num, String status, String transaction_id, String mInstalledMobilityVersion
    ) {
        // Only JSONException is caught here, so a runtime exception thrown by logEvent reaches the
        // caller of this method.
        try {
            Bundle finalParams = new Bundle();
            // Hardcoded, unlike "mobility_version", which the caller supplies on every call.
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("customer_name", customer_name);
            finalParams.putString("customer_phone", customer_phone);
            finalParams.putString("customer_quanodex_number", customer_quanodex_number);
            finalParams.putString("coin_count", coin_count);
            // The key is sent exactly as spelled. Changing the spelling would make Firebase record
            // it as a new parameter, apart from the data already collected under this key.
            finalParams.putString("receipient_quanodex_num", receipient_quanodex_num);
            finalParams.putString("status", status);
            finalParams.putString("transaction_id", transaction_id);
            // Taken when this method runs, not when the transfer happened, so a delayed call
            // records the later time.
            finalParams.putString("event_date_time", getEventDateTime());
            // logEvent sends the Bundle as it is at this point, so every key must be added before
            // this call.
            firebaseAnalytics.logEvent("quanodex_coins_sent_success", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_name",customer_name);
            logEventValues.put("customer_phone",customer_phone);
            logEventValues.put("customer_quanodex_number",customer_quanodex_number);
            logEventValues.put("customer_id",customer_id);
            logEventValues.put("coin_count",coin_count);
            logEventValues.put("receipient_quanodex_num",receipient_quanodex_num);
            logEventValues.put("status",status);
            logEventValues.put("transaction_id",transaction_id);
            logEventValues.put("event_date_time",getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Takes the same arguments as logCoinsSentSuccess except "status", and logs them as
     * "quanodex_coins_sent_failed". The failure is shown only by the event name.
     */
    public void logCoinsSentFailed(String customer_id, String customer_name, String customer_phone,String customer_quanodex_number,
                                   String coin_count,String receipient_quanodex_num,String transaction_id, String mInstalledMobilityVersion){
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("customer_name", customer_name);
            finalParams.putString("customer_phone", customer_phone);
            finalParams.putString("customer_quanodex_number", customer_quanodex_number);
            finalParams.putString("coin_count", coin_count);
            finalParams.putString("receipient_quanodex_num", receipient_quanodex_num);
            finalParams.putString("transaction_id", transaction_id);
            finalParams.putString("event_date_time", getEventDateTime());
            // Uses its own event name, so success and failure counts stay separate in reports.
            firebaseAnalytics.logEvent("quanodex_coins_sent_failed", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_name",customer_name);
            logEventValues.put("customer_phone",customer_phone);
            logEventValues.put("customer_quanodex_number",customer_quanodex_number);
            logEventValues.put("customer_id",customer_id);
            logEventValues.put("coin_count",coin_count);
            logEventValues.put("receipient_quanodex_num",receipient_quanodex_num);
            logEventValues.put("transaction_id",transaction_id);
            logEventValues.put("event_date_time",getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Logs "quanodex_home" with the customer fields and total_time_spent. That value is passed
     * through as a string; the caller measures and formats the duration.
     */
    public void logQuanodexHome(String customer_id,String customer_name,String customer_phone,String customer_quanodex_number,
                              String total_time_spent, String mInstalledMobilityVersion){
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("customer_name", customer_name);
            finalParams.putString("customer_phone", customer_phone);
            finalParams.putString("customer_quanodex_number", customer_quanodex_number);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("total_time_spent", total_time_spent);
            // Sent after total_time_spent has been added, so the duration is part of this event.
            firebaseAnalytics.logEvent("quanodex_home", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_name",customer_name);
            logEventValues.put("customer_phone",customer_phone);
            logEventValues.put("customer_quanodex_number",customer_quanodex_number);
            logEventValues.put("customer_id",customer_id);
            logEventValues.put("total_time_spent",total_time_spent);
            logEventValues.put("event_date_time",getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * The only event here with no customer fields. It carries the area from getUserArea instead,
     * which is an empty string when no matching name is stored.
     */
    public void logLoginTapped(String mInstalledMobilityVersion){
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            // getUserArea catches its own errors and never returns null, so this call always puts
            // a non-null value and never throws.
            finalParams.putString("user_area", getUserArea());
            finalParams.putString("event_date_time", getEventDateTime());
            firebaseAnalytics.logEvent("quanodex_login_tapped", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("user_area", getUserArea());
            logEventValues.put("event_date_time",getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * Shares the event name "quanodex_sign_up_failed" with logSignUpFailedDetailed. Reports see both
     * as one event, told apart only by whether "customer_quanodex_number" is present.
     */
    public void logSignUpFailed(String customer_id,String customer_name,String customer_phone,String mInstalledMobilityVersion){
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("customer_name", customer_name);
            finalParams.putString("customer_phone", customer_phone);
            finalParams.putString("event_date_time", getEventDateTime());
            firebaseAnalytics.logEvent("quanodex_sign_up_failed", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_name",customer_name);
            logEventValues.put("customer_phone",customer_phone);
            logEventValues.put("customer_id",customer_id);
            logEventValues.put("event_date_time",getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs the same fields as logSignUpFailed plus customer_quanodex_number. Callers that have
     * that number at the point of failure pick this method; callers without it pick the shorter
     * one.
     */
    public void logSignUpFailedDetailed(String customer_id,String customer_name,String customer_phone,String customer_quanodex_number,String mInstalledMobilityVersion){
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("customer_name", customer_name);
            // Bundle keys carry no order, so putting this key before customer_phone does not
            // change the logged event.
            finalParams.putString("customer_quanodex_number", customer_quanodex_number);
            finalParams.putString("customer_phone", customer_phone);
            finalParams.putString("event_date_time", getEventDateTime());
            firebaseAnalytics.logEvent("quanodex_sign_up_failed", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_name",customer_name);
            logEventValues.put("customer_quanodex_number",customer_quanodex_number);
            logEventValues.put("customer_phone",customer_phone);
            logEventValues.put("customer_id",customer_id);
            logEventValues.put("event_date_time",getEventDateTime());


        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * The camelCase parameters go to the same snake_case keys that the other pay-order methods
     * use. So customer_id, merchant_id and order_value line up across all pay_order_* events.
     */
    public void logPayOrderScanFailed(String customerId, String merchantId, String orderValue, String mInstalledMobilityVersion) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            // Here event_date_time is added before the customer keys. Order within a Bundle has no
            // effect.
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customerId);
            finalParams.putString("merchant_id", merchantId);
            finalParams.putString("order_value", orderValue);
            // The failure is shown only by the event name; no error code or message is sent with
            // it.
            firebaseAnalytics.logEvent("pay_order_scan_failed", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customerId);
            logEventValues.put("merchant_id", merchantId);
            logEventValues.put("order_value", orderValue);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Among the three scan events, only this "initiated" one carries scan_url. The failed and
     * success events send merchant and order value without it.
     */
    public void logPayOrderScanInitiated(String customer_id, String merchant_id, String scan_url, String order_value, String mInstalledMobilityVersion) {

        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("merchant_id", merchant_id);
            // The scanned text is logged as given, with no parsing or trimming in this method.
            finalParams.putString("scan_url", scan_url);
            finalParams.putString("order_value", order_value);
            firebaseAnalytics.logEvent("pay_order_scan_initiated", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("merchant_id", merchant_id);
            logEventValues.put("scan_url", scan_url);
            logEventValues.put("order_value", order_value);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs "pay_order_scan_success" with the same keys as the scan-failed event, so the two can be
     * compared field by field.
     */
    public void logPayOrderScanSuccess(String customer_id, String merchant_id, String order_value, String mInstalledMobilityVersion) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("merchant_id", merchant_id);
            finalParams.putString("order_value", order_value);
            firebaseAnalytics.logEvent("pay_order_scan_success", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("merchant_id", merchant_id);
            logEventValues.put("order_value", order_value);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The transaction events add transaction_id. The failed and success events also carry
     * wallet_balance, while the initiated event does not.
     */
    public void logPayOrderTransFailed(String customer_id, String merchant_id, String transaction_id, String order_value, String wallet_balance, String mInstalledMobilityVersion) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("merchant_id", merchant_id);
            finalParams.putString("transaction_id", transaction_id);
            finalParams.putString("order_value", order_value);
            // The balance is the caller's string, logged as given, with no formatting in this
            // method.
            finalParams.putString("wallet_balance", wallet_balance);
            firebaseAnalytics.logEvent("pay_order_trans_failed", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("merchant_id", merchant_id);
            logEventValues.put("transaction_id", transaction_id);
            logEventValues.put("order_value", order_value);
            logEventValues.put("wallet_balance", wallet_balance);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The one transaction event without wallet_balance. Its parameters are otherwise the same as
     * the failed and success events.
     */
    public void logPayOrderTransInitiated(String customer_id, String merchant_id, String transaction_id, String order_value, String mInstalledMobilityVersion) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("merchant_id", merchant_id);
            finalParams.putString("transaction_id", transaction_id);
            finalParams.putString("order_value", order_value);
            firebaseAnalytics.logEvent("pay_order_trans_initiated", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("merchant_id", merchant_id);
            logEventValues.put("transaction_id", transaction_id);
            logEventValues.put("order_value", order_value);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Arguments follow the order customer, merchant, transaction, order value, then wallet
     * balance, the same as logPayOrderTransFailed. Since all are Strings, a swapped pair would go
     * unnoticed at compile time.
     */
    public void logPayOrderTransSuccess(String customer_id, String merchant_id, String transaction_id,
                                        String order_value, String wallet_balance, String mInstalledMobilityVersion) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("merchant_id", merchant_id);
            finalParams.putString("transaction_id", transaction_id);
            finalParams.putString("order_value", order_value);
            finalParams.putString("wallet_balance", wallet_balance);
            firebaseAnalytics.logEvent("pay_order_trans_success", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("merchant_id", merchant_id);
            logEventValues.put("transaction_id", transaction_id);
            logEventValues.put("order_value", order_value);
            logEventValues.put("wallet_balance", wallet_balance);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sends only the common fields and customer_id under "wallet_disabled".
     */
    public void logWalletDisabled(String customer_id, String mInstalledMobilityVersion) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            firebaseAnalytics.logEvent("wallet_disabled", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs "wallet_home_loaded" with the balance that the caller passes as a string.
     */
    public void logWalletHomeLoaded(String customer_id, String wallet_balance, String mInstalledMobilityVersion) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("wallet_balance", wallet_balance);
            firebaseAnalytics.logEvent("wallet_home_loaded", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("wallet_balance", wallet_balance);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (Exception e) {
            // This is the only log method that catches Exception instead of JSONException. A
            // runtime failure in logEvent is reported here and does not reach the caller.
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sends the common fields and customer_id under "wallet_pay_order_clicked".
     */
    public void logWalletPayOrderClicked(String customer_id, String mInstalledMobilityVersion) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            firebaseAnalytics.logEvent("wallet_pay_order_clicked", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * androidVersionWithBuild is stored under "mobility_version", the same key the other methods
     * use for their version argument. The string passed here therefore falls in the same reporting
     * field as theirs.
     */
    public void logWalletTopUpClicked(String customer_id, String androidVersionWithBuild) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", androidVersionWithBuild);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            firebaseAnalytics.logEvent("wallet_top_up_clicked", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", androidVersionWithBuild);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs "wallet_top_up_failed" with the payment details and an error_code. The code is a
     * caller-supplied string, logged as given.
     */
    public void logWalletTopUpFailed(String customer_id, String transaction_id, String payment_type, String order_value,
                                     String error_code, String androidVersionWithBuild) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", androidVersionWithBuild);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("transaction_id", transaction_id);
            finalParams.putString("payment_type", payment_type);
            finalParams.putString("order_value", order_value);
            // The only key in this class that carries an error code. Failure causes for top-ups
            // can be told apart by this value.
            finalParams.putString("error_code", error_code);
            firebaseAnalytics.logEvent("wallet_top_up_failed", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", androidVersionWithBuild);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("transaction_id", transaction_id);
            logEventValues.put("payment_type", payment_type);
            logEventValues.put("order_value", order_value);
            logEventValues.put("error_code", error_code);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sends the same payment keys as the failed event, without error_code, under
     * "wallet_top_up_initiated".
     */
    public void logWalletTopUpInitiated(String customer_id, String transaction_id, String payment_type, String order_value, String mInstalledMobilityVersion) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("transaction_id", transaction_id);
            finalParams.putString("payment_type", payment_type);
            finalParams.putString("order_value", order_value);
            firebaseAnalytics.logEvent("wallet_top_up_initiated", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("transaction_id", transaction_id);
            logEventValues.put("payment_type", payment_type);
            logEventValues.put("order_value", order_value);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * wallet_balance is the second parameter here, but in the pay-order transaction methods it
     * comes after order_value. Callers moving between those methods must check the order, since
     * all arguments are Strings.
     */
    public void logWalletTopUpSuccess(String customer_id, String wallet_balance, String transaction_id, String payment_type, String order_value, String mInstalledMobilityVersion) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", mInstalledMobilityVersion);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            finalParams.putString("wallet_balance", wallet_balance);
            finalParams.putString("transaction_id", transaction_id);
            finalParams.putString("payment_type", payment_type);
            finalParams.putString("order_value", order_value);
            firebaseAnalytics.logEvent("wallet_top_up_success", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", mInstalledMobilityVersion);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("wallet_balance", wallet_balance);
            logEventValues.put("transaction_id", transaction_id);
            logEventValues.put("payment_type", payment_type);
            logEventValues.put("order_value", order_value);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sends the common fields and customer_id under "wallet_trans_history_clicked".
     */
    public void logWalletTransHistoryClicked(String customer_id, String androidVersionWithBuild) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", androidVersionWithBuild);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            firebaseAnalytics.logEvent("wallet_trans_history_clicked", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", androidVersionWithBuild);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs "wallet_trans_history_load_failed" with the page being loaded and the error message.
     * Both are strings that the caller supplies and are logged as given.
     */
    public void logWalletTransHistoryLoadFailed(String customer_id, String current_page, String error_message, String androidVersionWithBuild) {
        try {
            Bundle finalParams = new Bundle();
            finalParams.putString("mobility_source", "Android");
            finalParams.putString("mobility_version", androidVersionWithBuild);
            finalParams.putString("event_date_time", getEventDateTime());
            finalParams.putString("customer_id", customer_id);
            // The page is sent as given, so callers choose whether the first page is counted from
            // zero or one.
            finalParams.putString("current_page", current_page);
            finalParams.putString("error_message", error_message);
            firebaseAnalytics.logEvent("wallet_trans_history_load_failed", finalParams);

            JSONObject logEventValues = new JSONObject();
            logEventValues.put("mobility_source", "Android");
            logEventValues.put("mobility_version", androidVersionWithBuild);
            logEventValues.put("customer_id", customer_id);
            logEventValues.put("current_page", current_page);
            logEventValues.put("error_message", error_message);
            logEventValues.put("event_date_time", getEventDateTime());

        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

}
