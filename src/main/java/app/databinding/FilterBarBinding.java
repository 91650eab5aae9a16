/*
 * Holds typed references to the views of a filter bar layout so callers reach them without
 * lookups. The protected constructor passes the root view and field count to ViewDataBinding, then
 * stores each view a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FilterBarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat filterLayout;
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final LinearLayoutCompat headerLayout;
    @NonNull
    public final TextView labelTextView;
    @NonNull
    public final LinearLayoutCompat sortLayout;
    @NonNull
    public final TextView sortTextView;
    @NonNull
    public final TextView filterTextView;

    /**
     * Arguments arrive in a different order from the field declarations. Four are TextView and
     * three are LinearLayoutCompat, so swapping two of the same type still compiles but wires the
     * wrong view to a field.
     */
    protected FilterBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTextView, LinearLayoutCompat headerLayout, TextView labelTextView, AppCompatImageView iconImageView, LinearLayoutCompat filterLayout, LinearLayoutCompat sortLayout, TextView sortTextView, TextView filterTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.headerLayout = headerLayout;
        this.labelTextView = labelTextView;
        this.iconImageView = iconImageView;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.sortTextView = sortTextView;
        this.filterTextView = filterTextView;
    }
}
