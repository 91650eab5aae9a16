package com.dornerel.jo.utilities;

import android.util.Base64;

import app.filters.Base64Util;

import java.nio.charset.StandardCharsets;

/**
 * The wallet id and key travel, and stay in the session, in the protocol's encoded form (UTF-8,
 * then Base64, as {@link Base64Util} writes it). These turn that form back into the plain value.
 */
public final class WalletParser {

    /**
     * Static helpers only, never instantiated.
     */
    private WalletParser() {
    }

    public static String encode(String value) {
        return Base64Util.encode(value);
    }

    /** The plain value of an encoded one; null stays null. */
    public static String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        // The bytes are read as UTF-8. Input that is not valid Base64 makes android.util.Base64
        // throw IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * The wallet token from what the session keeps: the session keeps the wallet already decoded
     * (its callers store parse of the server's value), so it is returned as kept; null stays null.
     */
    public static String extractToken(String walletData) {
        return walletData;
    }
}
