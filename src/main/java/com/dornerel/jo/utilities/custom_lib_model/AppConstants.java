package com.dornerel.jo.utilities.custom_lib_model;

/**
 * Process-wide values set at start-up and when the user changes language or country, read when
 * requests are built.
 */
public class AppConstants {
    /** Currency code of the selected country, sent as "currency" with requests. */
    public static String currency;
    /** Language code of the interface, "en" or "ar". */
    public static String language;
    /** Store id, "1" until a store is chosen. */
    public static String storeId;
    /**
     * Set and read like the fields above. It holds null until assigned.
     */
    public static String sid;
}
