package com.dornerel.jo.utilities.custom_lib_model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard, either from the activity's focused view or from a given view.
 */
public class KeyboardUtils {

    /**
     * Hides the keyboard of the view that has focus. With nothing focused a throwaway view
     * supplies the window token, so the call is still safe.
     */
    public static void hideKeyboard(Activity activity) {
        // Only the activity's own window is asked, so a field focused in a dialog is not found.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        hideKeyboard(activity, view);
    }

    /**
     * Hides the keyboard that the given view's window shows.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a null view no hide is requested.
        if (imm != null && view != null) {
            // Flags 0 hides the keyboard whether it was shown explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
