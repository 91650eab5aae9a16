/*
 * Holds the views of a quantity stepper inside one relative layout: two tappable frames with their
 * minus and plus icons, the quantity text with its label, and a progress bar. A subclass finds the
 * views and passes them to the constructor, and callers then read the public fields directly; the
 * type keeps no other state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of product_quantity.xml: the minus and plus buttons, the quantity and its label, and a
 * progress bar shown while the cart updates.
 */
public abstract class ProgressCardBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView minusIcon;

    @NonNull
    public final AppCompatImageView plusIcon;

    @NonNull
    public final FrameLayout minusButton;

    @NonNull
    public final FrameLayout plusButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView quantityLabel;

    @NonNull
    public final TextView quantityText;

    protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView minusIcon, AppCompatImageView plusIcon, FrameLayout minusButton,
            FrameLayout plusButton, ProgressBar progressBar, RelativeLayout rootLayout,
            TextView quantityLabel, TextView quantityText) {
        // The base class takes the binding component, the inflated root and the count of observed
        // local fields. Each view field is then assigned once here and never changes for the life
        // of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.minusIcon = minusIcon;
        this.plusIcon = plusIcon;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.quantityLabel = quantityLabel;
        this.quantityText = quantityText;
    }
}
