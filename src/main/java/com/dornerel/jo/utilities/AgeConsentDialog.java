package com.dornerel.jo.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.dornerel.jo.R;

import app.databinding.DualButtonDialogBinding;

/**
 * Asks before an age-restricted product or category opens: Enter accepts, Leave declines, and the
 * back key or a touch outside closes it. The screen that shows it decides what each answer does
 * and dismisses it.
 */
public class AgeConsentDialog {

    public interface AgeConsentCallback {
        void onAccept();

        void onDecline();

        void onClose();
    }

    /** The same three answers, under the name the product page uses. */
    public interface ConsentListener extends AgeConsentCallback {
    }

    private Dialog dialog;

    public AgeConsentDialog(Activity activity, AgeConsentCallback callback) {
        // Inflated without a parent; setContentView attaches it to the dialog's window.
        DualButtonDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_age_consent, null, false);
        binding.titleTextView.setText(R.string.age_consent_title);
        binding.messageTextView.setText(R.string.age_consent_message);
        binding.positiveButton.setText(R.string.age_consent_enter);
        binding.negativeButton.setText(R.string.age_consent_leave);
        // Neither button closes the dialog; the callback has to call dismiss or release.
        binding.positiveButton.setOnClickListener(v -> callback.onAccept());
        binding.negativeButton.setOnClickListener(v -> callback.onDecline());

        dialog = new Dialog(activity);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        // Only cancels (back key or outside touch) reach onClose; a dismiss from code does not
        // fire it.
        dialog.setOnCancelListener(d -> callback.onClose());
    }

    public void show() {
        // A second show while open is ignored, and after release nothing happens.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Dismisses it for good when its screen goes away; later calls do nothing. */
    public void release() {
        dismiss();
        // Dropped so that show and dismiss become no-ops and the dialog no longer holds the
        // activity.
        dialog = null;
    }
}
