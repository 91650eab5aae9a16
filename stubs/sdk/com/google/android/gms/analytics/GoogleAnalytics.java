// Stands in for Google Analytics v4 for Android (com.google.android.gms.analytics.GoogleAnalytics).
// The one version Maven Central serves whole, 8.4.0, needs the play-services-basement of its day,
// which cannot stand beside the one Firebase brings, and 16.0.1/17.0.0 need an analytics-impl that
// it does not serve. Hands out trackers configured from an XML resource; nothing leaves the device.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;
    private boolean appOptOut;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /** Dry run keeps hits from being dispatched; here none ever are, so it changes nothing. */
    public void setDryRun(boolean dryRun) {
    }

    /** An opted-out app's trackers drop every hit. */
    public void setAppOptOut(boolean optOut) {
        this.appOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }

    /**
     * A tracker set up from an XML resource of bools and strings: ga_trackingId,
     * ga_autoActivityTracking and ga_reportUncaughtExceptions.
     */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(this);
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || parser.getAttributeValue(null, "name") == null) {
                    continue;
                }
                String name = parser.getAttributeValue(null, "name");
                String value = parser.nextText().trim();
                // Other keys, such as ga_sessionTimeout or ga_sampleFrequency, are ignored here;
                // the library applies them.
                if (name.equals("ga_trackingId")) {
                    tracker.set("&tid", value);
                } else if (name.equals("ga_autoActivityTracking")) {
                    tracker.enableAutoActivityTracking(Boolean.parseBoolean(value));
                } else if (name.equals("ga_reportUncaughtExceptions")) {
                    tracker.enableExceptionReporting(Boolean.parseBoolean(value));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Tracker configuration " + configResId + " is unreadable", e);
        }
        return tracker;
    }
}
