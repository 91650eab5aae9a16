/*
 * Holds references to the eight views of a toolbar, for a concrete binding to find in the inflated
 * tree and pass to the protected constructor. Each field is final and assigned once there, so
 * callers read the views directly instead of looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of tool_bar.xml: the back button, logo, title, menu and barcode entries.
 */
public abstract class ItemPanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final AppCompatImageView barcodeImageView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView ivAppLogo;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout logoLinearLayout;

    @NonNull
    public final LinearLayout menuLinearLayout;

    @NonNull
    public final TextView titleTextView;

    /**
     * The arguments arrive already cast by the subclass, which picks their slots; the constructor
     * stores each one as given and does no lookup of its own.
     */
    protected ItemPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout leftLayout, AppCompatImageView barcodeImageView,
            AppCompatImageView backButton, AppCompatImageView ivAppLogo, LinearLayout rootLayout,
            LinearLayout logoLinearLayout, LinearLayout menuLinearLayout, TextView titleTextView) {
        // _localFieldCount sets how many observed local fields the base class tracks; a subclass
        // that observes nothing passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.barcodeImageView = barcodeImageView;
        this.backButton = backButton;
        this.ivAppLogo = ivAppLogo;
        this.rootLayout = rootLayout;
        this.logoLinearLayout = logoLinearLayout;
        this.menuLinearLayout = menuLinearLayout;
        this.titleTextView = titleTextView;
    }
}
