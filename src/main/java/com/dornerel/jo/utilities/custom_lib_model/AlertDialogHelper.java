package com.dornerel.jo.utilities.custom_lib_model;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dornerel.jo.R;

/**
 * Shows a plain message dialog with a single OK button that closes it.
 */
public class AlertDialogHelper {

    public void show(Context context, String title, String message) {
        // The builder's default of being cancellable is kept, so back also closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), (d, which) -> d.dismiss())
                .show();
    }
}
