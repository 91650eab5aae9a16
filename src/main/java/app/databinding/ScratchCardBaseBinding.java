/*
 * Holds the views of a scratch coupon row: a card with its status, name, coupon, description and
 * terms texts, a scratch area and an overlay view. Subclasses pass the views to the constructor.
 * The static inflate method is the way in from a LayoutInflater, returning whichever binding the
 * mapper pairs with row_scratch_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;

/**
 * Views of row_scratch_item.xml: a scratch coupon with its status, name, code, description and
 * terms, and the overlay shown until it is scratched.
 */
public abstract class ScratchCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView couponCard;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout scratchArea;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView termsView;

    @NonNull
    public final View scratchOverlay;

    @NonNull
    public final TextView statusView;

    protected ScratchCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView couponCard, CardView cardView, LinearLayout scratchArea,
            TextView descriptionView, TextView nameView, TextView termsView, View scratchOverlay,
            TextView statusView) {
        // All eight view fields are final and are set once, right after the base class stores the
        // component, root and observed field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.couponCard = couponCard;
        this.cardView = cardView;
        this.scratchArea = scratchArea;
        this.descriptionView = descriptionView;
        this.nameView = nameView;
        this.termsView = termsView;
        this.scratchOverlay = scratchOverlay;
        this.statusView = statusView;
    }

    /**
     * Inflates row_scratch_item.xml through the binding mapper, with the default binding component.
     */
    @NonNull
    public static ScratchCardBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater builds row_scratch_item, and the default component is used for any binding
        // adapters. As with LayoutInflater, a non-null root supplies layout params; the view is
        // added to it only when attachToRoot is true. If root is null, attachToRoot has no effect.
        return ViewDataBinding.<ScratchCardBaseBinding>inflateInternal(inflater,
                R.layout.row_scratch_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
