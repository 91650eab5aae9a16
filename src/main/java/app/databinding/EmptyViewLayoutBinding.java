/*
 * Abstract base for an empty-state layout binding. It keeps final references to an icon and two
 * text views, all set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView subtitleTextView;

    protected EmptyViewLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconImage, TextView titleTextView, TextView subtitleTextView) {
        // localFieldCount is passed through to size ViewDataBinding's table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }
}
