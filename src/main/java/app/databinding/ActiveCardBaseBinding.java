/*
 * Holds typed references to the views of a personalised coupon card, each assigned once by the
 * protected constructor that a concrete subclass calls; the code that shows the card reads these
 * fields to fill it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of quanodex_coupon_personalized_item.xml: a personalised coupon card with its image, tag,
 * title, validity, terms and activation state.
 */
public abstract class ActiveCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView activateImageView;

    @NonNull
    public final TextView activateTextView;

    /**
     * activeCardView and rootCardView are both MaterialCardViews but come from separate
     * constructor arguments, so they can be different cards in the layout.
     */
    @NonNull
    public final MaterialCardView activeCardView;

    @NonNull
    public final MaterialCardView rootCardView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView tagTextView;

    @NonNull
    public final TextView termsConditionTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView validTextView;

    /**
     * activeCardView and rootCardView share a type and sit next to each other in this list, so
     * swapping them compiles but binds the wrong card.
     */
    protected ActiveCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView activateImageView, TextView activateTextView,
            MaterialCardView activeCardView, MaterialCardView rootCardView,
            AppCompatImageView imageView, TextView tagTextView, TextView termsConditionTextView,
            TextView titleTextView, TextView validTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activateImageView = activateImageView;
        this.activateTextView = activateTextView;
        this.activeCardView = activeCardView;
        this.rootCardView = rootCardView;
        this.imageView = imageView;
        this.tagTextView = tagTextView;
        this.termsConditionTextView = termsConditionTextView;
        this.titleTextView = titleTextView;
        this.validTextView = validTextView;
    }
}
