/*
 * Gives typed access to a generic form: a spinner, two text inputs with their TextInputLayouts,
 * label, value, hint, empty and error texts, header, button and footer layouts, and a
 * RecyclerView. A subclass finds the 14 views and passes them to the protected constructor, which
 * forwards the first three arguments to ViewDataBinding and stores the rest in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FormFieldsBinding extends ViewDataBinding {

    /**
     * An AppCompatSpinner shows nothing until an adapter is set, and this class sets none.
     */
    @NonNull
    public final AppCompatSpinner spinner;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstInputEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText secondInputEditText;
    @NonNull
    public final TextView labelTextView;
    @NonNull
    public final TextView valueTextView;
    @NonNull
    public final TextView hintTextView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * The RecyclerView lays out no items until a LayoutManager and adapter are attached.
     * emptyTextView is a separate view that nothing here shows or hides based on the item count.
     */
    @NonNull
    public final RecyclerView itemsRecyclerView;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstInputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout secondInputLayout;
    /**
     * errorTextView is independent of the error text each TextInputLayout can show through
     * setError, so both can be visible at once.
     */
    @NonNull
    public final TextView errorTextView;

    protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatSpinner spinner
        , com.google.android.material.textfield.TextInputEditText firstInputEditText
        , com.google.android.material.textfield.TextInputEditText secondInputEditText
        , TextView labelTextView
        , TextView valueTextView
        , TextView hintTextView
        , RelativeLayout headerLayout
        , LinearLayout buttonLayout
        , LinearLayout footerLayout
        , RecyclerView itemsRecyclerView
        , TextView emptyTextView
        , com.google.android.material.textfield.TextInputLayout firstInputLayout
        , com.google.android.material.textfield.TextInputLayout secondInputLayout
        , TextView errorTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.firstInputEditText = firstInputEditText;
        this.secondInputEditText = secondInputEditText;
        this.labelTextView = labelTextView;
        this.valueTextView = valueTextView;
        this.hintTextView = hintTextView;
        this.headerLayout = headerLayout;
        this.buttonLayout = buttonLayout;
        this.footerLayout = footerLayout;
        this.itemsRecyclerView = itemsRecyclerView;
        this.emptyTextView = emptyTextView;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.errorTextView = errorTextView;
    }

}
