/*
 * Holds the six views of a coupon card whose code is hidden under a scratch surface, for a
 * concrete binding to pass to the protected constructor. The fields are public and final, and each
 * is set once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.utilities.ScratchCard;

/**
 * Views of scratch_view_card.xml: the scratch card over the coupon code, with the hint, the coupon
 * name and description and the view-details link.
 */
public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final TextView scratchHintText;

    /**
     * Uses the app's own ScratchCard view type, so the subclass must cast its slot to that class.
     */
    @NonNull
    public final ScratchCard scratchCard;

    @NonNull
    public final TextView couponCodeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView viewDetailsText;

    /**
     * The parameters are stored in the same order as the fields are declared.
     */
    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView scratchHintText, ScratchCard scratchCard, TextView couponCodeText,
            TextView nameText, TextView descriptionText, TextView viewDetailsText) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.scratchHintText = scratchHintText;
        this.scratchCard = scratchCard;
        this.couponCodeText = couponCodeText;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.viewDetailsText = viewDetailsText;
    }
}
