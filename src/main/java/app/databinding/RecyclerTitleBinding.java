/*
 * Abstract binding that holds a RecyclerView and the TextView titling it, each stored once by the
 * protected constructor for a subclass to provide.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler title binding.
 */
public abstract class RecyclerTitleBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleTextView;

    /**
     * The list comes before the title in the argument order. The two types differ, so a swapped
     * call fails to compile.
     */
    protected RecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RecyclerView recyclerView, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
        }
}
