package com.dornerel.jo.utilities;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

/**
 * A MaterialButton that passes on at most one click per second, so a double tap does not send a
 * request or open a screen twice.
 */
public class DebouncedMaterialButton extends MaterialButton {

    /** Clicks closer than this to the last one passed on are dropped. */
    static final long DEBOUNCE_MS = 1000;

    /**
     * Time of the last click passed on, on the elapsedRealtime clock; 0 until the first one.
     */
    private long lastClickTime;

    public DebouncedMaterialButton(Context context) {
        super(context);
    }

    public DebouncedMaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DebouncedMaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener listener) {
        // Null is handed on unwrapped, because a wrapper around null would throw on the next
        // click.
        if (listener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(v -> {
            // Elapsed time since boot, so changing the device clock cannot block or release
            // clicks.
            long now = SystemClock.elapsedRealtime();
            // The first click always passes, since lastClickTime starts at 0.
            if (lastClickTime == 0 || now - lastClickTime >= DEBOUNCE_MS) {
                // Only clicks that pass restart the window: taps at 0, 600 and 1100 ms pass the
                // first and third.
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
