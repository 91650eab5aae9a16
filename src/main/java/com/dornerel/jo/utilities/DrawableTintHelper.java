/*
 * Tints the drawable only when it is a VectorDrawable; any other drawable, or null, is returned
 * untouched as the same instance.
 */
package com.dornerel.jo.utilities;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public class DrawableTintHelper {
    public static Drawable tint(Drawable drawable, int tint) {
        if (drawable instanceof VectorDrawable) {
            VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            vectorDrawable.setTint(tint);
        }
        return drawable;
    }
}
