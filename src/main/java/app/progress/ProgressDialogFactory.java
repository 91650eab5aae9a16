/*
 * Builds a blocking, centered progress dialog in a transparent, undimmed window, whose spinner
 * colour depends on the stored session type.
 */
package app.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.dornerel.jo.R;

import app.session.SessionPreferences;

import java.util.Objects;

public class ProgressDialogFactory {

    /**
     * Returning true for the back key consumes it, so back presses never reach the dialog while
     * the spinner is shown; other keys pass through.
     */
    private static boolean isBackKey(final DialogInterface unused1, final int keyCode, final KeyEvent unused2) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public Dialog createProgressDialog(Context context) {
        Dialog progressDialog = new Dialog(context, R.style.CustomDialog);
        progressDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // Fails fast with NullPointerException if the dialog has no window; the later getWindow
        // calls rely on this check having passed.
        Objects.requireNonNull(progressDialog.getWindow()).getAttributes().gravity = android.view.Gravity.CENTER;
        progressDialog.setContentView(R.layout.custom_progress_dialog);

        ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar);

        if (progressBar != null) {
            SessionPreferences sessionPreferences = new SessionPreferences(context);
            // A session type of "qcom", in any letter case, gets a green tint list; a null or any
            // other type gets the orange colour filter below.
            if (sessionPreferences.getSessionType() != null && sessionPreferences.getSessionType().equalsIgnoreCase("qcom")) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.RushGreen)));
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(
                        new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.primaryFc6D14), PorterDuff.Mode.SRC_IN));
            }
        }

        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.getWindow().setDimAmount(0.0f);

        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener((d, keyCode, event) -> isBackKey(d, keyCode, event));

        return progressDialog;
    }
}
