/*
 * Abstract holder for the views of a layout with two debounced buttons, an image and two text
 * views. A subclass resolves the views and hands them to the constructor, which stores them in
 * public final fields for callers to use directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.utilities.DebouncedMaterialButton;

public abstract class DebouncedButtonsBinding extends ViewDataBinding {

    @NonNull
    public final DebouncedMaterialButton firstButton;

    @NonNull
    public final DebouncedMaterialButton secondButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView descriptionTextView;

    /**
     * Each view argument is stored as given, and the subclass decides which resolved slot feeds
     * each one. _localFieldCount tells ViewDataBinding how many observable fields the subclass
     * will track.
     */
    protected DebouncedButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DebouncedMaterialButton firstButton
        , DebouncedMaterialButton secondButton
        , androidx.appcompat.widget.AppCompatImageView imageView
        , TextView titleTextView
        , TextView descriptionTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
    }
}
