/*
 * Keeps the last drag state of each swipe layout under a string key, so that when a layout is
 * rebound to another key, as reused rows are, bind() restores it open or closed from that record.
 * Each bound layout gets a listener that stores every drag state change. While the active flag is
 * set, that listener also calls closeOthers() to keep at most one layout open. close() and open()
 * update the record and any bound layout under the shared lock.
 */
package com.dornerel.jo.utilities;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeRevealManager {

    /**
     * Last known drag state per key. Entries outlive the layout bound to them, and bind() restores
     * from them.
     */
    private Map<String, Integer> states = Collections.synchronizedMap(new HashMap<String, Integer>());

    /**
     * Maps each key to the layout currently shown for it. bind() keeps each layout under a single
     * key.
     */
    private final Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<String, SwipeRevealLayout>());
    private final Set<String> lockedKeys = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Volatile because drag listeners read it outside the lock.
     */
    private volatile boolean active = false;
    /**
     * Guards closeOthers(), close() and open(), so a close-others pass and an explicit open or
     * close do not interleave.
     */
    private final Object lock = new Object();


    /**
     * When more than one layout is open, marks every other key as closed and closes
     * every layout except the given one.
     */
    private void closeOthers(String key, SwipeRevealLayout layout) {
        synchronized (lock) {
            // Only STATE_OPEN and STATE_OPENING count as open. With one or no layout open, nothing is closed.
            if (countOpen() > 1) {
                // setValue writes through to the states map, so a key with no visible layout is
                // recorded closed and shows closed when it is later bound. Example: A is open and
                // B starts opening, so the count is 2; A is marked closed and its layout is
                // closed.
                for (Map.Entry<String, Integer> entry : states.entrySet()) {
                    if (!entry.getKey().equals(key)) {
                        entry.setValue(SwipeRevealLayout.STATE_CLOSE);
                    }
                }

                for (SwipeRevealLayout other : layouts.values()) {
                    if (other != layout) {
                        other.closeLayout(true);
                    }
                }
            }
        }


    }

    /**
     * Called from closeOthers() after the listener has stored the new state, so the layout that
     * just started opening is counted.
     */
    private int countOpen() {
        int count = 0;
        for (int state : states.values()) {
            if (state == SwipeRevealLayout.STATE_OPEN || state == SwipeRevealLayout.STATE_OPENING) {
                count++;
            }
        }
        return count;
    }

    public void bind(final SwipeRevealLayout layout, final String key) {
        if (layout.needsLayout()) {
            layout.requestLayout();
        }
        // Drops any earlier key this layout was bound under, so a reused layout is not opened or
        // closed on behalf of a key it no longer shows.
        this.layouts.values().remove(layout);
        this.layouts.put(key, layout);

        layout.resetState();
        layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener() {
            @Override
            public void onDragStateChanged(int state) {
                // Stored before closeOthers() runs, so its count sees this change.
                states.put(key, state);
                if (active) {
                    closeOthers(key, layout);
                }
            }
        });

        // A key seen for the first time is recorded as closed.
        if (!states.containsKey(key)) {
            states.put(key, SwipeRevealLayout.STATE_CLOSE);
            layout.closeLayout(false);
        } else {
            int state = states.get(key);
            // closed, closing and dragging are shown closed, every other state open
            if (state != SwipeRevealLayout.STATE_CLOSE && state != SwipeRevealLayout.STATE_CLOSING && state != SwipeRevealLayout.STATE_DRAGGING) {
                layout.openLayout(false);
            } else {
                layout.closeLayout(false);
            }
        }

        // The drag lock follows the key, not the layout, so a reused layout picks up the lock of
        // its new key.
        layout.setLockDrag(lockedKeys.contains(key));
    }


    public void close(String key) {
        synchronized (lock) {
            // Recorded even when no layout is bound, so a later bind() of this key shows it
            // closed.
            states.put(key, SwipeRevealLayout.STATE_CLOSE);
            if (layouts.containsKey(key)) {
                layouts.get(key).closeLayout(true);
            }
        }
    }

    public void open(String key) {
        synchronized (lock) {
            // Also recorded first, so a later bind() of this key shows it open.
            states.put(key, SwipeRevealLayout.STATE_OPEN);
            if (layouts.containsKey(key)) {
                layouts.get(key).openLayout(true);
            } else {
                if (active) {
                    closeOthers(key, layouts.get(key));
                }
            }
        }
    }
}
