// Stands in for Google Analytics v4's tracker (com.google.android.gms.analytics.Tracker): keeps
// its parameters and every hit it is sent, unless the app opted out. See GoogleAnalytics.java.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean autoActivityTracking;
    private boolean exceptionReporting;

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public synchronized void set(String key, String value) {
        params.put(key, value);
    }

    public synchronized String get(String key) {
        return params.get(key);
    }

    /** The hit goes out with the tracker's own parameters under it. */
    public synchronized void send(Map<String, String> hit) {
        if (analytics.getAppOptOut()) {
            return;
        }
        Map<String, String> full = new HashMap<>(params);
        full.putAll(hit);
        // Kept in memory for getHits, which the library lacks; the library dispatches hits
        // instead.
        hits.add(full);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    public boolean isAutoActivityTracking() {
        return autoActivityTracking;
    }

    public boolean isExceptionReporting() {
        return exceptionReporting;
    }

    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
