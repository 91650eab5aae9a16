package com.dornerel.jo.utilities;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding adapters for the address forms' input layouts.
 */
public class ViewUtils {

    /**
     * Turns the layout's own error line on or off. Off, as the address forms bind it, the layout
     * keeps no space under the field for an error, and the form shows its warnings elsewhere.
     */
    public static void bindInputLayout(TextInputLayout layout, boolean errorEnabled) {
        // A null layout is skipped, so the call does nothing instead of throwing.
        if (layout != null) {
            layout.setErrorEnabled(errorEnabled);
        }
    }
}
