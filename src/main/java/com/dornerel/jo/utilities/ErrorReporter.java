package com.dornerel.jo.utilities;

/** No-op error reporter. */
public class ErrorReporter {
    /**
     * The exception is discarded, so every caught error in these helpers is silent.
     */
    public static void logException(Exception e) {}
}
