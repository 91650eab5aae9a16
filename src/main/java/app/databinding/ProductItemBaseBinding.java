/*
 * Abstract base for a product item binding. It holds final references to two icon images, two
 * FrameLayouts, a card, a RelativeLayout and a title TextView, all set once in the constructor. It
 * is the type CartItemBinding casts its slot 2 include to.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ProductItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final FrameLayout rightContainer;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView titleTextView;

    protected ProductItemBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView leftIcon, AppCompatImageView rightIcon, FrameLayout leftContainer, FrameLayout rightContainer, MaterialCardView cardView, RelativeLayout contentLayout, TextView titleTextView) {
        // localFieldCount is forwarded so ViewDataBinding can size its table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleTextView = titleTextView;
    }
}
