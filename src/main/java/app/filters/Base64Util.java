/*
 * Converts a string to its UTF-8 bytes and returns them as single-line Base64 text, with no line
 * breaks.
 */
package app.filters;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Util {
    public static String encode(String plaintText) {
        byte[] data = plaintText.getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
