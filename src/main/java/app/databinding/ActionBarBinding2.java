/*
 * Abstract data-binding base that exposes five views of one layout as public final fields; a
 * subclass finds the views and hands them to the constructor, which stores each one once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionBarBinding2 extends ViewDataBinding {

@NonNull
public final TextView titleText;
@NonNull
public final MaterialButton actionButton;
@NonNull
public final TextView descriptionText;
@NonNull
public final TextView secondaryText;
@NonNull
public final TextView footerText;

    /**
     * The first three arguments go straight to ViewDataBinding; localFieldCount is how many
     * observable fields the subclass will track.
     */
    protected ActionBarBinding2(Object bindingComponent, View root, int localFieldCount,TextView titleText, MaterialButton actionButton, TextView descriptionText, TextView secondaryText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.secondaryText = secondaryText;
    this.footerText = footerText;
    }
}
