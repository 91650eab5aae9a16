/*
 * Outcome of one analytics sync, which the worker maps to a WorkManager result.
 */
package com.dornerel.jo.analytics.enums;

public enum TscWorkerResult {
    SUCCESS,
    RETRY_OR_FAILED,
    ;
}
