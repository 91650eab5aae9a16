/*
 * Holds typed, final references to the five views of an action-button layout. A concrete subclass
 * finds these views in the inflated tree and hands them over once, at construction. Nothing here
 * binds data or observes fields; ViewDataBinding supplies the rebinding machinery.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView subtitleTextView;

    /**
     * Parameters come in the order subclasses pass them, which differs from the field order. All
     * five are expected non-null, and _localFieldCount tells ViewDataBinding how many observable
     * fields to track.
     */
    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton submitButton,
                                   Button cancelButton,
                                   AppCompatImageView iconImageView,
                                   TextView titleTextView,
                                   TextView subtitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

}
