/*
 * Holds final references to a dialog's title, description, image, text input and two
 * MaterialButtons, so code can fill and wire them without findViewById; a subclass finds the views
 * and passes them through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class DialogInputBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final TextInputEditText inputEditText;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;

    /**
     * The first three arguments go to ViewDataBinding and the rest are assigned in order to the
     * same-named fields. Both buttons are MaterialButton, so swapping primaryButton and
     * secondaryButton compiles but reverses them.
     */
    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleTextView
        , MaterialButton primaryButton
        , TextInputEditText inputEditText
        , TextView descriptionTextView
        , AppCompatImageView imageView
        , MaterialButton secondaryButton
        , com.google.android.material.textfield.TextInputLayout inputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.primaryButton = primaryButton;
        this.inputEditText = inputEditText;
        this.descriptionTextView = descriptionTextView;
        this.imageView = imageView;
        this.secondaryButton = secondaryButton;
        this.inputLayout = inputLayout;
    }

}
