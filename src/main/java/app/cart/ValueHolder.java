/*
 * Keeps one static string, initially empty, that any code can read or replace.
 */
package app.cart;

public class ValueHolder {
    private static String value = "";

    public static String getValue() {
        return value;
    }

    public static void setValue(String newValue) {
        value = newValue;
    }
}
