package util;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.filters.Base64Util;
import app.payment.SplitFailureResponse;
import app.payment.SplitSuccessResponse;
import model.SplitPaymentInfo;

/**
 * Small helpers of the payment calls: defaults for empty values, the protocol's encoded form of
 * the values sent in headers, and the result of a wallet-only payment.
 */
public final class PaymentUtils {
    /**
     * One Gson instance is shared. Gson is thread-safe, so these helpers may be called from any
     * thread.
     */
    private static final Gson GSON = new Gson();

    private PaymentUtils() {
    }

    /** The value, or the fallback when it is null or empty. */
    public static String sanitize(String value, String fallback) {
        // Whitespace counts as a value: " " is returned unchanged.
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /** The form the protocol carries a key in: UTF-8, then Base64 (Base64Util); null stays null. */
    public static String encrypt(String value) {
        return value == null ? null : Base64Util.encode(value);
    }

    /** The result of a paid wallet-only payment, from the fields of the answer's data. */
    public static SplitSuccessResponse toSuccess(SplitPaymentInfo.Data data) {
        // Round-trips through JSON so that fields with the same names carry over. Fields the
        // result class lacks are dropped, and fields it has but data lacks stay null.
        return GSON.fromJson(GSON.toJson(data), SplitSuccessResponse.class);
    }

    /** The result of a declined wallet-only payment; its error code is the answer's responseCode. */
    public static SplitFailureResponse toError(SplitPaymentInfo.Data data) {
        return GSON.fromJson(GSON.toJson(data), SplitFailureResponse.class);
    }
}
