package app.utils;

/**
 * Checks on the text of the address and profile fields.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for a string with at least one character; null and "" give false. */
    public static boolean isNotEmpty(String value) {
        // Whitespace counts as a character, so " " gives true.
        return value != null && !value.isEmpty();
    }

    /** True for null and ""; the opposite of isNotEmpty. */
    public static boolean isNullOrEmpty(String value) {
        return !isNotEmpty(value);
    }
}
