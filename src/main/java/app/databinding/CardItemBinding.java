/*
 * Holds a card, an icon image and a label as public final fields, leaving all binding logic to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

public abstract class CardItemBinding extends androidx.databinding.ViewDataBinding {
    // widgets
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final android.widget.TextView labelView;

    /**
     * The component, root and local field count go to the superclass, and the three views are
     * stored as given.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, AppCompatImageView iconImage, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.labelView = labelView;
    }
}
