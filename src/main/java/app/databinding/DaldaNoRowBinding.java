/*
 * Holds the card and text view of a layout for its generated subclass; the protected constructor
 * forwards the component, root and local field count to ViewDataBinding and keeps both views in
 * public final fields, so callers reach them without a view lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Convert wallet row binding class which extend the view data binding class.
 */
public abstract class DaldaNoRowBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView textView;

    protected DaldaNoRowBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.textView = textView;
    }
}
