/*
 * Keeps final references to a dialog's icon, title, message and two buttons, filled once by a
 * subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.utilities.DebouncedMaterialButton;

public abstract class DualButtonDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final DebouncedMaterialButton positiveButton;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView messageTextView;
    @NonNull
    public final DebouncedMaterialButton negativeButton;

    /**
     * Both button parameters are DebouncedMaterialButton from the app's utilities package, so the
     * layout must use that class there. Passing positive and negative in the wrong order compiles
     * but swaps them.
     */
    protected DualButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconImageView
        , DebouncedMaterialButton positiveButton
        , TextView titleTextView
        , TextView messageTextView
        , DebouncedMaterialButton negativeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImageView = iconImageView;
        this.positiveButton = positiveButton;
        this.titleTextView = titleTextView;
        this.messageTextView = messageTextView;
        this.negativeButton = negativeButton;
    }

}
