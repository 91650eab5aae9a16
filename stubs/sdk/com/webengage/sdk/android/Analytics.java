// Stands in for the WebEngage Android SDK's event tracker (com.webengage.sdk.android.Analytics):
// keeps every event and screen it is given, in order.
package com.webengage.sdk.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {

    /** One tracked event: its name and a copy of its attributes. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> attributes;

        Event(String name, Map<String, ?> attributes) {
            this.name = name;
            this.attributes = attributes == null ? new LinkedHashMap<>() : new LinkedHashMap<>(attributes);
        }
    }

    /**
     * Events stay in memory; the real SDK sends them to its servers.
     */
    private final List<Event> events = new ArrayList<>();
    private final List<String> screens = new ArrayList<>();

    Analytics() {
    }

    public synchronized void track(String eventName) {
        events.add(new Event(eventName, null));
    }

    public synchronized void track(String eventName, Map<String, ?> attributes) {
        events.add(new Event(eventName, attributes));
    }

    public synchronized void screenNavigated(String screenName) {
        screens.add(screenName);
    }

    public void start(Activity activity) {
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
