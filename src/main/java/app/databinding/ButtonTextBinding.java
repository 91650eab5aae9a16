/*
 * Abstract data-binding base holding a button, an icon and two text views of one layout;
 * SearchListResultBinding keeps one of these as its emptyStateView, so callers reach these views
 * through that field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextBinding extends ViewDataBinding {

@NonNull
public final MaterialButton actionButton;
@NonNull
public final AppCompatImageView icon;
@NonNull
public final TextView titleText;
@NonNull
public final TextView subtitleText;

    /**
     * Assigns each view argument to its same-named field; the fields are final, so the references
     * cannot be swapped after construction.
     */
    protected ButtonTextBinding(Object bindingComponent, View root, int localFieldCount,MaterialButton actionButton, AppCompatImageView icon, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    }
}
