/*
 * Shows a list of images, given as strings, in a full-screen pager dialog with a tab strip tied to
 * the pages, opening at a chosen position. Each show call builds a new dialog and sets its layout
 * direction from the stored language. It then binds the views, fills the pager and displays the
 * dialog. The close button and the back key dismiss it.
 */
package app.productdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornerel.jo.R;

import app.session.SessionPreferences;

import pdp.images.FullScreenImageAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class ProductImagesDialog {

    private Dialog dialog;
    private final Context context;
    private final ArrayList<String> images;
    private final SessionPreferences settings;
    private AppCompatImageView closeButton;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private int currentPosition;
    private final int defaultIndex = 0;

    public ProductImagesDialog(Context context, ArrayList<String> images) {
        this.context = context;
        settings = new SessionPreferences(context);
        this.images = images;
    }

    private void bindViews(Dialog dialog) {
        viewPager = dialog.findViewById(R.id.viewPagerImages);
        closeButton = dialog.findViewById(R.id.btnIvClose);
        tabLayout = dialog.findViewById(R.id.tab_layout);
    }

    private void onCloseClicked(View view) {
        this.dialog.dismiss();
    }

    /**
     * Consumes every key event by returning true, and only back dismisses. Since the dialog is not
     * cancelable, this is the only key path that closes it.
     */
    private boolean onKeyDown(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return true;
    }

    /**
     * The adapter is built even when images is null, but the pager is made visible and filled only
     * when images exist. It opens at the position saved by show, and the tabs follow the pager's
     * pages.
     */
    private void setupPager() {
        FullScreenImageAdapter adapter = new FullScreenImageAdapter(context, images);

        if (images != null) {
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * Must be called before either handler can fire, since both dismiss the dialog field that this
     * method sets.
     */
    public void show(int position) {
        dialog = new Dialog(context, R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so outside taps do nothing and the back key is left to onKeyDown.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_fragment_pdp_images);

        // Only "en" and "ar" set a direction, left-to-right or right-to-left. A null, empty or
        // other language keeps the default.
        String currentLanguage = settings.getLanguage();
        if (currentLanguage != null && !TextUtils.isEmpty(currentLanguage)) {
            if (currentLanguage.equals("en")) {
                Objects.requireNonNull(dialog.getWindow()).getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if (currentLanguage.equals("ar")) {
                Objects.requireNonNull(dialog.getWindow()).getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }

        currentPosition = position;

        // Views are looked up only after setContentView, because findViewById searches the
        // inflated layout.
        bindViews(dialog);
        closeButton.setOnClickListener(this::onCloseClicked);
        setupPager();

        dialog.show();
        dialog.setOnKeyListener(this::onKeyDown);
    }
}
