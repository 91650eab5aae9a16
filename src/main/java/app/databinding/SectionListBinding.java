/*
 * Exposes a section screen's views as final fields: a card, a content layout, title and subtitle
 * text, an action button, a NestedScrollView, two RecyclerViews and a nested footer binding. A
 * subclass finds the views and passes them, with the footer's own binding, to the constructor. The
 * constructor runs ViewDataBinding setup, then stores each reference once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class SectionListBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView itemsRecyclerView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * The footer is a ScratchCardBaseBinding, so its own views are reached through it and its rebinds
     * are part of this binding's.
     */
    @NonNull
    public final ScratchCardBaseBinding footer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView secondaryRecyclerView;

    /**
     * The parameter order differs from the field order: actionButton comes third and footer last,
     * so callers must follow this list. Swapping two views of the same type, such as the two
     * RecyclerViews or the two TextViews, would still compile but bind the wrong view.
     */
    protected SectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CardView cardView, LinearLayout contentLayout, MaterialButton actionButton, TextView titleTextView, RecyclerView itemsRecyclerView,
                                 TextView subtitleTextView, NestedScrollView scrollView, RecyclerView secondaryRecyclerView, ScratchCardBaseBinding footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.itemsRecyclerView = itemsRecyclerView;
        this.subtitleTextView = subtitleTextView;
        this.scrollView = scrollView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.footer = footer;
        this.actionButton = actionButton;
        this.titleTextView = titleTextView;
    }
}
