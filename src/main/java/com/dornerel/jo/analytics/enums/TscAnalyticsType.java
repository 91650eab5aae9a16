/*
 * Names analytics providers; UNBXD_ANALYTICS prints as "UNBXD" through its toString.
 */
package com.dornerel.jo.analytics.enums;

import androidx.annotation.NonNull;

public enum TscAnalyticsType {
    UNBXD_ANALYTICS{
        @NonNull
        @Override
        public String toString() {
            return "UNBXD";
        }
    },
    ;
}
