/*
 * Shows a bottom sheet with three tappable rows and forwards each tap to an OptionsListener:
 * headerLayout calls onFirstOption, filterLayout calls onSecondOption and sortLayout calls
 * onThirdOption. Every call to show inflates a new layout and replaces the sheet's content and
 * click handlers. Taps do not close the sheet; only dismiss or the back key does.
 */
package com.dornerel.jo.loyalty.profile_update_activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.FilterBarBinding;

public class ProfileOptionsSheet {
    private BottomSheetDialog sheet;
    private Context context;
    private FontManager fontHelper;
    private OptionsListener listener;

    public ProfileOptionsSheet(Context activity, OptionsListener listener) {
        this.context = activity;
        this.sheet = new BottomSheetDialog(activity, R.style.BottomSheetStyle);
        this.fontHelper = FontManager.getInstance();
        this.listener = listener;
    }

    /**
     * The back key dismisses the sheet and is consumed by returning true; every other key returns
     * false so default handling continues.
     */
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.sheet != null)
                this.sheet.dismiss();
            return true;
        }

        return false;
    }

    public void dismiss() {
        if (this.sheet != null)
            this.sheet.dismiss();
    }

    /**
     * true only forces filterLayout visible; false leaves the layout's own visibility. A null
     * Boolean throws when unboxed, and the catch below logs it, so the sheet is not shown.
     */
    public void show(Boolean showFilter) {
        try {
            FilterBarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.bottom_sheet_profile_options, null, false);
            this.sheet.setContentView(binding.getRoot());

            fontHelper.setTextViewWeight(binding.titleTextView, 600);
            fontHelper.setTextViewWeight(binding.sortTextView, 500);
            fontHelper.setTextViewWeight(binding.labelTextView, 500);
            fontHelper.setTextViewWeight(binding.filterTextView, 500);

            if (showFilter) {
                binding.filterLayout.setVisibility(View.VISIBLE);
            }
            // Re-registered on every show; the handler reads the sheet field, so it always
            // dismisses this wrapper's dialog.
            sheet.setOnKeyListener(this::onKey);
            binding.filterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, and the sheet stays open unless
                    // the listener calls dismiss.
                    listener.onSecondOption();
                }
            });
            binding.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFirstOption();
                }
            });

            binding.sortLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onThirdOption();
                }
            });
            this.sheet.show();
        } catch (Exception e) {
            // Any inflation or binding failure is logged, and the sheet is left unshown.
            ErrorReporter.logException(e);
        }
    }

    public interface OptionsListener {
        void onFirstOption();

        void onSecondOption();

        void onThirdOption();
    }
}
