/*
 * Shows a bottom sheet with rename and delete actions for one favourites list, plus a close icon.
 * Each action forwards to the listener, passing the position given to show. The sheet is built
 * once in the constructor and gets a fresh layout on every show. It never changes the lists
 * itself, and its own buttons don't dismiss it; only the back key or dismiss does.
 */
package app.favourites;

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

import app.analytics4.AnalyticsTracker;
import app.databinding.DetailRowBinding2;

public class WishlistOptionsSheet {
    private BottomSheetDialog sheet;
    private Context context;
    private OptionsListener listener;
    private FontManager sizer;
    private AnalyticsTracker analytics;

    public WishlistOptionsSheet(Context context, OptionsListener listener) {
        this.context = context;
        this.sheet = new BottomSheetDialog(context, R.style.BottomSheetStyle);
        this.listener = listener;
        this.sizer = FontManager.getInstance();
    }

    /**
     * Closes the sheet on back and consumes the key; other keys go on to default handling.
     */
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sheet != null) {
                sheet.dismiss();
            }
            return true;
        }
        return false;
    }

    public void dismiss() {
        if (sheet != null) {
            sheet.dismiss();
        }
    }

    /**
     * The position is only passed back through the listener, so it has to still match the caller's
     * list when a row is tapped.
     */
    public void show(int position) {
        try {
            DetailRowBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_more_option_wish_list, null, false);
            sheet.setContentView(binding.getRoot());

            analytics = new AnalyticsTracker(context);
            sizer.setTextViewWeight(binding.labelText, 600);
            sizer.setTextViewWeight(binding.valueText, 500);
            sizer.setTextViewWeight(binding.statusText, 500);
            sheet.setOnKeyListener(this::onKey);
            // The click listeners are attached later in this same call, so they are in place
            // before any tap is handled.
            sheet.show();

            // The close icon only notifies the listener, which decides whether to call dismiss.
            binding.statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.cancel();
                }
            });

            binding.leftRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRename(position);
                }
            });

            binding.rightRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(position);
                }
            });
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Callbacks receive the index given to show, not the list item.
     */
    public interface OptionsListener {
        void onDelete(int position);

        void onRename(int position);

        void cancel();
    }
}
