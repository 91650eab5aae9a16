/*
 * Abstract base for a text field binding. It holds an edit text, its label and the
 * TextInputLayout, keeps hint, enabled and max-length values as bindable fields, and declares nine
 * variable setters that concrete subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextFieldBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputEditText;
    @NonNull
    public final android.widget.TextView labelTextView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @Bindable
    protected String mHint;

    @Bindable
    protected Boolean mEnabled;

    @Bindable
    protected Integer mMaxLength;
    /**
     * Passes the component, root and local field count to ViewDataBinding and stores the three
     * views, which subclasses take from their slot array.
     */
    protected TextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText inputEditText
        , android.widget.TextView labelTextView
        , com.google.android.material.textfield.TextInputLayout inputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.labelTextView = labelTextView;
        this.inputLayout = inputLayout;
    }
    /**
     * Only hint, enabled and max length have fields here. The other six values have a setter but
     * no field in this class.
     */
    public abstract void setHint(@Nullable String Hint);
    public abstract void setMaxLength(@Nullable Integer MaxLength);
    public abstract void setEnabled(@Nullable Boolean Enabled);
    public abstract void setInputType(@Nullable Integer InputType);
    public abstract void setIsPassword(@Nullable Boolean IsPassword);
    public abstract void setLabel(@Nullable String Label);
    public abstract void setEditable(@Nullable Boolean Editable);
    public abstract void setHasError(@Nullable Boolean HasError);
    /**
     * Unlike the other setters, this one takes a primitive boolean, so null cannot be passed.
     */
    public abstract void setShowHideVisibility(boolean ShowHideVisibility);
}
