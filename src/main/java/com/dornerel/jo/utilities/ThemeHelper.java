/*
 * Sets RushTheme on the context only when the label equals "Rush Theme" exactly and
 * case-sensitively; any other label, null included, gets AppTheme.
 */
package com.dornerel.jo.utilities;

import android.content.Context;
import android.text.TextUtils;

import com.dornerel.jo.R;

public class ThemeHelper {
    public static void applyTheme(Context context, String labelPrimary) {
        if (TextUtils.equals(labelPrimary, "Rush Theme")) {
            context.setTheme(R.style.RushTheme);
        } else {
            context.setTheme(R.style.AppTheme);
        }
    }
}
